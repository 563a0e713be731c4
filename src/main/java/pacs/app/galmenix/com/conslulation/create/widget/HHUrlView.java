/*
 * Wraps the hh_consulation_item_url layout in a FrameLayout so it can be placed from XML, and lets
 * the owner attach one click listener to the whole inflated item.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.HhConsulationItemUrlBinding;

public class HHUrlView extends FrameLayout{
    private HhConsulationItemUrlBinding urlBinding;

    public HHUrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout(){
        // Inflates with attachToParent true, so the layout becomes this view's child here and
        // needs no separate addView; the binding is kept so bind can reach its root later.
        urlBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hh_consulation_item_url, this, true);
    }

    public void bind(View.OnClickListener clickListener){
        urlBinding.getRoot().setOnClickListener(clickListener);
    }
}
