/*
 * Activity that plays one or more video URLs back to back as a single ExoPlayer timeline, with its
 * title taken from the intent. Callers start it through forward2Play, which packs the URL list and
 * the title as extras. initViews sets up the media source helper and attaches a standard
 * controller with on-demand and completion components to the bound player view. initData installs
 * the Exo player factory, then joins the URLs into one source and starts playback. The resume,
 * pause and destroy callbacks resume, pause and release the player.
 */
package pacs.app.galmenix.com.media.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.exo.ExoMediaSourceHelper;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHPlayer extends HHActivity {

    /**
     * Filled by HHPlayer_ViewBinding from R.id.player_view. Every lifecycle call below assumes it
     * is bound.
     */
    ExoVideoView mPlayer;

    @Override
    protected void initViews() {
        // Must be set before initData calls loadMediaSources, which uses it for every URL.
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(this);
        controller = new StandardVideoController(this);
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new CompleteView(this));
        mPlayer.setVideoController(controller);
        mPlayer.setCacheEnabled(true);
        mPlayer.requestFocus();
    }

    private StandardVideoController controller;
    private ExoMediaSourceHelper mediaSourceHelper;

    @Override
    protected void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build();
        // setConfig is static, so this configuration reaches beyond this activity.
        VideoViewManager.setConfig(config);
        // Expects the "URL" extra written by forward2Play.
        loadMediaSources(getIntent().getStringArrayListExtra("URL"));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhplayer;
    }

    protected void onClose() {
        finish();
    }

    private void loadMediaSources(ArrayList<String> url) {

        // Each URL becomes one child source in list order, so the videos play one after another.
        // An empty list gives an empty concatenation.
        ConcatenatingMediaSource source = new ConcatenatingMediaSource();
        for (int i = 0; i < url.size(); i++) {

            source.addMediaSource(mediaSourceHelper.getMediaSource(url.get(i)));

        }
        mPlayer.setMediaSource(source);
        mPlayer.start();

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only stores the new intent. The current playlist and title are not reloaded.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.pause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume the back press. The activity handles it only
        // when the player returns false.
        if (!mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as from a cancelled request, counts as denied. Only the first
        // permission's result is checked.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("没有播放权限");
            finish();
        }
    }

    /**
     * Stores the list and the name under "URL" and "title", the keys that initData reads back.
     */
    public static void forward2Play(Context from, ArrayList<String> urls, String name) {
        Intent play = new Intent(from, HHPlayer.class);
        play.putExtra("URL", urls);
        play.putExtra("title", name);
        from.startActivity(play);
    }

}
