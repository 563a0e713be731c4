/*
 * Plays a list of DSA videos one after another in an IjkVideoView, using an Exo-based player and a
 * standard controller. setVideoView attaches the view once and builds the controller and the
 * completion handler. play replaces the list and starts the first entry. The state listener then
 * moves through the list; after the last video it rewinds to the first without playing it. The
 * lifecycle methods do nothing until a view has been attached.
 */
package pacs.app.galmenix.com.dicom.video;

import android.content.Context;
import android.view.View;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.exo.ExoMediaSourceHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.model.HHDsaVideo;
import pacs.app.galmenix.com.media.player.IjkVideoView;

public class DsaVideoPlayer {
    private Context context;
    private IjkVideoView videoView;
    private StandardVideoController controller;
    private ExoMediaSourceHelper sourceHelper;
    private int currentIndex = 0;
    /**
     * Each entry's name field is used as the playback URL.
     */
    private ArrayList<HHDsaVideo> videoList = new ArrayList<>();

    public DsaVideoPlayer(Context context) {
        this.context = context;
    }

    /**
     * Only the first view is accepted; later calls return at once and keep the existing player.
     */
    public void setVideoView(IjkVideoView videoView) {
        if (this.videoView != null) return;
        setVisible(true);
        this.videoView = videoView;
        initPlayer();
    }

    public void setVisible(Boolean show) {
        if (videoView != null)
            videoView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initPlayer() {
        // The static VideoViewManager configuration is set to use the Exo player factory before
        // the view is configured.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());
        sourceHelper = ExoMediaSourceHelper.getInstance(context);
        controller = new StandardVideoController(context);
        VodControlView controlView = new VodControlView(context);
        // The controller's fullscreen button is hidden and the split_view button is shown.
        controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        controlView.findViewById(R.id.split_view).setVisibility(View.VISIBLE);
        controller.addControlComponent(controlView);
        CompleteView finishView = new CompleteView(context);
        controller.addControlComponent(finishView);
        videoView.setVideoController(controller);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        videoView.requestFocus();
        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // On completion, move on to the next video; after the last one, rewind to the first without starting
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // With three videos, when index 2 finishes the index becomes 3. That reaches
                    // the size, so it resets to 0 and loads the first URL without starting it.
                    // Earlier indices release the old player and start the next URL. The
                    // controller is set again after each URL change.
                    currentIndex++;
                    if (currentIndex >= videoList.size()) {
                        currentIndex = 0;
                        videoView.setUrl(videoList.get(currentIndex).name);
                        videoView.setVideoController(controller);
                    } else {
                        videoView.release();
                        videoView.setUrl(videoList.get(currentIndex).name);
                        videoView.setVideoController(controller);
                        videoView.start();
                    }
                }
            }
        });
    }

    /**
     * Stops current playback and resets to the first entry. A null or empty list leaves the player
     * stopped. The entries are copied into videoList, so later changes to the caller's list do not
     * affect playback.
     */
    public void play(ArrayList<HHDsaVideo> urls) {
        if (videoView == null) return;
        videoView.release();
        videoList.clear();
        currentIndex = 0;
        if (urls != null) {
            videoList.addAll(urls);
        }
        if (videoList.isEmpty()) return;
        videoView.setUrl(videoList.get(currentIndex).name);
        videoView.start();
    }

    /**
     * This and the pause and resume methods pass through to the view and do nothing before a view
     * is attached.
     */
    public void release() {
        if (videoView != null)
            videoView.release();
    }

    public void resume() {
        if (videoView != null)
            videoView.resume();
    }

    public void pause() {
        if (videoView != null)
            videoView.pause();
    }
}
