/*
 * Chat voice bubble that shows a clip's duration, downloads remote clips into the audio cache and
 * plays them through the shared VoicePlayer. loadVoiceUrl() first matches the speaker icon to
 * whatever is playing. It then shows a duration from AudioCache's table, reads one from an
 * existing cached file, or downloads the file and reads it on completion. A tap plays or stops the
 * clip, animating the icon while the VoicePlayer callback is active. A styled attribute chooses
 * the received or sent layout, and setLeftBlue() switches to blue icons.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.VoicePlayer;
import pacs.app.galmenix.com.media.voice.cache.AudioCache;

public class HHVoiceView extends FrameLayout {

    View mBubbleView;
    ImageView mVoiceIcon;
    TextView mTime;
    ProgressBar mLoading;
    ImageView mErrorIcon;

    private int viewType = 0;
    private Context context;
    private String voiceUrl;
    private boolean blueTheme;

    public ClickListener errorListener;

    public HHVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The first attribute of the hh_voice styleable picks the layout: 0, the default, gives
        // the receive layout, and any other value the send layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.hh_voice);
        viewType = ta.getInt(0, 0);
        ta.recycle();

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, getRes(), this);
        ButterKnife.bind(this);
    }

    private int getRes() {
        return viewType == 0 ? R.layout.hh_voice_view_receive : R.layout.hh_voice_view_send;
    }

    /**
     * The blue theme uses the left-facing animation whatever the view type.
     */
    private int getAnimIconRes() {
        if (blueTheme) {
            return R.drawable.hh_im_stream_voice_left_blue_ani;
        } else {
            return viewType == 0 ? R.drawable.hh_im_stream_voice_left_ani : R.drawable.hh_im_stream_voice_right_ani;
        }
    }

    private int getVoiceIconRes() {
        if (blueTheme) {
            return R.drawable.hh_voice_spearker_lift_b3;
        } else {
            return viewType == 0 ? R.drawable.hh_voice_spearker_left3 : R.drawable.hh_voice_spearker_right3;
        }
    }


    public void onClick(View view) {
        if (R.id.voice_layout == view.getId()) {
            onVoiceClick();
        }
    }

    /**
     * Without errorListener the tap does nothing. Otherwise the spinner replaces the error icon
     * before the retry is requested.
     */
    public void onErrorClick() {
        if (errorListener != null) {
            showLoading();
            errorListener.onClick();
        }
    }

    /**
     * A cached duration returns early, with the icon already set and no file check or download.
     */
    public void loadVoiceUrl(String url) {
        voiceUrl = url;
        syncPlayIcon();
        String time = AudioCache.getCacheTime(url);
        resetState();
        if (time != null) {
            mTime.setText(time);
            return;
        }
        if (AudioCache.existsFile(url, context)) {
            showAudioDuration();
        } else {
            downloadVoice(url);
        }
    }

    private void resetState() {
        mLoading.setVisibility(GONE);
        mErrorIcon.setVisibility(GONE);
        mTime.setText("");
    }

    /**
     * Uses playing(), so a paused clip shows the static icon.
     */
    private void syncPlayIcon() {
        String path = AudioCache.createPath(voiceUrl, context);
        if (VoicePlayer.getInstance(context).playing(path)) {
            startVoiceAnimation();
        } else {
            stopVoiceAnimation();
        }
    }

    /**
     * Reads the duration synchronously through a temporary MediaPlayer on the calling thread. An
     * empty result shows the error icon and nothing is cached.
     */
    private void showAudioDuration() {
        String path = AudioCache.createPath(voiceUrl, context);
        String time = VoicePlayer.getInstance(context).getAudioTime(path);
        if (!TextUtils.isEmpty(time)) {
            mTime.setText(time);
            AudioCache.addCacheTime(voiceUrl, time);
        } else {
            //show error info
            mErrorIcon.setVisibility(View.VISIBLE);
        }
        mLoading.setVisibility(View.GONE);
    }

    /**
     * A tap before the file exists starts a download instead of playing; the user taps again to
     * play.
     */
    private void onVoiceClick() {
        if (AudioCache.existsFile(voiceUrl, context))
            playLocalVoice();
        else {
            //downloading
            downloadVoice(voiceUrl);
        }
    }

    /**
     * The animation resources must be AnimationDrawables, since the drawable is cast to start it.
     */
    private void startVoiceAnimation() {
        mVoiceIcon.setImageResource(getAnimIconRes());
        ((AnimationDrawable) mVoiceIcon.getDrawable()).start();
    }

    /**
     * isAnimating checks only the drawable's type, not whether it is running; in either case the
     * static icon replaces it.
     */
    private void stopVoiceAnimation() {
        if (isAnimating()) {
            ((AnimationDrawable) mVoiceIcon.getDrawable()).stop();
        }
        mVoiceIcon.setImageResource(getVoiceIconRes());
    }

    /**
     * Tapping the clip that is playing stops it, which calls cancel() and stops the animation.
     * Starting a clip makes VoicePlayer cancel the previous clip's callback, so another bubble's
     * animation stops.
     */
    private void playLocalVoice() {
        String path = AudioCache.createPath(voiceUrl, context);
        if (VoicePlayer.getInstance(context).playing(path)) {
            VoicePlayer.getInstance(context).stop();
        } else if (VoicePlayer.getInstance(context).play(path, new VoicePlayer.PlayCallback() {
            @Override
            public void finish() {
                stopVoiceAnimation();
            }

            @Override
            public void cancel() {
                stopVoiceAnimation();
            }

            @Override
            public void progress(int duration, int progress) {
            }
        })) {
            startVoiceAnimation();
        }
    }

    private boolean isAnimating() {
        return mVoiceIcon.getDrawable() instanceof AnimationDrawable;
    }

    private void showLoading() {
        mLoading.setVisibility(VISIBLE);
        mErrorIcon.setVisibility(View.GONE);
    }

    /**
     * The file lands at the path createPath computes, which existsFile also checks, so later loads
     * find it without downloading.
     */
    private void downloadVoice(String url) {
        showLoading();
        FileDownloader.getImpl()
                .create(url)
                .setPath(AudioCache.createPath(url, context))
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Logger.e("audio file download success---->" + task.getUrl());
                        // Updates the bubble only if it still shows this URL, so a finished
                        // download for an earlier URL leaves the current one alone.
                        if (TextUtils.equals(task.getUrl(), voiceUrl)) {
                            showAudioDuration();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Logger.e("audio file download error---->" + task.getUrl() + " ---  error info--->" + e.getMessage());
                        onDownloadFailed();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    private void onDownloadFailed() {
        error();
    }

    public void error() {
        mLoading.setVisibility(View.GONE);
        mErrorIcon.setVisibility(View.VISIBLE);
    }

    public void hiddenError() {
        mLoading.setVisibility(View.GONE);
        mErrorIcon.setVisibility(View.GONE);
    }

    /**
     * Resets the icon at once so the blue static speaker shows before any playback.
     */
    public void setLeftBlue() {
        mTime.setTextColor(ContextCompat.getColor(getContext(), R.color.hh_blue));
        mBubbleView.setBackgroundResource(R.drawable.hh_im_voice_left_blue);
        blueTheme = true;
        mVoiceIcon.setImageResource(getVoiceIconRes());
    }

    public interface ClickListener {
        void onClick();
    }
}
