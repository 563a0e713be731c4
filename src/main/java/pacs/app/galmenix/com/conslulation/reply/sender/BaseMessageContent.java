/*
 * Builds and sends one consultation reply for an order, made of text, a voice clip or images.
 * Callers fill the content through the setters, or through setImagePaths, which compresses
 * pictures first. They can build a local MessageModel for display with creatLocalViewModel and
 * then call send. Text goes straight to the shared HHMessageSender. Voice and images are first
 * uploaded through a MediaUploader that is created on first use, and its callbacks store the
 * returned file keys before sending. Subclasses supply the request and the body map through
 * getConfig and getBody, usually built on getBaseBuilder.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaUploader;
import pacs.app.galmenix.com.media.UploadListener;
import pacs.app.galmenix.com.media.image.ImageCompressor;
import pacs.app.galmenix.com.message.HHMessageType;
import pacs.app.galmenix.com.message.HHNetStatus;
import pacs.app.galmenix.com.message.MessageModel;

/**
 * Each instance holds the state of one message, so the upload callbacks finish the message that
 * started them. replyType is passed to getConfig, and subclasses read its status there, so it must
 * be set before send.
 */
public abstract class BaseMessageContent {
    protected String orderId;

    /**
     * File key of the uploaded voice clip. It stays empty until the upload response arrives, and
     * only then does getBaseBuilder add it to the body.
     */
    private String contentSound;
    protected Context context;
    private MediaUploader uploader;
    private ImageCompressor compressor;

    /**
     * Local path of the voice clip. It selects the voice type and is matched against the file path
     * in the upload response.
     */
    private String soundUrl;
    private String comments;
    private ArrayList<HHCaseImageModel> imageList;
    public HHReplyType replyType;
    /**
     * Listener from the latest send call. Upload callbacks report to it, so it is null until send
     * has run.
     */
    private ResultListener sendCallback;

    public BaseMessageContent(Context context, String orderId) {
        this.orderId = orderId;
        this.context = context;
    }

    /**
     * Starts the body shared by all senders. Platform, order id and status are always present;
     * comments, the voice file key and the image list are added only when non-empty, so an
     * image-only body has no comments key. ImmutableMap.Builder rejects null values, so orderId
     * must not be null. Subclasses add their keys to the returned builder before building it.
     */
    public ImmutableMap.Builder<String, Object> getBaseBuilder(int status) {
        ImmutableMap.Builder builder = ImmutableMap.builder()
                .put("actionSource", AppInfo.platform)
                .put("orderId", orderId)
                .put("status", status);
        if (!TextUtils.isEmpty(comments)) builder.put("comments", comments);
        if (!TextUtils.isEmpty(contentSound)) builder.put("contentSound", contentSound);
        if (imageList != null && !imageList.isEmpty())
            builder.put("caseImageList", imageList);
        return builder;
    }

    public void setmImagelist(ArrayList<HHCaseImageModel> mImagelist) {
        this.imageList = mImagelist;
    }

    public void setmText(String text) {
        this.comments = text;
    }

    public void setmSundUrl(String url) {
        this.soundUrl = url;
    }

