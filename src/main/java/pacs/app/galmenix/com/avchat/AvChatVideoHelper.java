/*
 * Starts and stops the local camera for a call through the AVChatManager singleton.
 * startCameraCapture enables RTC and video, attaches a new camera capturer and starts the preview.
 * It then applies rotation and server-side audio/video recording parameters. close undoes this in
 * reverse order: it stops the preview, disables video and then disables RTC. Both the parameter
 * step and close log exceptions and do not rethrow them.
 */
package pacs.app.galmenix.com.avchat;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.orhanobut.logger.Logger;

class AvChatVideoHelper {

    static AVChatCameraCapturer startCameraCapture() {
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();

        AVChatCameraCapturer avChatCameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        // The capturer is attached before startVideoPreview so that the preview has a source, and
        // the same instance is returned to the caller.
        AVChatManager.getInstance().setupVideoCapturer(avChatCameraCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        AVChatManager.getInstance().startVideoPreview();

        applyVideoParameters();
        return avChatCameraCapturer;
    }

    private static void applyVideoParameters() {
        try {
            AVChatParameters avChatParameters = new AVChatParameters();
            avChatParameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true);
            avChatParameters.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            avChatParameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            avChatParameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 0);
            AVChatManager.getInstance().setParameters(avChatParameters);
        }catch (Exception e){
            Logger.e(e.toString());
        }
    }

    public static void close() {
        try{
            Logger.e("close av rtc");
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
        }catch (Exception e){
            Logger.e(e.toString());
        }
    }
}
