/*
 * A ScrollView whose height is capped at half the screen height. Each measure pass replaces the
 * parent's height spec with an AT_MOST spec built from the display metrics. The view therefore
 * wraps short content and scrolls once its content passes that limit.
 */
package pacs.app.galmenix.com.privacy.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {
    private Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // auto set max height => 1/2 screen
            int height = metrics.heightPixels / 2;
            // AT_MOST lets the view shrink to fit shorter content. For example, a display 1920
            // pixels tall gives a ceiling of 960. The incoming height spec is discarded, so any
            // smaller limit from the parent is ignored.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If reading the display metrics throws, the original height spec is kept and the view
            // measures as a plain ScrollView.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
