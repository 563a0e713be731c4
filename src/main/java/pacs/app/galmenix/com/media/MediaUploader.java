package pacs.app.galmenix.com.media;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.net.RequestHeaders;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MediaUploader extends Callback<HHUploadResponse> {
    private Gson gson = new Gson();

    private ArrayList<String> pendingPaths;
    private ArrayList<String> errorPaths;
    private boolean uploading;//是否处于上传状态
    private String currentPath;//当前正在上传的文件path
    private ArrayList<UploadListener> listeners;
    public MediaUploader() {
        pendingPaths = Lists.newArrayList();
        listeners = Lists.newArrayList();
        errorPaths = Lists.newArrayList();
    }

    private static MediaUploader instance;

    public static MediaUploader getUploader() {
        synchronized (MediaUploader.class) {
            if (instance == null)
                instance = new MediaUploader();
            return instance;
        }
    }


    public void addListener(UploadListener listener) {
        listeners.add(listener);
    }

    public void upload(ArrayList<String> paths) {
        synchronized (this) {
            pendingPaths.addAll(paths);
            uploadNext();
        }
    }

    public void addFilePath(String path) {
        synchronized (this) {
            pendingPaths.add(path);
            uploadNext();
        }
    }

    public ArrayList<String> getErrorList() {
        return errorPaths;
    }


    private void uploadNext() {
        if (pendingPaths.isEmpty()) return;
        if (uploading) return;
        synchronized (this) {
            startUpload(pendingPaths.get(0));
        }
    }

    private void setUploading(boolean value) {
        synchronized (this) {
            uploading = value;
        }
    }

    private void startUpload(String srcPath) {
        UploadRequest request = new UploadRequest(buildParams(srcPath));
        currentPath = srcPath;
        setUploading(true);
        OkHttpUtils.postFile().url(request.getRequestUrl())
                .headers(RequestHeaders.getRequestHeader())
                .file(new File(srcPath))
                .build()
                .execute(this);
    }

    @Override
    public HHUploadResponse parseNetworkResponse(Response response, int id) throws Exception {
        String json = response.body().string();
        if (AppInfo.debugMode) {
            Logger.e(json);
        }
        return gson.fromJson(json, HHUploadResponse.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        for (UploadListener l : listeners) {
            l.onFail(e.getMessage(), currentPath);
        }
        errorPaths.add(currentPath);
        setUploading(false);
        finishCurrent();
    }

    @Override
    public void onResponse(HHUploadResponse response, int id) {
        response.filePath = currentPath;
        errorPaths.remove(currentPath);
        for (UploadListener l : listeners) {
            l.onSuccess(response);
        }
        setUploading(false);
        finishCurrent();
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        for (UploadListener l : listeners) {
            l.onProgress((int)(progress * 100), currentPath);
        }
    }

    private void finishCurrent() {
        synchronized (this) {
            if (currentPath != null) {
                pendingPaths.remove(currentPath);
                currentPath = null;
            }
            uploadNext();
        }
    }

    private ImmutableMap<String, Object> buildParams(String srcPath) {
        File f = new File(srcPath);
        String phone = AccountCache.getPhoneNumber();
        if (TextUtils.isEmpty(phone))
            phone = "android_error";
        return ImmutableMap.of(
                "file_name", f.getName(),
                "login_name", phone
        );
    }

    public void removeListener(UploadListener downloadListener) {
        listeners.remove(downloadListener);
    }
}
