/*
 * Binds an HHVoiceView's child views and clicks: the constructor looks up four views by id and
 * writes them into the target's fields, keeps the bubble and info layouts, and gives each a
 * debounced click listener that forwards to target.onClick or target.onErrorClick. unbind undoes
 * this by nulling the target's fields and detaching both listeners, and it may run only once.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHVoiceView_ViewBinding implements Unbinder {

    private HHVoiceView target;

    private View voiceLayout;
    private View infoLayout;

    /**
     * Searches the target view itself for the child ids.
     */
    public HHVoiceView_ViewBinding(HHVoiceView target) {
        this(target, target);
    }

    public HHVoiceView_ViewBinding(HHVoiceView target, View source) {
        this.target = target;
        // A missing id or wrong view type throws, and the quoted text names the field in that
        // error.
        target.mVoiceIcon = Utils.findRequiredViewAsType(source, R.id.h_chat_voice_icon, "field 'mVoiceIcon'", ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.h_voice_time, "field 'mTime'", TextView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_voice, "field 'mLoading'", ProgressBar.class);
        target.mErrorIcon = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.voice_layout, "field 'mBubbleView' and method 'onClick'");
        target.mBubbleView = view;
        // Kept so unbind can detach the listener later.
        voiceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_layout, "method 'onErrorClick'");
        infoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onErrorClick();
            }
        });
    }

    @Override
    public void unbind() {
        HHVoiceView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVoiceIcon = null;
        target.mTime = null;
        target.mLoading = null;
        target.mErrorIcon = null;
        target.mBubbleView = null;

        // Detaching the listeners drops the anonymous classes' hold on the target.
        voiceLayout.setOnClickListener(null);
        voiceLayout = null;
        infoLayout.setOnClickListener(null);
        infoLayout = null;
    }
}
