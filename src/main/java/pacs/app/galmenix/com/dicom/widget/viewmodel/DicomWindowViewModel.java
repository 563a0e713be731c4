/*
 * Coordinates one viewer window. scroll turns an index into a rendered-image URL for the inner
 * DicomViewModel and updates the position and overlay texts. autoDownload prefetches every slice
 * image to show progress, and prepareLoadDicomFile debounces a fetch of the full DICOM file, whose
 * parse result is applied back on the main thread. currentIndex is the shared cursor: scroll sets
 * it, and the file download, auto-play and space lookups read it. The constructor registers a
 * listener with the DicomDownloader singleton, so destory must be called to remove that listener
 * and stop the timers.
 */
package pacs.app.galmenix.com.dicom.widget.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.dicom.DicomUrls;
import pacs.app.galmenix.com.dicom.HHDicomEvent;
import pacs.app.galmenix.com.dicom.WindowLevel;
import pacs.app.galmenix.com.dicom.core.geometry.Transform3D;
import pacs.app.galmenix.com.dicom.core.loader.DicomDownloader;
import pacs.app.galmenix.com.dicom.core.loader.DicomImageLoader;
import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.model.HHDicomSpaceModel;

/**
 * View model for one series window. It holds the series file names, the window width/level,
 * download progress and the optional per-file spatial models, and drives the inner DicomViewModel.
 */
public class DicomWindowViewModel extends BaseObservable {
    //数据
    public boolean enabled;
    /**
     * Part of every image and file URL built here.
     */
    public String seriesId;
    /**
     * Used only by getLocalizerUrl, together with this window's series id and window values.
     */
    public String localizerFileName;
    /**
     * The slice order of the series; currentIndex, playIndex and scroll all index into it. While
     * it is null, counts read 0 and autoDownload stops early.
     */
    public ArrayList<String> fileNames;
    public int seriesNumber;
    /**
     * Current width/level for URLs. getImageUrlAt may overwrite them from the cached config, and
     * resetLastDicomConfig from lastConfig.
     */
    public int windowWidth;
    public int windowLevel;
    public int sliceSpacing;
    public int orientation;
    /**
     * Raw geometry per slice, parsed lazily into spaceInfoMap; while it is null, space lookups
     * return null.
     */
    public ArrayList<HHDicomSpaceModel> spaceModels;
    //数据
    public RoiGroup roiGroup = new RoiGroup();
    /**
     * label holds the file count, value the downloaded count followed by a slash, and textSize the
     * percentage.
     */
    public AnnotationInfo loadingModel = new AnnotationInfo();
    public ObservableField<String> positionText = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean();
    /**
     * advancePlay always sets currentIndex + 1, so playback moves on only if an observer of this
     * field scrolls to it and so moves currentIndex.
     */
    public ObservableInt playIndex = new ObservableInt();
    public DicomViewModel viewModel = new DicomViewModel();

    /**
     * Used for the DicomDownloader singleton lookups and to build copies in cloneSelf.
     */
    private Context appContext;

    /**
     * Fetches the rendered slice images used for progress; full DICOM files go through the
     * DicomDownloader singleton instead.
     */
    private DicomImageLoader downloader;
    /**
     * URLs finished in the current autoDownload round; its size is the progress numerator.
     */
    private ArrayList<String> downloadedFiles = Lists.newArrayList();
    /**
     * Passed to every URL builder here except createDicomFileUrl.
     */
    public boolean cached = false;
    private int currentIndex;
    private Timer loadTimer;
    /**
     * Gate for the debounced full-file fetch. updateImageinfo can clear it, and no method here
     * sets it to true; cloneSelf only copies it.
     */
    public boolean loadable;

    public DicomWindowViewModel(Context context) {
        this.appContext = context;
        // Each window has its own image loader, while the full-file downloader is the shared
        // singleton.
        downloader = new DicomImageLoader(context);
        // Paired with removeListener in destory; until that runs, this window keeps receiving
        // callbacks.
        DicomDownloader.getInstance(context).addListener(downloadListener);
    }

    /**
     * Side effect: this records i as the current index and, when a cached window config exists,
     * overwrites windowWidth/windowLevel with it, so later URLs use the cached values too.
     */
    private String getImageUrlAt(int i) {
        this.currentIndex = i;
        WindowLevel windowLevel = viewModel.getCacheConfig();
        if (windowLevel != null) {
            this.windowWidth = windowLevel.width;
            this.windowLevel = windowLevel.level;
        }
        // For example, index 2 builds the URL for fileNames.get(2) with the width/level just
        // settled above.
        return DicomUrls.createDicomImageUrl(cached, seriesId, fileNames.get(i), windowWidth, this.windowLevel);
    }

