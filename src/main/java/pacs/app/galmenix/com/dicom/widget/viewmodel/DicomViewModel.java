/*
 * Holds the DICOM file, its renderer and the observable flags that HHDicomView listens to, and
 * turns drags into new window settings or brightness. A drag starts with recordGesture; each move
 * then computes deltas from the stored last position, updates ww and wl on the file and renders a
 * new bitmap. Window settings changed by drags are saved as text under configKey and read back by
 * getCacheConfig. Only one rendered bitmap is kept at a time, because each new one recycles the
 * previous.
 */
package pacs.app.galmenix.com.dicom.widget.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.galmenix.com.hhsdk.storage.SpStore;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;

import pacs.app.galmenix.com.dicom.WindowLevel;
import pacs.app.galmenix.com.dicom.core.geometry.DicomRenderer;
import pacs.app.galmenix.com.dicom.model.HHDicomFile;

public class DicomViewModel extends BaseObservable {
    public HHDicomFile dicomFile;
    public DicomRenderer imageRenderer;
    public final ObservableField<String> imagePath = new ObservableField<>();
    final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();          //为true时加载DICOM文件
    public final ObservableBoolean needsRedraw = new ObservableBoolean();      //为true时重新绘制图像
    public ObservableBoolean roiVisible = new ObservableBoolean();             //绘制ROI
    public ObservableBoolean pointVisible = new ObservableBoolean();           //获取像素坐标
    /**
     * Set by loadDicomFile; HHDicomView checks it to choose between window-level and brightness
     * drags.
     */
    public boolean dicomLoaded = false;
    public String configKey;

    private Bitmap cachedBitmap;
    private Bitmap filteredBitmap;

    private float lastX = -1;
    private float lastY = -1;
    private boolean gestureStarted = false;

    public WindowLevel lastConfig;
    public boolean configDirty = false;

    /**
     * Accumulated over all brightness moves; each move applies the running total.
     */
    private int brightnessOffset = 0;

    public void reset() {
        dicomLoaded = false;
        imageRenderer = null;
        dicomFile = null;
        lastX = -1;
        lastY = -1;
        recycleBitmap();
        recycleFilteredBitmap();
    }

    public void loadDicomFile() {
        if (dicomFile != null) {
            imageRenderer = new DicomRenderer(dicomFile);
            dicomLoaded = true;
        }
    }

    private void applyGestureDelta(float deltaX, float deltaY) {
        // The previous setting is recorded even when there is no renderer. Each delta is scaled by
        // the renderer factor and narrowed back by the compound assignment, e.g. with scaleX 2 a
        // 10 px move turns ww 400 into 420. Width is kept at 1 or more, while level has no bound.
        setLastDicomConfig(dicomFile.ww, dicomFile.wl);

        if (imageRenderer == null) return;
        dicomFile.ww += deltaX * imageRenderer.scaleX;
        dicomFile.wl += deltaY * imageRenderer.scaleY;

        if (dicomFile.ww < 1) {
            dicomFile.ww = 1;
        }
        cacheConfig(dicomFile.ww, dicomFile.wl);
    }

    public void cacheConfig(int ww, int wl) {
        if (!TextUtils.isEmpty(configKey)) {
            // Stored as width and level joined by a comma, e.g. "420,40", which is the form
            // getCacheConfig parses.
            String config = "" + ww + ',' + wl;
            SpStore.putString(configKey, config);
            configDirty = true;
        }
    }

    public void setLastDicomConfig(int ww, int wl) {
        lastConfig = new WindowLevel(ww, wl);
    }

    /**
     * Returns null when there is no key, nothing is stored under it, or the stored text has fewer
     * than two parts.
     */
    public WindowLevel getCacheConfig() {
        if (configKey == null || SpStore.getValue(configKey) == null) return null;
        String config = SpStore.getValue(configKey);
        String[] values = config.split(",");
        if (values.length > 1) {
            return new WindowLevel(Integer.parseInt(values[0]),
                    Integer.parseInt(values[1]));
        }
        return null;
    }

    public void resetConfig() {
        if (configKey == null) return;
        SpStore.removeKey(configKey);
    }

    public Bitmap createBitmap() {
        // The bitmap returned earlier is recycled before the new one is made, so callers must put
        // the returned bitmap in place of the old one.
        recycleBitmap();
        synchronized (this) {
            cachedBitmap = imageRenderer.image(dicomFile.ww, dicomFile.wl);
            return cachedBitmap;
        }
    }

    public Bitmap updateDicomWC(int ww, int wl) {
        dicomFile.ww = ww;
        dicomFile.wl = wl;
        return createBitmap();
    }

    private void recycleBitmap() {
        synchronized (this) {
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }
    }

    private void recycleFilteredBitmap() {
        synchronized (this) {
            if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                filteredBitmap.recycle();
            }
            filteredBitmap = null;
        }
    }

    public void recordGesture(MotionEvent e) {
        // Only X is recorded here; Y is taken from the first move through syncStartY, so the first
        // vertical delta is zero.
        lastX = e.getX();
        gestureStarted = true;
    }

    public Bitmap doGesture(MotionEvent event) {
        syncStartY(event);

        // Example: recordGesture at x 100, then a move to (110, 250) gives deltaX 10 and deltaY 0;
        // a next move to (112, 260) gives 2 and 10.
        float deltaX = event.getX() - lastX;
        float deltaY = event.getY() - lastY;
        lastY = event.getY();
        lastX = event.getX();

        applyGestureDelta(deltaX, deltaY);
        return createBitmap();
    }

    private void syncStartY(MotionEvent event) {
        if (gestureStarted) {
            lastY = event.getY();
            gestureStarted = false;
        }
    }

    public Bitmap doGestureImage(MotionEvent event, Bitmap bmp) {
        if (bmp == null) return null;

        recycleBitmap();
        // A mutable RGB_565 copy is filtered, which leaves the loaded original untouched so the
        // next move starts from it again.
        bmp = bmp.copy(Bitmap.Config.RGB_565, true);

        syncStartY(event);

        float deltaY = event.getY() - lastY;
        lastY = event.getY();
        lastX = event.getX();

        // Adds half the vertical movement, narrowed to int, e.g. a 20 px drag adds 10.
        brightnessOffset += deltaY * 0.5;

        Filter filter = new Filter();
        BrightnessSubfilter bsf = new BrightnessSubfilter(brightnessOffset);
        filter.addSubFilter(bsf);

        synchronized (this) {
            cachedBitmap = filter.processFilter(bmp);
            return cachedBitmap;
        }
    }

    public boolean haveDicomFile() {
        return dicomFile != null && imageRenderer != null;
    }
}
