/*
 * Backs one image or video slot of the case form at a given position. The three-argument
 * updateContent must run first: it creates the HHThumbnailViewModel every other method reads.
 * Later calls append images, match upload results or failures by local url, or remove entries, and
 * most of them refresh hasImages. A tap posts a photo or video event with the slot position over
 * EventBus. Before submit, getImageContent swaps local video thumbnails for base64 content,
 * keeping the path in tempSmall, and resumeVideoSmall puts the paths back.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class ImageViewModel extends BaseObservable {
    /**
     * Passed into each new thumbnail model in updateContent.
     */
    private Context context;
    public int position;
    public HHThumbnailViewModel thumbnails;
    private boolean video;
    public boolean changed;
    public ArrayList<HHCaseImageModel> demoImages;

    public ImageViewModel(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    public View.OnClickListener clickListener = this::onImageClick;

    private void onImageClick(View v) {
        postCreateEvent();
    }

    public final ObservableBoolean hasImages = new ObservableBoolean();

    /**
     * Subclasses attach this to their observable fields in initKvo, so any edit marks the slot as
     * changed.
     */
    public Observable.OnPropertyChangedCallback changeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            changed = true;
        }
    };

    /**
     * Replaces the thumbnail model and copies context, key (the upload list's title) and position into it.
     */
    public void updateContent(ArrayList<HHCaseImageModel> images, boolean video, String key) {
        this.video = video;
        this.thumbnails = new HHThumbnailViewModel(images,video);
        thumbnails.context = context;
        thumbnails.title = key;
        thumbnails.position = position;
        refreshHasImages();
    }

    /**
     * An empty hook here; ImageVoiceViewModel overrides it to watch its text.
     */
    public void initKvo(){}

    private void refreshHasImages(){
        hasImages.set(!thumbnails.images.isEmpty());
    }

    public void updateContent(ArrayList<HHCaseImageModel> images){
        // Needs the three-argument updateContent first, since thumbnails is null until then;
        // appended images set changed directly, without the callback.
        thumbnails.images.addAll(images);
        changed = true;
        refreshHasImages();
    }

    public void updateUpload(HHUploadResponse response){
        for(HHCaseImageModel image : thumbnails.images){
            // Only the first image whose local url equals the response filePath gets the remote
            // key and time, and the thumbnail model is refreshed once.
            if(TextUtils.equals(image.imageurl,response.filePath)){
                image.s3key = response.file_key;
                image.ultimemin = response.time;
                thumbnails.update();
                break;
            }
        }
    }

    public boolean setError(String url){
        for(HHCaseImageModel image : thumbnails.images){
            if(TextUtils.equals(image.imageurl,url)){
                // showProgress sits on the thumbnail model, so it covers the whole slot; the
                // boolean result lets callers stop at the first slot that owns the url.
                thumbnails.showProgress.set(true);
                return true;
            }
        }
        return false;
    }

    public void removeImageModel(ArrayList<String> needDel){
        for(String i : needDel){
            thumbnails.delModel(i);
        }
        refreshHasImages();
    }

    public boolean haveDemo(){
        return demoImages != null && !demoImages.isEmpty();
    }

    private void postCreateEvent(){
        // The video flag from the last three-argument updateContent picks the event type.
        HHCreateEventType type = video ? HHCreateEventType.video : HHCreateEventType.photo;

        HHCreateEventData data = new HHCreateEventData(type,position);
        EventBus.getDefault().post(data);
    }

    public boolean haveImages(){
        return !thumbnails.images.isEmpty();
    }

    public boolean complateImages(){
        // Complete means at least one image and none still uploading.
        return haveImages() && !haveUploading();
    }

    public boolean haveUploading(){
        return thumbnails.haveUploading();
    }

    public ArrayList<HHCaseImageModel> getImageContent(){
        ArrayList<HHCaseImageModel> images = thumbnails.images;
        for(HHCaseImageModel model : images){
            // Only videos with a local thumbnail are converted; photos and remote thumbnails pass
            // through unchanged.
            if(!model.isVideo() || !model.localSmall()){
                continue;
            }
            // The local path is saved before smallImage is overwritten, so resumeVideoSmall can
            // restore it; the returned list is the thumbnail model's own list.
            model.tempSmall = model.smallImage;
            model.smallImage = StringUtils.base64(FileCache.getFileContent(model.smallImage));
        }
        return images;
    }

    public void resumeVideoSmall(){
        for(HHCaseImageModel model : thumbnails.images){
            if(!model.isVideo()){
                continue;
            }
            // Videos with no saved path keep their current smallImage.
            if(!TextUtils.isEmpty(model.tempSmall)){
                model.smallImage = model.tempSmall;
            }
        }
    }
}
