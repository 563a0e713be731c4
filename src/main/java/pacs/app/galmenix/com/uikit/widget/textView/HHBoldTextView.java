/*
 * Renders its text in synthetic bold by turning on fake-bold for the view's own paint, so any
 * typeface looks bold when the view is inflated from layout XML.
 */
package pacs.app.galmenix.com.uikit.widget.textView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class HHBoldTextView extends AppCompatTextView {
    public HHBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);
    }
}
