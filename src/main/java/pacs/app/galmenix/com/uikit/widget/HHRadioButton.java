/*
 * Behaves exactly as AppCompatRadioButton; only the XML-inflation constructor is declared, so it
 * is not built from a context alone.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * The radio button of the forms; its checked state is set by the bindings from the view model.
 */
public class HHRadioButton extends AppCompatRadioButton {
    public HHRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
