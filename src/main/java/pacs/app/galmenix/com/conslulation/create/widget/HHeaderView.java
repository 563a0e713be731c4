/*
 * Header widget for the create form: it inflates hh_create_header_info through data binding, and
 * once bindViewModel is called the layout's binding expressions read from the given FormViewModel.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.CreateHeaderInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.FormViewModel;

public class HHeaderView extends FrameLayout {
    private CreateHeaderInfoBinding headerBinding;
    public HHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context){
        // Inflated detached (attachToParent false) and then added on the next line; the binding is
        // kept in a field so the model can be set after construction.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_header_info, this, false);
        addView(headerBinding.getRoot());
    }

    public void bindViewModel(FormViewModel formViewModel){
        headerBinding.setHeaderModel(formViewModel);
    }
}
