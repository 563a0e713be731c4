package pacs.app.galmenix.com.media;

public interface UploadListener {
    void onSuccess(HHUploadResponse response);
    void onFail(String msg, String id);
    void onProgress(int progress,String id);
}
