/*
 * Drives the DICOM home and tagging screens under Robolectric, with AppStart setting up the app
 * and logging in before each test. The home test reads the study rows from the stub and follows a
 * row tap into the viewer's intent. It then reopens the home with an order id to get only that
 * order's studies. The tagging test opens the tag screen through DicomTagLauncher and toggles the
 * drawing layer. It draws synthetic strokes and counts them by reflection before and after an
 * undo.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.request.HHDicomRequestParam;
import pacs.app.galmenix.com.dicom.widget.HHDicomCanvasView;

import uk.co.senab.photoview.PhotoView;

/**
 * The DICOM study list and snapshot tagging, through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DicomScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void start() {
        AppStart.asDoctor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theHospitalsStudiesAreListedAndATapOpensTheViewer() {
        HHDicomHomeAct home = Robolectric.buildActivity(HHDicomHomeAct.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler);
        // Waits for exactly three rows, the number of studies the stub lists for the hospital.
        AppStart.until(() -> list.getAdapter() != null && list.getChildCount() == 3);

        assertEquals("东城第一人民医院", home.getSupportActionBar().getTitle());
        View first = list.getChildAt(0);
        assertEquals("王建国 胸部检查", ((TextView) first.findViewById(R.id.dicom_name)).getText().toString());
        // The row's summary counts the studies the nested study list shows, which here is 2.
        assertEquals("共2项检查", ((TextView) first.findViewById(R.id.study_name)).getText().toString());
        RecyclerView studies = first.findViewById(R.id.study_list);
        assertEquals(2, studies.getAdapter().getItemCount());

        first.performClick();
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(HHDicomDetailAct.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the request parameters under "model_path": the tapped study's name as
        // the path, and the hospital id.
        HHDicomRequestParam param = (HHDicomRequestParam) viewer.getSerializableExtra("model_path");
        assertEquals("王建国 胸部检查", param.mSelectedPath);
        assertEquals("h1", param.mHospitalId);

        // from a consultation: that order's studies only
        Intent ofOrder = new Intent(RuntimeEnvironment.getApplication(), HHDicomHomeAct.class).putExtra("orderId", "20240601001");
        HHDicomHomeAct order = Robolectric.buildActivity(HHDicomHomeAct.class, ofOrder).setup().get();
        RecyclerView orderList = order.findViewById(R.id.recycler);
        // With the orderId extra, the list is limited to that order's single study.
        AppStart.until(() -> orderList.getAdapter() != null && orderList.getChildCount() == 1);
        assertEquals("李雷 胸部CT", ((TextView) orderList.getChildAt(0).findViewById(R.id.dicom_name)).getText().toString());
    }

    @Test
    public void aSnapshotIsTaggedWithStrokesThatUndoTakesBack() {
        // The bitmap is small, and assertSame below requires the screen to show this very object.
        Bitmap snapshot = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
        android.app.Activity viewer = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DicomTagLauncher.dicomTag(viewer, snapshot);
        Intent tag = shadowOf(viewer).getNextStartedActivity();
        HHDicomTagActivity screen = Robolectric.buildActivity(HHDicomTagActivity.class, tag).setup().get();

        PhotoView image = screen.findViewById(R.id.image);
        assertSame(snapshot, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        HHDicomCanvasView drawer = screen.findViewById(R.id.drawer);
        // The canvas starts in tag mode. The tag button then hides the drawing layer and the paint
        // button shows it again.
        assertTrue(drawer.mTagMode);
        tap(screen.findViewById(R.id.tag));
        assertEquals(View.GONE, drawer.getVisibility());
        tap(screen.findViewById(R.id.paint));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Two strokes go in, and one undo must remove only the last.
        stroke(drawer, 5, 5, 30, 20);
        stroke(drawer, 10, 25, 35, 5);
        assertEquals(2, strokes(drawer));
        tap(screen.findViewById(R.id.undo));
        assertEquals(1, strokes(drawer));
    }

    /** A tap, then the looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Each stroke is a down, one move at the midpoint and an up, 10 ms apart, sharing one down
     * time. For example, (5,5) to (30,20) moves through (17.5,12.5).
     */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static int strokes(HHDicomCanvasView drawer) {
        // Reads the canvas's private "strokes" list by reflection, so renaming that field breaks
        // this count.
        return ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(drawer, "strokes")).size();
    }
}
