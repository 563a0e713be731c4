// Stand-in for the am.widget BaseTabStrip (com.github.AlexMofer tab strips), not served: a tab row bound to a
// ViewPager (one tab per page, the selection following the pager); a tap on a tab turns the pager to it and
// reports it to the OnItemClickListener (onItemClick; onSelectedClick for the tab already selected, and
// onDoubleClick for a second tap on it within the double-tap time).
package am.widget.basetabstrip;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseTabStrip extends View {
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSelectedClick(int position);

        void onDoubleClick(int position);
    }

    private ViewPager pager;
    private OnItemClickListener listener;
    private int lastClicked = -1;
    private long lastClickTime;
    /** The page shown and how far (0..1) the pager has moved toward the next one. */
    protected int position;
    protected float offset;

    public BaseTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViewPager(ViewPager viewPager) {
        pager = viewPager;
        position = viewPager.getCurrentItem();
        offset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pixels) {
                position = page;
                offset = pageOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int page) {
                if (offset == 0) {
                    position = page;
                    invalidate();
                }
            }
        });
        viewPager.addOnAdapterChangeListener((vp, oldAdapter, newAdapter) -> {
            requestLayout();
            invalidate();
        });
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected int getItemCount() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    protected CharSequence getItemText(int index) {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? null : adapter.getPageTitle(index);
    }

    /** Acts as a tap on the tab at index. */
    public void performClick(int index) {
        if (pager == null || index < 0 || index >= getItemCount()) return;
        long now = SystemClock.uptimeMillis();
        boolean twice = lastClicked == index && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickTime = now;
        if (pager.getCurrentItem() == index) {
            lastClicked = twice ? -1 : index;
            if (listener != null) {
                if (twice) listener.onDoubleClick(index);
                else listener.onSelectedClick(index);
            }
        } else {
            pager.setCurrentItem(index, false);
            position = index;
            offset = 0;
            invalidate();
            lastClicked = index;
            if (listener != null) listener.onItemClick(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemCount();
        if (count == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int index = width <= 0 ? -1 : (int) ((event.getX() - getPaddingLeft()) * count / width);
            if (index >= 0 && index < count) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
                performClick(index);
            }
        }
        return true;
    }
}
