// Stand-in for the am.widget GradientTabStrip (com.github.AlexMofer tab strips), not served: a BaseTabStrip
// drawing each tab as an icon over its page title, the icon and title fading from the normal to the
// selected look as the pager moves, with a red tag (a dot, or the tag text) on tabs whose tag is enabled.
package am.widget.gradienttabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import am.widget.basetabstrip.BaseTabStrip;

public class GradientTabStrip extends BaseTabStrip {
    public interface GradientTabAdapter {
        Drawable getNormalDrawable(int position, Context context);

        Drawable getSelectedDrawable(int position, Context context);

        boolean isTagEnable(int position);

        String getTag(int position);
    }

    private static final int NORMAL_COLOR = 0xff888888;
    private static final int SELECTED_COLOR = 0xff1e88e5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private GradientTabAdapter adapter;

    public GradientTabStrip(Context context) {
        this(context, null);
    }

    /**
     * Text sizes and colors are fixed here and attrs is only passed on to View, so styling
     * attributes set in a layout have no effect in this stub, unlike the library's
     * GradientTabStrip, which reads them.
     */
    public GradientTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        tagPaint.setTextAlign(Paint.Align.CENTER);
        tagPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(GradientTabAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (52 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    /** How selected (0..1) the tab at index looks now. */
    private float selection(int index) {
        if (index == position) return 1 - offset;
        if (index == position + 1) return offset;
        return 0;
    }

    private static int blend(int from, int to, float amount) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * amount);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * amount);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * amount);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * amount);
        return Color.argb(a, r, g, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count == 0) return;
        float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        int iconSize = (int) (24 * density);
        int top = getPaddingTop() + (int) (4 * density);
        for (int i = 0; i < count; i++) {
            float center = getPaddingLeft() + tabWidth * i + tabWidth / 2;
            float selected = selection(i);
            int left = (int) (center - iconSize / 2f);
            if (adapter != null) {
                drawIcon(canvas, adapter.getNormalDrawable(i, getContext()), left, top, iconSize, 1 - selected);
                drawIcon(canvas, adapter.getSelectedDrawable(i, getContext()), left, top, iconSize, selected);
            }
            CharSequence title = getItemText(i);
            if (title != null) {
                textPaint.setColor(blend(NORMAL_COLOR, SELECTED_COLOR, selected));
                canvas.drawText(title.toString(), center, top + iconSize + textPaint.getTextSize() + 2 * density, textPaint);
            }
            if (adapter != null && adapter.isTagEnable(i)) drawTag(canvas, adapter.getTag(i), left + iconSize, top);
        }
    }

    private static void drawIcon(Canvas canvas, Drawable icon, int left, int top, int size, float alpha) {
        if (icon == null || alpha <= 0) return;
        icon = icon.mutate();
        icon.setBounds(left, top, left + size, top + size);
        icon.setAlpha((int) (255 * alpha));
        icon.draw(canvas);
    }

    private void drawTag(Canvas canvas, String tag, float x, float y) {
        tagPaint.setColor(Color.RED);
        if (TextUtils.isEmpty(tag)) {
            canvas.drawCircle(x, y, 4 * density, tagPaint);
            return;
        }
        float radius = Math.max(tagPaint.measureText(tag) / 2 + 3 * density, 8 * density);
        canvas.drawCircle(x, y, radius, tagPaint);
        tagPaint.setColor(Color.WHITE);
        canvas.drawText(tag, x, y - (tagPaint.ascent() + tagPaint.descent()) / 2, tagPaint);
    }
}
