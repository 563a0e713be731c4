package pacs.app.galmenix.com.conslulation.constants;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Colours of the status pill in the consultation lists, chosen from the status text: waiting for
 * someone ("待…") orange, done ("完成", "已回复") green, closed (refused, cancelled, timed out,
 * given up) gray, anything else blue.
 */
public class TipsColors {
    public static final int WAITING = Color.rgb(255, 140, 0);
    public static final int DONE = Color.rgb(46, 170, 90);
    public static final int CLOSED = Color.rgb(153, 153, 153);
    public static final int ACTIVE = Color.rgb(20, 130, 240);

    public static int getTipsColor(String statusTips) {
        if (TextUtils.isEmpty(statusTips)) return CLOSED;
        if (statusTips.contains("待")) return WAITING;
        if (statusTips.contains("完成") || statusTips.contains("已回复")) return DONE;
        if (statusTips.contains("拒") || statusTips.contains("取消") || statusTips.contains("超时")
                || statusTips.contains("放弃")) return CLOSED;
        return ACTIVE;
    }

    /**
     * One rounded pill per colour, shared by every row that shows it.
     */
    public static class BackgroundCache {
        private static final HashMap<Integer, GradientDrawable> cache = new HashMap<>();

        public static GradientDrawable getBackground(int color) {
            GradientDrawable drawable = cache.get(color);
            if (drawable == null) {
                drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(8f);
                drawable.setColor(color);
                cache.put(color, drawable);
            }
            return drawable;
        }
    }
}
