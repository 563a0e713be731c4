/*
 * Inflates the record layout into itself and binds it so that a tap on the start view calls
 * recordClick, which tells listener.onStart if a listener is set. Within this view, onStop of
 * RecordListener is never called.
 */
package pacs.app.galmenix.com.message.widget.funcView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;

public class HHKeyboardRecordView extends FrameLayout {
    public RecordListener listener;
    View mStartView;

    public HHKeyboardRecordView(Context context) {
        super(context);
        init();
    }

    public HHKeyboardRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.hh_keyboard_func_record_view, this);
        // Binding assigns mStartView and attaches the start button's click handler, so it must
        // follow inflate.
        ButterKnife.bind(this);
    }

    protected void recordClick() {
        if (listener != null) {
            listener.onStart();
        }
    }
}
