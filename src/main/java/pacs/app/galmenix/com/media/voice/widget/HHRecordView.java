/*
 * Recording panel that moves between a live state and a review state. reset() shows a zeroed time
 * label flanked by an animated indicator. stopRecord() stops the indicator and reveals the bottom
 * controls, the play/stop button and the progress ring, which playing(), pausePlay(), playFinish()
 * and updateProgress() then drive. Taps on the cancel, play/stop and send views arrive through the
 * ButterKnife binding and are passed to listener.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nineoldandroids.animation.ObjectAnimator;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.message.widget.funcView.HHKeyboardRecordView;
import pacs.app.galmenix.com.message.widget.funcView.RecordListener;

public class HHRecordView extends FrameLayout {

    View mBottomView;

    ImageView mImageView;

    TextView mTimeLabel;

    DonutProgress mProgressView;

    View mNotify;

    View mBg;

    HHKeyboardRecordView mInitView;

    private VoiceBarsSpinner indicator;
    public RecordActionListener listener;

    public HHRecordView(Context context) {
        super(context);
        this.setupViews();
    }

    public HHRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks the views up in the
     * inflated layout.
     */
    private void setupViews() {
        inflate(this.getContext(), R.layout.hh_record_view, this);
        ButterKnife.bind(this);
        mProgressView.setMax(100);
        setupIndicator();
    }

    public void noAuto(RecordListener l) {
        mInitView.setVisibility(VISIBLE);
        mInitView.listener = l;
    }

    public void hiddenInitView() {
        mInitView.setVisibility(GONE);
    }

    private void setupIndicator() {
        if (indicator == null) {
            indicator = new VoiceBarsSpinner();
            // setCompoundDrawables draws with the drawable's own bounds, so 100x100 is set before
            // the indicator is attached to both sides of the label.
            indicator.setBounds(0, 0, 100, 100);
            indicator.setColor(ContextCompat.getColor(this.getContext(), R.color.hh_blue));
        }
        mTimeLabel.setCompoundDrawables(indicator, null, indicator, null);
        indicator.start();
    }

    /**
     * listener may be null here; the indicator is stopped either way.
     */
    protected void cancel() {
        if (listener != null)
            listener.onCancel();
        if (indicator != null) {
            indicator.stop();
        }
    }

    /**
     * Unlike cancel(), these two need listener to be assigned before the views are tapped.
     */
    protected void stopOrPlay() {
        listener.onControlClick();
    }

    protected void onSend() {
        listener.onSend();
    }

    public void stopRecord() {
        mBottomView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.hh_record_play);
        mProgressView.setVisibility(VISIBLE);
        mNotify.setVisibility(GONE);
        if (indicator != null) {
            indicator.stop();
        }
        mTimeLabel.setCompoundDrawables(null, null, null, null);
    }

    public void playing() {
        mImageView.setImageResource(R.drawable.hh_record_stop);
    }

    public void pausePlay() {
        mImageView.setImageResource(R.drawable.hh_record_play);
    }

    public void playFinish() {
        pausePlay();
        mProgressView.setProgress(0);
    }

    /**
     * The ring's max is 100, so the value is read as a percentage.
     */
    public void updateProgress(int plus) {
        mProgressView.setProgress(plus);
    }

    /**
     * Returns to the live state and restarts the indicator through setupIndicator, which reuses
     * the existing drawable.
     */
    public void reset() {
        updateRecordTime("0:00");
        mBottomView.setVisibility(GONE);
        mImageView.setImageResource(R.drawable.hh_record_stop);
        mProgressView.setVisibility(GONE);
        mProgressView.setProgress(0);
        mNotify.setVisibility(VISIBLE);
        setupIndicator();
    }

    public void updateRecordTime(String time) {
        mTimeLabel.setText(time);
    }

    /**
     * Fades mBg from transparent to opaque once over one second, decelerating.
     */
    public void showBg() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBg, "alpha", 0f, 1.0f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(0);
        animator.start();
    }
}
