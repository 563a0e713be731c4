/*
 * Shows a notice as HTML in a text view, set up from a NotifyModel. bindModel sets visibility,
 * text, optional larger font and click listener. A false flag or null listener leaves the current
 * state alone, so rebinding with a different model keeps the earlier font size and listener.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;

public class HHNotifyView extends FrameLayout {
    @BindView(R.id.notify_text)
    TextView mNotifyText;

    public HHNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.hh_notifty_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Removes any drawables the layout puts around the text.
     */
    public void noIcon() {
        mNotifyText.setCompoundDrawables(null, null, null, null);
    }

    public void bindModel(NotifyModel model) {
        this.setVisibility(model.visible ? VISIBLE : GONE);
        // The text is set only for visible models, so a hidden model's content is never parsed.
        if (model.visible) {
            mNotifyText.setText(model.getContent());
        }
        if (model.largeText) {
            // getDimensionPixelSize already returns pixels, so the PX unit keeps the size from
            // being scaled a second time.
            mNotifyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hh_14_font));
        }
        if (model.clickListener != null) {
            mNotifyText.setOnClickListener(model.clickListener);
        }
    }

    public static class NotifyModel {
        public boolean visible;
        public String content;
        public boolean largeText;
        public View.OnClickListener clickListener;

        public NotifyModel() {

        }

        /**
         * A note-based model is visible only when the note is non-empty and always uses the large
         * font.
         */
        public NotifyModel(String note) {
            this.content = note;
            this.visible = !TextUtils.isEmpty(note);
            this.largeText = true;
        }

        public Spanned getContent() {
            // From API 24 on, the flagged overload is used with the legacy mode; older devices
            // fall back to the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(this.content, Html.FROM_HTML_MODE_LEGACY);
            }
            return Html.fromHtml(this.content);
        }
    }
}