    /**
     * Restores width/level from viewModel.lastConfig without reloading; nothing changes while
     * there is no last config. The restored values apply to the next URL unless a cached config
     * overrides them.
     */
    public void resetLastDicomConfig() {
        if (viewModel == null || viewModel.lastConfig == null) {
            return;
        }
        windowWidth = viewModel.lastConfig.width;
        windowLevel = viewModel.lastConfig.level;
    }

    /**
     * Order matters: the label needs the file count, the WW line uses the current values, and
     * scroll(0) shows the first image and sets currentIndex to 0 when there is at least one file.
     */
    public void initLoadingViewModel() {
        loadingModel.label.set(String.valueOf(getFileCount()));
        updateDicomWW(this.windowWidth, this.windowLevel);
        refreshProgress();
        scroll(0);
    }


    /**
     * Requires a file list that contains currentIndex.
     */
    public String getCurrentFileName() {
        return fileNames.get(currentIndex);
    }

    /**
     * The second argument is placed after WL; for example, (400, 40) sets "WW:400 WL:40" on the
     * bottom-left description.
     */
    public void updateDicomWW(int width, int height) {
        String info = "WW:" + width + " WL:" + height;
        roiGroup.bottomLeft.get().description.set(info);
    }

    private void parseFile(String url) {
        // execute() uses AsyncTask's serial executor, so parses queued here run one after another.
        new FileParseTask().execute(url);
    }

    /**
     * downloadedFiles is cleared before the null check, so progress restarts even when there is
     * nothing to fetch.
     */
    public void autoDownload() {
        downloadedFiles.clear();
        if (fileNames == null) return;
        //控制下载线程数,当前直接停止上次下载
        downloader.stop();
        // URLs use the width/level at the time of the call, so a later window change leaves these
        // prefetched images at the old values.
        for (String file : fileNames) {
            String url = DicomUrls.createDicomImageUrl(cached, seriesId, file, windowWidth, windowLevel);
            Logger.e(url);
            // Each completion adds to downloadedFiles and refreshes the counters.
            downloader.download(url, imgUrl -> onFileDownloaded(imgUrl));
        }
    }

    private void onFileDownloaded(String url) {
        downloadedFiles.add(url);
        refreshProgress();
    }

    /**
     * Uses the same cached flag and window values as the slices.
     */
    public String getLocalizerUrl() {
        return DicomUrls.createDicomImageUrl(cached, seriesId, localizerFileName, windowWidth, windowLevel);
    }

    /**
     * Expects a non-empty file list, because the percentage divides by the file count. For
     * example, 3 of 12 downloaded shows "3/" and sets 25.
     */
    private void refreshProgress() {
        int downloadedSize = downloadedFiles.size();
        int total = getFileCount();
        this.loadingModel.value.set(downloadedSize + "/");
        // Integer division floors the result, so 1 of 3 gives 33.
        this.loadingModel.textSize.set((downloadedSize * 100) / total);
    }

    private int getFileCount() {
        return fileNames != null ? fileNames.size() : 0;
    }

    /**
     * Indexes at or past the end are ignored. The labels are 1-based, so index 4 of 20 shows
     * "5/20" and "Se:<n> Im:5".
     */
    public void scroll(int i) {
        int total = getFileCount();
        if (i >= total) return;
        // getImageUrlAt runs first, so currentIndex and any cached width/level are settled before
        // the labels are written.
        this.viewModel.imagePath.set(getImageUrlAt(i));
        String str = (i + 1) + "/" + total;
        this.positionText.set(str);
        // Each link is checked, so a missing overlay or name field skips the label instead of
        // throwing.
        if (roiGroup != null
                && roiGroup.topLeft != null
                && roiGroup.topLeft.get() != null
                && roiGroup.topLeft.get().name != null) {
            roiGroup.topLeft.get().name.set(getSeriesInfo(i + 1));
        }
    }

    private String getSeriesInfo(int i) {
        return "Se:" + seriesNumber + " Im:" + i;
    }


    /**
     * Sets the top-left title to the rendered size, such as 512 x 512. Any side above 900 turns
     * loadable off, which stops the full-file fetch for this window from then on.
     */
    public void updateImageinfo(int width, int height) {
        //hack code
        if (width > 900 || height > 900) loadable = false;
        roiGroup.topLeft.get().titleValue.set(width + " x " + height);
    }

