/*
 * Lays out a TagView of thirty numbered tags at fixed widths and checks the trailing more tag,
 * kept as the child after the last tag. When every tag fits, the more tag stays gone. With
 * maxLines at 2, showMore on and a narrow width, only some tags stay visible and the more tag is
 * shown near the top. Clicking it reports a model whose isMore is true to the same listener
 * ordinary tags use.
 */
package pacs.app.galmenix.com.uikit.tagView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The department tags of the expert finder (HHExpertHomeHeader): the "more" tag, which opens
 * the tags left out, once they overflow maxLines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagViewTest {
    /**
     * Tags reported by the click listener, in click order.
     */
    private final List<TagModel> clicked = new ArrayList<>();

    private TagView tagView(int tagCount) {
        TagView view = new TagView(RuntimeEnvironment.getApplication(), null);
        view.setOnTagClickListener((tag, index) -> clicked.add(tag));
        List<TagModel> tags = new ArrayList<>();
        for (int i = 0; i < tagCount; i++) tags.add(new TagModel("科室" + i));
        view.addTags(tags);
        return view;
    }

    private void layout(TagView view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void overflowingTagsEndInAMoreTag() {
        TagView view = tagView(30);
        // At 10000 pixels every tag fits on one line, so child 30, the more tag, stays gone.
        layout(view, 10000);
        assertEquals(View.GONE, view.getChildAt(30).getVisibility());

        view.maxLines = 2;
        view.showMore = true;
        layout(view, 400);
        int shown = 0;
        for (int i = 0; i < 30; i++) if (view.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertTrue(shown > 0 && shown < 30);
        View more = view.getChildAt(30);
        assertEquals(View.VISIBLE, more.getVisibility());
        // the more tag sits on the second line at most
        int lineHeight = view.getChildAt(0).getMeasuredHeight();
        // For example, with 40-pixel tags the more tag's top must be under 120 pixels, which
        // allows slack for spacing between lines.
        assertTrue(more.getTop() < 2 * lineHeight + lineHeight);
        more.performClick();
        // The more tag reaches the same listener as ordinary tags, with a model marked as more.
        assertTrue(clicked.get(0).isMore());
    }
}
