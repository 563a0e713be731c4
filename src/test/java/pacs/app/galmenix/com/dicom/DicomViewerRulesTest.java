/*
 * Exercises the DICOM viewer's arithmetic and per-series state under Robolectric. It covers the
 * window/level lookup table and how the renderer draws through it, grey and RGB colouring, ROI
 * statistics, the localizer line, and mapping a 3D point to the nearest slice of another series.
 * The rule gives each test a stub API server, and start() initialises the SDK before every test.
 * The last test logs in and loads a study through that server; series() builds slice geometry by
 * hand, and call() turns a callback request into a blocking one.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import pacs.app.galmenix.com.dicom.core.geometry.DicomRenderer;
import pacs.app.galmenix.com.dicom.core.geometry.Geometry3D;
import pacs.app.galmenix.com.dicom.core.geometry.ImageColorizer;
import pacs.app.galmenix.com.dicom.core.geometry.LookupTable;
import pacs.app.galmenix.com.dicom.core.geometry.Point3D;
import pacs.app.galmenix.com.dicom.core.geometry.Transform3D;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.datacontroller.HHDetailDataController;
import pacs.app.galmenix.com.dicom.localizer.HHDicomlocalizersView;
import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.model.HHDicomSpaceModel;
import pacs.app.galmenix.com.dicom.request.HHDicomRequestParam;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;

/**
 * The rules the DICOM viewer rests on: the window/level lookup table and its inversion, grey and
 * RGB colouring, ROI statistics, mapping a tapped point to the nearest slice of another series,
 * and the window/level saved per series.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DicomViewerRulesTest {
    /**
     * JUnit applies the rule around every test, so each test starts against a fresh stub server.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The Robolectric application, shared by the view models, the localizer view and the data
     * controller built below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Runs before every test, so the account and detail calls in windowLevelIsSavedPerSeries
        // find the SDK ready.
        SdkBootstrap.init(app);
    }

    @Test
    public void windowLevelTableRampsBetweenTheEdgesAndInverts() {
        // window 400 at level 40: -160..240 ramps 0..255; the table is offset by -minPixel
        int[] table = LookupTable.lookupTableNew(400, 40, 1000, -1000, false);
        // The index is the pixel value minus minPixel, so index 0 holds value -1000. That value is
        // far below the lower edge 40 - 400/2 = -160, so it maps to 0.
        assertEquals(0, table[-1000 + 1000]);
        // -161 is one below the lower edge -160, so it is still clamped to 0.
        assertEquals(0, table[-161 + 1000]);
        // Level 40 is halfway along the ramp: (40 + 160) / 400 * 255 = 127.5, truncated to 127.
        assertEquals(127, table[40 + 1000]);
        // 241 is one above the upper edge 40 + 200 = 240, so it is clamped to 255.
        assertEquals(255, table[241 + 1000]);
        // The last argument true asks for the inverted table, each entry being 255 minus the plain
        // one.
        int[] inverse = LookupTable.lookupTableNew(400, 40, 1000, -1000, true);
        assertEquals(255, inverse[0]);
        // 255 - 127 = 128 at the level.
        assertEquals(128, inverse[40 + 1000]);
        // Index 2000 is maxPixel 1000, the brightest value, which inverts to 0.
        assertEquals(0, inverse[2000]);

        // the renderer draws a signed 16-bit slice through it: air black, bone white, and the
        // other way round for an inverted (MONOCHROME1) slice
        HHDicomFile file = new HHDicomFile();
        // A 3 x 1 single-sample 16-bit slice whose three pixels are the minimum, the level and the
        // maximum.
        file.width = 3;
        file.height = 1;
        file.bitsAllocated = 16;
        file.samplesPerPixel = 1;
        // minPixel and maxPixel give the renderer's table its offset and its span, as in the table
        // above.
        file.minPixel = -1000;
        file.maxPixel = 1000;
        file.pixelData = new int[]{-1000, 40, 1000};
        // Drawn with width 400 and level 40: -1000 maps to 0 (black) and 1000 maps to 255 (white).
        Bitmap plain = new DicomRenderer(file).image(400, 40);
        assertEquals(Color.BLACK, plain.getPixel(0, 0));
        assertEquals(Color.WHITE, plain.getPixel(2, 0));
        // bwReverse marks the slice as inverted; a new renderer is built over the changed file.
        file.bwReverse = true;
        Bitmap inverted = new DicomRenderer(file).image(400, 40);
        assertEquals(Color.WHITE, inverted.getPixel(0, 0));
        assertEquals(Color.BLACK, inverted.getPixel(2, 0));
    }

    @Test
    public void colouringReadsGreyPlanarAndInterleavedSamples() {
        // window 0: each value maps to itself; the values start at -10, so the bias is 10
        int[] identity = LookupTable.lookupTableNew(0, 0, 245, -10, false);
        // The bias is -minPixel, so sample v is read at identity[v + 10]; for example 5 is read at
        // index 15, which holds 5.
        int bias = 10;
        // First argument 0 treats the samples as grey: each sample fills all three channels, so 5
        // becomes rgb(5, 5, 5).
        int[] grey = ImageColorizer.createImageColors(0, 2, 1, identity, new int[]{5, 200}, bias);
        // Comparing the Arrays.toString forms makes a failure print both pixel lists.
        assertEquals(Arrays.toString(new int[]{Color.rgb(5, 5, 5), Color.rgb(200, 200, 200)}), Arrays.toString(grey));
        // planar: all reds, then all greens, then all blues
        int[] planar = ImageColorizer.createImageColors(1, 2, 1, identity, new int[]{10, 20, 30, 40, 50, 60}, bias);
        assertEquals(Arrays.toString(new int[]{Color.rgb(10, 30, 50), Color.rgb(20, 40, 60)}), Arrays.toString(planar));
        // interleaved: r, g, b of each pixel side by side
        int[] interleaved = ImageColorizer.createImage24Colors(0, 2, 1, identity, new int[]{10, 20, 30, 40, 50, 60}, bias);
        assertEquals(Arrays.toString(new int[]{Color.rgb(10, 20, 30), Color.rgb(40, 50, 60)}), Arrays.toString(interleaved));
    }

    @Test
    public void roiGivesMeanSdRangeAndAreaOfTheDrawnRectangle() {
        HHDicomFile file = new HHDicomFile();
        file.width = 4;
        file.height = 4;
        // Only the 2 x 2 block in rows 1-2 and columns 1-2 is non-zero, so a rectangle that strays
        // onto the border would pull the mean down.
        file.pixelData = new int[]{
                0, 0, 0, 0,
                0, 10, 20, 0,
                0, 30, 41, 0,
                0, 0, 0, 0};
        // 0.5 mm each way gives 0.25 mm² per pixel.
        file.pixelSpacingX = 0.5;
        file.pixelSpacingY = 0.5;
        DicomRenderer renderer = new DicomRenderer(file);
        // The expected mean shows the right and bottom edges are exclusive: (1,1)-(3,3) takes just
        // 10, 20, 30 and 41, sum 101 and sum of squares 3081, which is 770.25 per pixel.
        String roi = renderer.roi(new RectF(1, 1, 3, 3));
        // mean 25.25; SD sqrt(770.25 - 25.25²); 4 pixels of 0.25 mm² = 0.01 cm²
        assertEquals(String.format(" 平均：%.3f  SD：%.3f \n 最大：%s  最小：%s \n面积：%.3f平方厘米", 25.25f, (float) Math.sqrt(770.25 - 25.25 * 25.25), 41, 10, 0.01f), roi);
        // a large bright region: the sums outgrow an int
        HHDicomFile bone = new HHDicomFile();
        bone.width = 200;
        bone.height = 200;
        bone.pixelData = new int[200 * 200];
        // 40000 pixels of 1500 give a sum of squares of 9 × 10^10, far beyond Integer.MAX_VALUE.
        java.util.Arrays.fill(bone.pixelData, 1500);
        bone.pixelSpacingX = 1;
        bone.pixelSpacingY = 1;
        // The mean and SD come out exact only if the sums are kept without wrapping.
        assertTrue(new DicomRenderer(bone).roi(new RectF(0, 0, 200, 200)).startsWith(" 平均：1500.000  SD：0.000"));
        // drawn from the other corner: the same rectangle
        assertEquals(roi, renderer.roi(new RectF(3, 3, 1, 1)));
        // A rectangle of zero width and height yields the literal "error" instead of statistics.
        assertEquals("error", renderer.roi(new RectF(1, 1, 1, 1)));
    }

    @Test
    public void roiOfBrightUnsigned16BitPixelsGivesTheirMeanAndNoSpread() {
        HHDicomFile file = new HHDicomFile();
        file.width = 4;
        file.height = 4;
        file.pixelData = new int[4 * 4];
        // 50000 is above the signed 16-bit maximum 32767, and 50000² = 2.5 × 10^9 alone already
        // exceeds an int.
        Arrays.fill(file.pixelData, 50000);
        file.pixelSpacingX = 1;
        file.pixelSpacingY = 1;
        String roi = new DicomRenderer(file).roi(new RectF(0, 0, 4, 4));
        // The roi text is passed as the message, so a failure shows what was produced.
        assertTrue(roi, roi.startsWith(" 平均：50000.000  SD：0.000 \n 最大：50000  最小：50000"));
    }

    @Test
    public void theLocalizerLineIsScaledToTheImageAndThenCentredInTheView() {
        HHDicomlocalizersView localizer = new HHDicomlocalizersView(app, null);
        ImageView image = localizer.findViewById(R.id.localizer_image);
        // A square 500 x 500 image inside a 1000 x 750 view.
        image.setImageBitmap(Bitmap.createBitmap(500, 500, Bitmap.Config.RGB_565));
        // Measure and layout must run before drawLine so the view has the size the line is mapped
        // into.
        localizer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY));
        localizer.layout(0, 0, 1000, 750);
        // The line is given in image pixels: x = 100, from y 0 to 500.
        localizer.drawLine(new RectF(100, 0, 100, 500));
        // fitCenter: the 500 x 500 image is scaled by 1.5 and centred 125 px from the left
        RectF line = ReflectionHelpers.getField(localizer.findViewById(R.id.drawer), "line");
        assertEquals(new RectF(275, 0, 275, 750), line);
    }

    @Test
    public void aTappedPointGoesToTheNearestSliceOfTheOtherSeries() {
        // an axial series: 100 x 100 pixels of 3 mm, slices 30 mm apart from z = -105
        DicomWindowViewModel axial = series("AX", 8, new double[]{-148.5, -148.5, -105}, new double[]{0, 0, 30}, "1\\0\\0\\0\\1\\0");
        // a coronal one: slices 30 mm apart from y = -90, rows going down from z = 148.5
        DicomWindowViewModel coronal = series("COR", 7, new double[]{-148.5, -90, 148.5}, new double[]{0, 30, 0}, "1\\0\\0\\0\\0\\-1");
        // Slices are keyed by name, so "COR1" is the first coronal slice, at origin (-148.5, -90,
        // 148.5).
        Transform3D firstCoronal = coronal.getAllSpace().get("COR1");
        // Rows step by 3 from 0 to 99, covering z from 148.5 down to -148.5, past both ends of the
        // axial stack.
        for (int row = 0; row < 100; row += 3) {
            // pixel (50, row) of the first coronal slice lies at z = 148.5 - 3 * row
            Point3D p = Geometry3D.get3dCoordinate(new Point(50, row), firstCoronal);
            assertEquals(148.5 - 3 * row, p.z, 1e-3);
            // Nearest axial index by z: row 0 gives (148.5 + 105) / 30 = 8.45, which rounds to 8,
            // and row 99 gives -43.5 / 30, which rounds to -1.
            int nearest = (int) Math.round((p.z + 105) / 30);
            // The index is clamped to 0..7 because there are only 8 axial slices; names are
            // one-based, so row 0 expects "AX8" and row 99 expects "AX1".
            String expected = "AX" + (Math.max(0, Math.min(7, nearest)) + 1);
            String name = Geometry3D.minLengName(p, axial.getAllSpace());
            assertEquals("row " + row, expected, name);
            // on that slice it is drawn at x 1.5, y -90: pixel (50, 19.5), cut to whole pixels
            Point drawn = Geometry3D.get2DPoint(p, axial.getSpaceInfoByName(name));
            assertEquals(50, drawn.x);
            assertEquals(19, drawn.y);
        }
        // With no slices to search, no name is returned.
        assertNull(Geometry3D.minLengName(new Point3D(), null));
    }

    @Test
    public void windowLevelIsSavedPerSeries() {
        // Logs in against the stub server, blocking until the reply arrives; the study detail
        // request below relies on that session.
        assertTrue(call(r -> AccountManager.getInstance(app).login("13800000001", "123456", r)).success);
        HHDicomRequestParam param = new HHDicomRequestParam();
        param.mHospitalId = "h1";
        // The hospital and path select a study that the stub server holds.
        param.mSelectedPath = "王建国 胸部检查";
        HHDetailDataController detail = new HHDetailDataController(app, param);
        // The detail must have arrived before bindData builds the series view models from it.
        assertTrue(call(detail::requestDetail).success);
        detail.bindData();

        // Indices (0, 0) and (0, 1) pick two series whose defaults differ: 400/40 here and
        // 1500/-600 below.
        DicomWindowViewModel axial = detail.getDicomWindowVMByIndex(0, 0, app);
        assertEquals(400, axial.windowWidth);
        assertEquals(40, axial.windowLevel);
        // Saves width 900 and level -100 for this series.
        axial.viewModel.cacheConfig(900, -100);

        // A fresh lookup of the same series returns the saved pair instead of the defaults.
        DicomWindowViewModel again = detail.getDicomWindowVMByIndex(0, 0, app);
        assertEquals(900, again.windowWidth);
        assertEquals(-100, again.windowLevel);
        assertTrue(again.getCurrentDicomConfig().toString(), again.getCurrentDicomConfig().width == 900);
        // The other series keeps its own defaults, so the saved pair is held per series, not
        // globally.
        DicomWindowViewModel coronal = detail.getDicomWindowVMByIndex(0, 1, app);
        assertEquals(1500, coronal.windowWidth);
        assertEquals(-600, coronal.windowLevel);

        // Resetting drops the saved pair, so the next lookup falls back to the 400 default.
        again.viewModel.resetConfig();
        assertEquals(400, detail.getDicomWindowVMByIndex(0, 0, app).windowWidth);
    }

    /**
     * Builds count slices named prefix1 to prefixN, each with a 3 mm pixel spacing. fileNames and
     * spaceModels are filled in the same order, so index i names slice i.
     */
    private DicomWindowViewModel series(String prefix, int count, double[] origin, double[] step, String orientation) {
        DicomWindowViewModel model = new DicomWindowViewModel(app);
        model.fileNames = new ArrayList<>();
        model.spaceModels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HHDicomSpaceModel space = new HHDicomSpaceModel();
            space.name = prefix + (i + 1);
            // Position is origin + i × step, joined with backslashes; for example AX3 is
            // "-148.5\-148.5\-45.0".
            space.position = (origin[0] + i * step[0]) + "\\" + (origin[1] + i * step[1]) + "\\" + (origin[2] + i * step[2]);
            space.pixelSpacing = "3\\3";
            space.orientation = orientation;
            model.fileNames.add(space.name);
            model.spaceModels.add(space);
        }
        return model;
    }

    /**
     * Hands a fresh Reply to the request as its callback and returns reply.await(), so the test
     * carries on with the finished reply.
     */
    private static Reply call(java.util.function.Consumer<Reply> request) {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.await();
    }
}
