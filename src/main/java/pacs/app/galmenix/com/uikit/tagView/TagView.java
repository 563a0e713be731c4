/*
 * Lays out one TextView per TagModel in wrapped rows, plus one trailing "more" view that always
 * sits at child index tags.size(). addTags rebuilds all child views. onMeasure measures them, uses
 * place to store each child's position in lefts and tops, and retries with fewer tags until the
 * rows fit maxLines. onLayout only applies those stored positions. visibleTags and moreShown, set
 * during measuring, decide which children stay visible and which position a tap on "more" reports.
 */
package pacs.app.galmenix.com.uikit.tagView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;

/**
 * Tags laid out in lines, left to right. With maxLines set, the tags that don't fit are left out, and
 * with showMore the last line ends in a "more" tag. One tag can be selected (drawn with a blue
 * border). In mode 2 the tags only show: taps go to the view's parent (a list row).
 */
public class TagView extends ViewGroup {
    public static final int MODE_SHOW_ONLY = 2;

    public int maxLines;
    public boolean showMore;
    /**
     * Read only when tag views are created, so set it before addTags; a later change leaves
     * existing views as they are.
     */
    public int mode;

    private final List<TagModel> tags = new ArrayList<>();
    private final TagModel moreTag;
    private TagModel selected;
    private OnTagClickListener listener;
    private int[] lefts = new int[0];
    private int[] tops = new int[0];
    private int visibleTags;
    private boolean moreShown;
    private final int spacing;

    public interface OnTagClickListener {
        void onTagClick(TagModel tag, int position);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
        moreTag = new TagModel(context.getString(R.string.hh_tag_more));
        moreTag.more = true;
        moreTag.textColor = ContextCompat.getColor(context, R.color.hh_blue);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** Replaces all tags; the selection stays if its tag is among the new ones. */
    public void addTags(List<TagModel> list) {
        tags.clear();
        if (list != null) tags.addAll(list);
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) addView(createTagView(tags.get(i), i));
        // The "more" view is added after the tags even when it never shows; onMeasure decides its
        // visibility.
        addView(createTagView(moreTag, -1));
        // Selection is matched by object identity, so it stays only if the same TagModel object is
        // in the new list.
        refreshSelection();
        requestLayout();
    }

    public void select(TagModel model) {
        selected = model;
        refreshSelection();
    }

    private TextView createTagView(TagModel model, int position) {
        TextView view = new TextView(getContext());
        view.setText(model.name);
        view.setTextColor(model.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.textSize);
        view.setSingleLine(true);
        view.setPadding(dp(8), dp(4), dp(8), dp(4));
        view.setTag(model);
        // A non-clickable view with no listener does not consume the tap, so the tap reaches the
        // parent.
        if (mode == MODE_SHOW_ONLY) {
            view.setClickable(false);
        } else {
            view.setOnClickListener(v -> onTagClick(model, position));
        }
        return view;
    }

    private void onTagClick(TagModel model, int position) {
        // The "more" view is created with position -1 and reports visibleTags, the index of the
        // first tag left out: with 2 of 5 tags shown, it reports 2.
        if (listener != null) listener.onTagClick(model, position < 0 ? visibleTags : position);
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TagModel model = (TagModel) child.getTag();
            // The "more" tag is never drawn as selected.
            boolean isSelected = model == selected && !model.more;
            child.setSelected(isSelected);
            child.setBackground(createBackground(model, isSelected));
        }
    }

    private GradientDrawable createBackground(TagModel model, boolean isSelected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(model.backgroundColor);
        drawable.setCornerRadius(model.radius);
        if (isSelected) {
            // A selected tag gets a blue stroke at least 1dp wide, or its own border width if that
            // is wider. Border widths round up to whole pixels, so 1.2 becomes 2.
            drawable.setStroke(Math.max(dp(1), (int) Math.ceil(model.borderWidth)), ContextCompat.getColor(getContext(), R.color.hh_blue));
        } else if (model.borderWidth > 0) {
            drawable.setStroke((int) Math.ceil(model.borderWidth), model.borderColor);
        }
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width there is no wrap limit, so all tags go on one line. Otherwise
        // the limit is the width minus the horizontal padding.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, Math.min(available, width)), MeasureSpec.AT_MOST);
        if (available == Integer.MAX_VALUE) childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int count = tags.size();
        lefts = new int[getChildCount()];
        tops = new int[getChildCount()];
        visibleTags = count;
        moreShown = false;
        int height = place(count, false, available);
        if (maxLines > 0 && lineCount > maxLines) {
            // Drop tags from the end until they (and the "more" tag) fit in maxLines.
            moreShown = showMore;
            // Example at density 1 (spacing 8), available 300, tags 100, 120 and 90 wide, a "more"
            // view 50 wide and maxLines 1. The first pass wraps the third tag (236 + 90 > 300),
            // giving two lines. Dropping that tag puts "more" at 236, and 286 fits, so the result
            // is one line with visibleTags 2.
            do {
                visibleTags--;
                // The loop also stops at zero tags, so visibleTags never goes below 0.
                height = place(visibleTags, moreShown, available);
            } while (visibleTags > 0 && lineCount > maxLines);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Index count is the "more" view; it shows only when moreShown is set, which needs
            // both an overflow and showMore.
            boolean shown = i < visibleTags || (i == count && moreShown);
            getChildAt(i).setVisibility(shown ? VISIBLE : GONE);
        }
        // maxRight already includes the left padding, so only the right padding is added.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : resolveSize(maxRight + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int lineCount;
    private int maxRight;

    /** Places the first n tags (and the "more" tag) in lines; returns the height they take. */
    private int place(int n, boolean withMore, int available) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        lineCount = 0;
        maxRight = 0;
        int total = withMore ? n + 1 : n;
        for (int k = 0; k < total; k++) {
            // Steps below n are tags; the extra step, taken only withMore, uses the "more" view at
            // tags.size().
            int index = k < n ? k : tags.size();
            View child = getChildAt(index);
            int w = child.getMeasuredWidth();
            if (lineCount == 0) {
                lineCount = 1;
            } else if (x + w > available) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
                lineCount++;
            }
            lefts[index] = getPaddingLeft() + x;
            tops[index] = getPaddingTop() + y;
            x += w + spacing;
            maxRight = Math.max(maxRight, lefts[index] + w);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        return y + lineHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // lefts and tops are sized in onMeasure, and the bound skips any child beyond them. GONE
        // children are skipped because place may not have set their slots.
        for (int i = 0; i < getChildCount() && i < lefts.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(8) is 12.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