    /**
     * Debounce: each call cancels the pending timer, so only a position held for 1.5 s triggers
     * the full DICOM file download. The timer runs as a daemon.
     */
    public void prepareLoadDicomFile() {
        if (!loadable) return;
        // Cancelling also resets the inner view model and clears both loading flags, so each new
        // position drops the previous file's state before the 1.5 s wait.
        cancelLoading();
        loadTimer = new Timer(true);
        loadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                downloadCurrentFile();
            }
        }, 1500);
    }

    /**
     * Runs on the timer thread. It is skipped while point (space) mode is shown.
     */
    private void downloadCurrentFile() {
        if (viewModel.pointVisible.get()) return;
        loading.set(true);
        // currentIndex is read when the timer fires, so this fetches the slice that is current at
        // that moment.
        String path = DicomUrls.createDicomFileUrl(seriesId, fileNames.get(currentIndex));
        // statusText doubles as the id of the outstanding request; the download listener parses
        // only a success whose URL equals it.
        viewModel.statusText.set(path);
        DicomDownloader.getInstance(appContext).downloadDicomFile(path);
    }

    /**
     * Always resets the inner view model, even when no timer was pending.
     */
    private void cancelLoading() {
        if (loadTimer != null) loadTimer.cancel();
        loadTimer = null;
        loading.set(false);
        viewModel.loading.set(false);
        viewModel.reset();
    }

    /**
     * Stops only this window's image prefetches; a full-file download on the singleton is not
     * cancelled here.
     */
    private void cancelDownload() {
        downloader.cancelDownload();
    }

    /**
     * Prefers the loaded file's own ww/wl and falls back to the window's values before a file is
     * parsed; the result is always a new object.
     */
    public WindowLevel getCurrentDicomConfig() {
        if (viewModel == null || viewModel.dicomFile == null) {
            return new WindowLevel(windowWidth, windowLevel);
        }
        return new WindowLevel(viewModel.dicomFile.ww, viewModel.dicomFile.wl);
    }

    public void updateDicomConfig(WindowLevel level) {
        // A default level is replaced in place with the series values, so the caller's object is
        // changed.
        if (level.isDefault()) {
            // For example, a default level becomes width 400, level 40 when the series has those
            // values.
            level.level = windowLevel;
            level.width = windowWidth;
        }
        //更新左下描述
        updateDicomWW(level.width, level.level);
        // The file values, cache and redraw are touched only after a file is loaded; otherwise
        // only the overlay text changes.
        if (viewModel.dicomLoaded) {
            viewModel.dicomFile.ww = level.width;
            viewModel.dicomFile.wl = level.level;
            viewModel.cacheConfig(level.width, level.level);
            viewModel.needsRedraw.set(true);
        }
    }

    //auto play dicom
    private Timer playTimer;

    /**
     * Toggle: returns true when playback starts and false when it stops. It steps every 300 ms on
     * a daemon timer.
     */
    public boolean autoPlay() {
        if (playTimer != null) {
            stopAutoPlay();
            return false;
        }
        playTimer = new Timer(true);
        playTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                advancePlay();
            }
        }, 0, 300);
        return true;
    }

    private void stopAutoPlay() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    private void advancePlay() {
        // At the last file it posts the auto-stop event and cancels itself instead of wrapping
        // around.
        if (currentIndex + 1 < getFileCount()) {
            // For example, at index 8 of 10 it sets 9; on a later tick, once currentIndex is 9, it
            // posts the stop event.
            playIndex.set(currentIndex + 1);
        } else {
            EventBus.getDefault().post(new HHDicomEvent(HHDicomEvent.HHDicomEventType.dicomAutoStopPlay));
            stopAutoPlay();
        }
    }

    //download listener
    private DicomDownloader.DownloadListener downloadListener = new DicomDownloader.DownloadListener() {
        @Override
        public void onSuccess(String url) {
            // Matching the URL filters out completions requested by other windows, since every
            // window listens on the same singleton.
            if (TextUtils.equals(url, viewModel.statusText.get())) {
                parseFile(url);
            }
        }

        @Override
        public void onFail(String url, String msg) {
            // Any failure clears the spinner, even for a URL this window did not request.
            loading.set(false);
        }
    };

    //interface
    public void destory() {
        //cancel all download
        cancelDownload();
        cancelLoading();
        DicomDownloader.getInstance(appContext).removeListener(downloadListener);
        stopAutoPlay();
    }

    /**
     * fileNames and spaceModels are shared by reference with the copy. The left overlays are new
     * objects because they carry per-window text, while the right ones are shared.
     */
    public DicomWindowViewModel cloneSelf() {
        // The constructor registers another listener, so the copy must be destroyed separately.
        DicomWindowViewModel model = new DicomWindowViewModel(appContext);
        model.roiGroup.bottomRight.set(roiGroup.bottomRight.get());
        model.roiGroup.topRight.set(roiGroup.topRight.get());
        model.roiGroup.bottomLeft.set(new OverlayInfo());
        model.roiGroup.topLeft.set(new OverlayInfo());

        model.seriesNumber = this.seriesNumber;
        model.fileNames = this.fileNames;
        model.windowLevel = this.windowLevel;
        model.windowWidth = this.windowWidth;
        model.seriesId = this.seriesId;
        model.cached = this.cached;
        model.loadable = this.loadable;

        model.sliceSpacing = this.sliceSpacing;
        model.orientation = this.orientation;
        model.spaceModels = this.spaceModels;

        // Runs after copying so the counters, WW line and first image use the copied values;
        // currentIndex restarts at 0 instead of following this window.
        model.initLoadingViewModel();
        return model;
    }

    /**
     * Shows or hides point mode. Turning it on rebuilds the map every time, while turning it off
     * keeps the old map.
     */
    public void spaceModel(boolean value) {
        viewModel.pointVisible.set(value);
        if (value && spaceModels != null) {
            buildSpaceInfoMap();
        }
    }

    /**
     * Maps file name to parsed geometry; null until it is built.
     */
    private HashMap<String, Transform3D> spaceInfoMap;

    /**
     * If names repeat, the last model for a name wins.
     */
    private void buildSpaceInfoMap() {
        HashMap<String, Transform3D> spaceModels = new HashMap<>();
        for (HHDicomSpaceModel m : this.spaceModels) {
            spaceModels.put(m.name, SpaceModelParser.parseSpace(m));
        }
        this.spaceInfoMap = spaceModels;
    }

    public Transform3D getCurrentSpaceInfo() {
        // Returns null until space mode or getAllSpace has built the map.
        if (spaceInfoMap == null) return null;
        // currentIndex can exceed the list after fileNames is replaced with a shorter one.
        if (currentIndex >= fileNames.size()) return null;
        String name = fileNames.get(currentIndex);
        // A name without a model gives null.
        Transform3D info = spaceInfoMap.get(name);
        return info;
    }

    /**
     * Builds the map once on demand, then returns the same map even if spaceModels changes, until
     * spaceModel(true) rebuilds it.
     */
    public HashMap<String, Transform3D> getAllSpace() {
        if (spaceInfoMap == null && spaceModels != null) {
            buildSpaceInfoMap();
        }
        return spaceInfoMap;
    }

    /**
     * Never builds the map itself.
     */
    public Transform3D getSpaceInfoByName(String name) {
        return spaceInfoMap != null ? spaceInfoMap.get(name) : null;
    }

    public void syncProgressByName(String name) {
        if (TextUtils.isEmpty(name)) return;
        if(fileNames==null)return;
        // For example, name b among [a, b, c] scrolls to 1 and sets playIndex to 1, while an
        // unknown name changes nothing.
        for(String f : fileNames) {
            if(TextUtils.equals(name, f)) {
                // indexOf yields the first match, so with duplicate names the first position is
                // used.
                int index = fileNames.indexOf(f);
                scroll(index);
                playIndex.set(index);
                return;
            }
        }
    }

    public int getLoadIndex() {
        return currentIndex;
    }

    /**
     * Parsing runs off the main thread, and the result is applied in onPostExecute on the main
     * thread.
     */
    private class FileParseTask extends AsyncTask<String, Void, HHDicomFile> {
        @Override
        protected HHDicomFile doInBackground(String... strings) {
            // strings[0] is the full-file URL that matched statusText.
            return parseDicom(strings);
        }

        @Override
        protected void onPostExecute(HHDicomFile file) {
            onParsed(file);
        }

        protected HHDicomFile parseDicom(String... strings) {
            return DicomDownloader.getInstance(appContext).parser(strings[0]);
        }

        /**
         * A null parse leaves the previous dicomFile in place but still clears the window's
         * loading flag.
         */
        protected void onParsed(HHDicomFile lastConfig) {
            if (lastConfig != null) {
                viewModel.dicomFile = lastConfig;
                viewModel.loading.set(true);
            }
            loading.set(false);
        }
    }
}
