/*
 * Holds the state of the order feedback screen: the typed text, the image thumbnails and a
 * FeedbackSender. Camera results arrive through compressImages; they are compressed, added as
 * thumbnails and handed to the shared MediaUploader. This object listens to that uploader, and
 * each successful upload copies the returned key and time onto the thumbnail with the same file
 * path. The constructor registers the listener, so the owner must call unregisterUploadListener
 * when finished, as HHOrderFeedbackAct does in onDestroy. validateFeedback is expected to pass
 * before send is called.
 */
package pacs.app.galmenix.com.conslulation.reply.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.google.common.collect.Lists;

import io.github.memfis19.annca.Annca;
import io.github.memfis19.annca.internal.configuration.AnncaConfiguration;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaUploader;
import pacs.app.galmenix.com.media.UploadListener;
import pacs.app.galmenix.com.media.image.ImageCompressor;
import pacs.app.galmenix.com.uikit.BaseViewModel;

public class FeedbackViewModel extends BaseViewModel implements UploadListener {

    public ObservableField<String> feedbackText = new ObservableField<>("");
    public ObservableBoolean hasImages = new ObservableBoolean(false);

    /**
     * Null when no doctor info existed at construction; send then returns early without calling
     * its listener.
     */
    private FeedbackSender feedbackSender;
    private HHThumbnailViewModel thumbnailViewModel;
    private ImageCompressor imageCompressor;

    private Activity activity;

    FeedbackViewModel(Activity activity, String orderId) {
        super(activity);
        this.activity = activity;
        feedbackSender = FeedbackSender.create(activity, orderId);
        imageCompressor = new ImageCompressor(activity);
        initThumbnailViewModel(activity);

        MediaUploader.getUploader().addListener(this);
    }

    /**
     * Every click opens the camera through openCamera, whatever view was tapped.
     */
    public View.OnClickListener clickListener = v -> onCameraClick(v);

    private void onCameraClick(View view) {
        openCamera();
    }

    private void initThumbnailViewModel(Context context) {
        // The thumbnail list starts empty; images are added later only through addImages and
        // removed through removeImages.
        thumbnailViewModel = new HHThumbnailViewModel(Lists.newArrayList(), false);
        thumbnailViewModel.context = context;
        thumbnailViewModel.title = context.getString(R.string.hh_order_feedback_subtitle);
    }

    HHThumbnailViewModel getThumbnailViewModel() {
        return thumbnailViewModel;
    }

    /**
     * The order of checks matters: a pending upload blocks sending even when text is present.
     * Otherwise either text or one image is enough. For example, empty text with one finished
     * image returns true, while empty text with no images shows the empty-feedback toast.
     */
    boolean validateFeedback() {
        if (thumbnailViewModel.haveUploading()) {
            showToast(context.getString(R.string.hh_uploading_image));
            return false;
        } else if (!TextUtils.isEmpty(feedbackText.get()) || thumbnailViewModel.haveImages()) {
            return true;
        } else {
            showToast(context.getString(R.string.hh_order_feedback_empty));
            return false;
        }
    }

    /**
     * The sender gets the live images list, so any s3key values filled in by updateUploadedImage
     * are included.
     */
    void send(ResultListener listener) {
        if (feedbackSender == null) {
            return;
        }
        feedbackSender.setmText(feedbackText.get());
        feedbackSender.setmImagelist(thumbnailViewModel.images);
        feedbackSender.send(listener);
    }

    private void openCamera() {
        // 120 is the same request code that HHOrderFeedbackAct.onActivityResult checks for. The
        // builder is created before the permission check, but the camera is launched only when
        // CAMERA is granted; otherwise an alert is shown instead.
        AnncaConfiguration.Builder builder = new AnncaConfiguration.Builder(activity, 120);
        builder.setMediaQuality(14);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            AppUtils.Permissions.alert(activity, R.string.hh_permission_camera);
            return;
        }

        new Annca(builder.build()).launchCamera();
    }

    /**
     * Images picked from storage keep their originals, while camera captures have their originals
     * deleted after compression: isPicker false gives setDelAfterCompress(true).
     */
    void compressImages(boolean isPicker, ArrayList<String> images) {
        imageCompressor.setDelAfterCompress(!isPicker);
        imageCompressor.compress(images, compressCallback);
    }

    private ImageCompressor.CompressCallback compressCallback = new ImageCompressor.CompressCallback() {
        @Override
        public void onSuccess(ArrayList<String> result) {
            addImages(result);
        }

        @Override
        public void onError(String message) {
            showToast(message);
        }
    };

    /**
     * Thumbnails are added before the upload starts, with imageurl set to the same path sent to
     * the uploader, so updateUploadedImage can find them by path when responses arrive.
     */
    private void addImages(ArrayList<String> images) {
        thumbnailViewModel.images.addAll(toCaseImageModels(images));
        hasImages.set(thumbnailViewModel.haveImages());
        MediaUploader.getUploader().upload(images);
    }

    /**
     * Both the small and the full image fields hold the local path until an upload response adds
     * the s3key.
     */
    private ArrayList<HHCaseImageModel> toCaseImageModels(ArrayList<String> strings) {
        ArrayList<HHCaseImageModel> models = Lists.newArrayList();
        for (String s : strings) {
            HHCaseImageModel model = new HHCaseImageModel();
            model.smallImage = s;
            model.imageurl = s;
            models.add(model);
        }
        return models;
    }

    @Override
    public void onProgress(int progress, String fileName) {

    }

    @Override
    public void onSuccess(HHUploadResponse response) {
        updateUploadedImage(response);
    }

    @Override
    public void onFail(String file, String api) {
        thumbnailViewModel.showProgress.set(true);
    }

    void unregisterUploadListener() {
        MediaUploader.getUploader().removeListener(this);
    }

    /**
     * Only the first thumbnail whose imageurl equals response.filePath is updated and the view
     * refreshed; if no path matches, nothing changes.
     */
    private void updateUploadedImage(HHUploadResponse response) {
        for (HHCaseImageModel model : thumbnailViewModel.images) {
            if (TextUtils.equals(model.imageurl, response.filePath)) {
                model.s3key = response.file_key;
                model.ultimemin = response.time;
                thumbnailViewModel.update();
                break;
            }
        }
    }

    /**
     * Each path is removed through delModel, then hasImages is computed once from the remaining
     * thumbnails.
     */
    void removeImages(ArrayList<String> images) {
        for (String image : images) {
            thumbnailViewModel.delModel(image);
        }
        hasImages.set(thumbnailViewModel.haveImages());
    }

}
