/*
 * Shows one line of text in a marquee view and hides the whole widget when there is nothing to
 * show. For null or empty content, setContent only hides the widget and keeps the old text.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;

public class HHBroadcastView extends FrameLayout {
    @BindView(R.id.content)
    HHMarqueeTextView mContentText;

    public HHBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.hh_broadcast_view, this);
        // Binding has to come after inflate, because R.id.content only exists once the layout has
        // been added.
        ButterKnife.bind(this);
    }

    public void setContent(String content){
        boolean visible = !TextUtils.isEmpty(content);
        if(visible){
            mContentText.setText(content);
        }
        this.setVisibility(visible ? VISIBLE : GONE);
    }
}
