/*
 * Builds a full-screen, focusable popup whose content comes from a layout chosen by a subclass,
 * and offers helpers to show it below an anchor and to fade a view in. The constructor inflates
 * getViewLayout(), passes the view to parserView() so the subclass can look up its children, then
 * installs it as content. Both abstract methods therefore run inside the superclass constructor,
 * before the subclass's own field initialisers have run. On Android 7.0 and later, showAnchored
 * first shrinks the height to the space below the anchor.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;

public abstract class BasePopup extends PopupWindow {

    protected Context context;
    protected int offset = 0;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(getViewLayout(), null);
        parserView(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Zero alpha makes the background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x0000));
    }

    public abstract int getViewLayout();

    public abstract void parserView(View view);

    public void setOffset(int offset) {
        this.offset = offset;
    }

    protected void showAnchored(View anchor) {
        if (anchor == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //小于7.0直接显示不用关心 higth ;
            showAsDropDown(anchor);
        } else {
            // Example: a screen 1920 px high with the anchor's bottom at y=300 gives a popup
            // height of 1620 px.
            Rect rect = new Rect();
            //得到一个区域的rect
            anchor.getGlobalVisibleRect(rect);
            //得到屏幕的高度
            int sHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            //计算一个下拉窗口的高度
            setHeight(sHeight - rect.bottom);
            // Returning here avoids showing the window over an activity that is shutting down, and
            // skips update() as well.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            //使用showAsDropDown 下拉显示
            showAsDropDown(anchor);
        }
        // Applies the height set above to the window that is already showing.
        update();
    }

    protected void fadeIn(View view) {
        // Fades the view from invisible to opaque over one second, slowing down toward the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        animator.setDuration(1000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(0);
        animator.start();
    }
}
