/*
 * Downloads DICOM JSON files to paths from CachePaths and parses them back into HHDicomFile
 * objects. A single shared instance keeps one FileDownloadQueueSet whose completed and error
 * callbacks fan out by URL to every registered DownloadListener. downloadDicomFile reports success
 * at once when the cached file already exists. parser reads that file with Gson into
 * HHDicomJsonFile and returns its data, or null until the download has completed.
 */
package pacs.app.galmenix.com.dicom.core.loader;

import android.content.Context;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.dicom.core.cache.CachePaths;
import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.model.HHDicomJsonFile;

public class DicomDownloader {
    private FileDownloadQueueSet downloadQueue;
    /**
     * Listeners are held strongly until removed or until destory clears them.
     */
    private ArrayList<DownloadListener> listeners = Lists.newArrayList();
    private Context context;

    public interface DownloadListener {
        void onSuccess(String url);

        void onFail(String msg, String url);
    }

    private static DicomDownloader instance;

    private DicomDownloader(Context context) {
        init(context);
    }

    /**
     * The application context is preferred when available, so the singleton holds no shorter-lived
     * context; later calls ignore their context argument.
     */
    public static DicomDownloader getInstance(Context context) {

        if (instance == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            instance = new DicomDownloader(context);
            instance.init(context);
        }
        return instance;
    }

    public void destory() {
        listeners.clear();
    }

    public void addListener(DownloadListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        this.listeners.remove(listener);
    }

    private void init(Context context) {
        this.context = context;
        // Only completed and error reach listeners; pending, progress, paused and warn do nothing.
        downloadQueue = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                notifySuccess(task.getUrl());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {


            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The message passed on is the throwable's own message and may be null.
                notifyFail(e.getMessage(), task.getUrl());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        downloadQueue.disableCallbackProgressTimes();
    }

    private void notifyFail(String msg, String url) {
        // Iterating over a copy lets a listener add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        final List<DownloadListener> tempListeners = new ArrayList<>(listeners);
        for (DownloadListener listener : tempListeners) {
            listener.onFail(msg, url);
        }
    }

    private void notifySuccess(String url) {
        final List<DownloadListener> tempListeners = new ArrayList<>(listeners);
        for (DownloadListener listener : tempListeners) {
            listener.onSuccess(url);
        }
    }

    private boolean fileExists(String path_for_file) {
        File file = null;
        boolean fileExists = false;
        try {
            file = new File(path_for_file);
            fileExists = file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return fileExists;
    }

    /**
     * Returns null when the file is absent or parsing fails; on failure the cached file is
     * deleted, so the next downloadDicomFile fetches it again instead of reporting success for a
     * broken file.
     */
    public HHDicomFile parser(String url) {
        File file = new File(getFilePath(url));
        try {
            if (!file.exists()) {
                return null;
            }
            InputStreamReader isr = new InputStreamReader(new FileInputStream(getFilePath(url)), "UTF-8");
            BufferedReader bufr = new BufferedReader(isr);
            HHDicomJsonFile df = new Gson()
                    .fromJson(bufr, HHDicomJsonFile.class);
            isr.close();
            bufr.close();
            return df.data;
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            return null;
        }
    }

    private String getFilePath(String url) {
        return CachePaths.createPath(url, context);
    }

    public void downloadDicomFile(String url) {

        String path = CachePaths.createPath(url, context);
        // A cached file skips the download and calls onSuccess synchronously, before this method
        // returns.
        if (fileExists(path)) {
            notifySuccess(url);
            return;
        }
        // Each call hands the queue a single task and starts it; the shared queue listener then
        // reports the result by URL.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path);
        downloadQueue.downloadTogether(task);
        downloadQueue.start();
    }

    /**
     * Clears task data in the FileDownloader singleton; registered listeners stay in place.
     */
    public void cancel() {
        FileDownloader.getImpl().clearAllTaskData();
    }
}