    /**
     * Null or empty paths succeed at once and leave the image list unchanged. If the first path is
     * a video, the whole list is stored without compression, so a mixed list that starts with a
     * video skips compression. For pictures, the callback fires from the compressor's callback,
     * after the image list has been set.
     */
    public void setImagePaths(ArrayList<String> paths, boolean delOrigin, SendCallback callback) {
        if (paths == null || paths.isEmpty()) {
            callback.onSuccess();
            return;
        }
        ImageCompressor compressor = getCompressor();
        // Set before the video check, so the flag stays on the cached compressor even when this
        // call does not compress.
        compressor.setDelAfterCompress(delOrigin);
        if(HHCaseImageModel.isVideo(paths.get(0))) {//判断路径是否为视频，若为视频则直接存储
            setImagesFromPaths(paths);
            callback.onSuccess();
            return;
        }
        compressor.compress(paths, new ImageCompressor.CompressCallback() {

            @Override
            public void onSuccess(ArrayList<String> pathOptional) {
                setImagesFromPaths(pathOptional);
                callback.onSuccess();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Each model holds the local path in both its small and full image fields. The full image
     * field is later matched against upload responses to attach the returned key.
     */
    private void setImagesFromPaths(ArrayList<String> pathOptional) {
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        for (String s : pathOptional) {
            HHCaseImageModel i = new HHCaseImageModel();
            i.smallImage = s;
            i.imageurl = s;
            list.add(i);
        }
        setmImagelist(list);
    }

    /**
     * Created on the first call and reused by every later call on this message.
     */
    private ImageCompressor getCompressor() {
        if (compressor == null) compressor = new ImageCompressor(context);
        return compressor;
    }


    /**
     * Builds the item shown while the message is sending: marked as own, in the sending state, and
     * holding a reference back to this sender. The item gets the same image list object, so keys
     * set during upload also appear on it.
     */
    public MessageModel creatLocalViewModel() {
        MessageModel locolItem = new MessageModel();
        locolItem.content = comments;
        locolItem.sound = soundUrl;
        locolItem.images = imageList;
        locolItem.extraText = orderId;
        locolItem.ownMessage = true;
        locolItem.avatarUrl = AccountManager.getInstance(context).getmDoctorInfo().SqureUrl();
        locolItem.messageType = getMessageType();
        locolItem.netStatus = HHNetStatus.sending;
        locolItem.sender = this;
        return locolItem;
    }

    /**
     * Priority is text, then voice, then images. A message with both comments and images counts as
     * text, and an empty message falls back to text. Through send, such a text message goes out
     * directly, without uploading its images.
     */
    private HHMessageType getMessageType() {
        if (!TextUtils.isEmpty(comments)) return HHMessageType.text;
        if (!TextUtils.isEmpty(soundUrl)) return HHMessageType.voice;
        if (imageList != null && !imageList.isEmpty()) return HHMessageType.image;
        return HHMessageType.text;
    }

    /**
     * Text is sent at once with the given listener. Voice and image messages keep the listener and
     * send only after their upload completes, through onUploadResponse.
     */
    public void send(ResultListener listener) {
        sendCallback = listener;
        if (getMessageType() == HHMessageType.text) {
            HHMessageSender.createSender(context).send(getConfig(replyType), listener);
        } else {
            uploadMedia();
        }
    }


    /**
     * Voice takes priority over images, in the same order as getMessageType.
     */
    private void uploadMedia() {
        if (!TextUtils.isEmpty(soundUrl)) {
            getUploader().addFilePath(soundUrl);
        } else {
            getUploader().upload(collectImageUrls());
        }
    }

    /**
     * Returns an empty list when there are no images, so upload never receives null.
     */
    private ArrayList<String> collectImageUrls() {
        ArrayList<String> urls = Lists.newArrayList();
        if (imageList == null) return urls;
        for (HHCaseImageModel image : imageList) {
            urls.add(image.imageurl);
        }
        return urls;
    }


    /**
     * Created once and kept, so the listener is registered only once. A failure reports false to
     * sendCallback, with the path of the file that failed.
     */
    private MediaUploader getUploader() {
        if (uploader == null) {
            uploader = new MediaUploader();
            uploader.addListener(new UploadListener() {
                @Override
                public void onSuccess(HHUploadResponse response) {
                    onUploadResponse(response);
                }

                @Override
                public void onFail(String filePath, String msg) {
                    sendCallback.onResult(false, filePath);
                }

                @Override
                public void onProgress(int progress, String msg) {

                }
            });
        }
        return uploader;
    }

    /**
     * For voice, the response counts only when its path equals soundUrl. Its file key then becomes
     * contentSound, which getBaseBuilder adds to the body, and the request is sent.
     */
    private void onUploadResponse(HHUploadResponse response) {
        if (getMessageType() == HHMessageType.image) {
            onImageUploaded(response);
        } else {
            if (TextUtils.equals(response.filePath, soundUrl)) {
                contentSound = response.file_key;
                HHMessageSender.createSender(context).send(getConfig(replyType), sendCallback);
            }
        }
    }

    /**
     * Gives the file key and an upload time to the first image whose local path matches the
     * response; if two images share a path, only the first gets the key. The request goes out only
     * once every image has a key. With three images, for example, the first two responses only
     * record keys and the third triggers the send.
     */
    private void onImageUploaded(HHUploadResponse response) {
        if (imageList == null) return;
        for (HHCaseImageModel model : imageList) {
            if (TextUtils.equals(model.imageurl, response.filePath)) {
                model.s3key = response.file_key;
                model.ultimemin = System.currentTimeMillis();
                break;
            }
        }
        if (allImagesUploaded()) {
            HHMessageSender.createSender(context).send(getConfig(replyType), sendCallback);
        }
    }

    /**
     * An empty list counts as fully uploaded.
     */
    private boolean allImagesUploaded() {
        for (HHCaseImageModel model : imageList) {
            if (TextUtils.isEmpty(model.s3key)) return false;
        }
        return true;
    }


    /**
     * Builds the request for the given reply type; send and the upload callbacks pass replyType.
     */
    public abstract BaseRequest getConfig(HHReplyType type);


    /**
     * Only shows a confirmation dialog. The resend itself is left to confirmClickListener, and the
     * cancel button just closes the dialog.
     */
    public void reSend(DialogInterface.OnClickListener confirmClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.hh_alert_tips).setMessage(R.string.hh_resend_msg_tips)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_resend_btn_title, confirmClickListener)
                .show();
    }

    /**
     * Final body map for each subclass; some subclasses make it public.
     */
    abstract ImmutableMap<String, Object> getBody(int status);

    /**
     * Result of setImagePaths: onSuccess after the image list is set, or onError with the
     * compressor's message.
     */
    public interface SendCallback {
        void onSuccess();

        void onError(String msg);
    }
}
