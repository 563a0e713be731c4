/*
 * Drives the DICOM viewer's data layer directly, without screens, against the stub server. The
 * call helper turns each callback request into a blocking Reply. The order of calls matters:
 * requestDetail must succeed before bindData builds the rows, and the window models come from the
 * bound controller. A slice's pixels are only read after prepareLoadDicomFile has loaded them. The
 * same controller then requests the localizer lines and the DSA data.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import pacs.app.galmenix.com.dicom.datacontroller.HHDetailDataController;
import pacs.app.galmenix.com.dicom.model.DicomSeriesItem;
import pacs.app.galmenix.com.dicom.model.HHDicomLocalizerModel;
import pacs.app.galmenix.com.dicom.request.HHDicomRequestParam;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;

/**
 * The DICOM viewer's data through the app's controller and window model: a folder's
 * studies and series, previews at the series' window, a slice's pixels loaded after holding it,
 * drawn, re-windowed and measured, the localizer lines of the study, and a DSA series' videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DicomSeriesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Uses the Robolectric application, which asDoctor sets up first of all.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSeriesPreviewsLoadsItsHeldSliceAndTheStudysLocalizerLines() {
        AppStart.asDoctor(app);
        HHDicomRequestParam param = new HHDicomRequestParam();
        param.mHospitalId = "h1";
        param.mSelectedPath = "王建国 胸部检查";
        HHDetailDataController detail = new HHDetailDataController(app, param);
        assertTrue(call(detail::requestDetail).success);
        // bindData turns the fetched detail into the rows and window models read below.
        detail.bindData();

        ArrayList<DicomSeriesItem> rows = detail.getStudyViewModel();
        // The first row is the study itself, and the rows after it are series with their slice
        // counts.
        assertEquals(5, rows.size());
        assertEquals("CT20260301", rows.get(0).id);
        assertEquals(8, rows.get(1).dcmCount);
        assertEquals(7, rows.get(2).dcmCount);
        assertEquals(2, rows.get(4).dcmCount);

        DicomWindowViewModel window = detail.getDicomWindowViewModel(app);
        // The window shows the first series, starting at slice 1 of 8.
        assertEquals("1/8", window.positionText.get());
        assertEquals("Se:1 Im:1", window.roiGroup.topLeft.get().name.get());
        // Scrolling 3 from slice 1 lands on slice 4. The preview then asks for AX004 at window
        // width 400 and center 40.
        window.scroll(3);
        assertEquals("4/8", window.positionText.get());
        assertTrue(window.viewModel.imagePath.get(), window.viewModel.imagePath.get().endsWith(
                "/service/querydicom?action=thumbnail&path=h1/wangjianguo/&name=AX004.dcm&width=400&center=40"));
        window.autoDownload();
        // The loading label reads "8/" once all eight slices are counted, and the label size must
        // then be 100.
        AppStart.until(() -> "8/".equals(window.loadingModel.value.get()));
        assertEquals(100, window.loadingModel.textSize.get());

        // held on a slice, its pixels come after 1.5 s
        window.updateImageinfo(100, 100);
        // The pixels only arrive after the hold delay, so the test waits for dicomFile before
        // loading it.
        window.prepareLoadDicomFile();
        AppStart.until(() -> window.viewModel.dicomFile != null);
        window.viewModel.loadDicomFile();
        assertEquals(100, window.viewModel.dicomFile.width);
        // The minimum pixel may be up to 8 away from -1008.
        assertEquals(-1008, window.viewModel.dicomFile.minPixel, 8);
        Bitmap image = window.viewModel.createBitmap();
        assertEquals(100, image.getWidth());
        // A new window level replaces the current one and marks the image for a redraw.
        window.updateDicomConfig(new WindowLevel(1500, -600));
        assertEquals(1500, window.getCurrentDicomConfig().width);
        assertTrue(window.viewModel.needsRedraw.get());
        // inside the spine: 700 HU, ±8 of noise
        String roi = window.viewModel.imageRenderer.roi(new RectF(47, 70, 53, 76));
        // The ROI text must give a mean between 692 and 708 with decimals, and an SD below 9.
        assertTrue(roi, roi.matches("(?s) 平均：(69[2-9]|70[0-8])\\.\\d+  SD：[0-8]\\.\\d+ .*"));

        // the second window (多窗口) is a copy of the first: it previews and loads its slice the same way
        DicomWindowViewModel second = window.cloneSelf();
        // The copy keeps its own slice, AX001, and builds the same thumbnail URL.
        assertTrue(second.viewModel.imagePath.get(), second.viewModel.imagePath.get().endsWith(
                "/service/querydicom?action=thumbnail&path=h1/wangjianguo/&name=AX001.dcm&width=400&center=40"));
        second.prepareLoadDicomFile();
        AppStart.until(() -> second.viewModel.dicomFile != null);

        // Localizers are requested for the window's localizerFileName, and one comes back for each
        // of the study's 15 slices.
        assertTrue(call(r -> detail.requestLocalizers(window.localizerFileName, app, r)).success);
        assertEquals(15, detail.mLocalizerDatas.size());
        HHDicomLocalizerModel first = detail.mLocalizerDatas.get(0);
        assertEquals("AX001.dcm", first.name);
        // z = -105 lies 84.5 pixels down the scout, across its whole width
        assertEquals("0.0,84.5", first.result.get(0).start);
        assertEquals("99.0,84.5", first.result.get(0).end);
        assertTrue("coronal slices are parallel to the scout", detail.mLocalizerDatas.get(8).result.isEmpty());

        // Series 1, slice 0, is the DSA series. Its window is enabled, and it has two video URLs.
        DicomWindowViewModel dsa = detail.getDicomWindowVMByIndex(1, 0, app);
        assertTrue(dsa.enabled);
        assertEquals(2, detail.getAllDsaUrl(1, 0).size());
    }

    /**
     * Gives the request a new Reply and blocks on await until the callback answers, then returns
     * it for its success flag.
     */
    private static Reply call(java.util.function.Consumer<Reply> request) {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.await();
    }
}
