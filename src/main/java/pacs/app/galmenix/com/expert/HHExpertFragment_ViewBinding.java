/*
 * Binds HHExpertFragment's search view to its onSearch method, on top of the base
 * recycler-fragment bindings, and undoes that binding in unbind.
 */
package pacs.app.galmenix.com.expert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerFragment_ViewBinding;

public class HHExpertFragment_ViewBinding extends HHRecyclerFragment_ViewBinding{

    private HHExpertFragment target;

    private View searchView;

    public HHExpertFragment_ViewBinding(HHExpertFragment target, View source) {
        super(target, source);

        View view;
        this.target = target;

        // findRequiredView throws if the layout lacks the search view. The debouncing listener
        // drops quick repeated clicks.
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The click listener is cleared before the base class releases its
        // own views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        searchView.setOnClickListener(null);
        searchView = null;

        super.unbind();
    }
}
