/*
 * Shows a caller's avatar, name and a status line on an audio or video call screen. The
 * constructor inflates the layout and binds the three views, then attaches a running three-dot
 * animation to the right of the status text. bindData later fills in the avatar, the name and the
 * status text.
 */
package pacs.app.galmenix.com.avchat.wiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import pacs.app.galmenix.com.R;

public class HHAvCallProfileView extends FrameLayout{
    ImageView mIcon;
    TextView mName;
    TextView mDes;
    public HHAvCallProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.hh_av_chat_profile, this);
        // Binding must come after inflation, because the views are looked up among the children
        // that inflate just added.
        ButterKnife.bind(this);

        ThreeBounce circleRotateDrawable = new ThreeBounce();
        // A compound drawable draws nothing without bounds, so it is sized to 100 by 100 pixels
        // before it is attached.
        circleRotateDrawable.setBounds(0,0, 100, 100);
        circleRotateDrawable.setColor(Color.WHITE);
        mDes.setCompoundDrawables(null,null,circleRotateDrawable,null);
        circleRotateDrawable.start();
    }

    public void bindData(String url, String name, boolean first){
        Glide.with(getContext()).load(url).apply(new RequestOptions().centerCrop()).into(mIcon);
        mName.setText(name);
        // When first is true the waiting-for-answer text is shown; otherwise the accept hint is
        // shown.
        mDes.setText(first ? R.string.hh_av_waiting_accept : R.string.hh_av_accept_show_hint);
    }
}
