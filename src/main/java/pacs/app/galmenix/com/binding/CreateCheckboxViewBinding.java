/*
 * Exposes the choice-list layout's RecyclerView as a final field, which the concrete binding
 * supplies through this constructor.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base type for the hh_create_checkbox_view layout: the list of a checkbox or radio component's
 * choices. It binds no variable; HhCreateCheckboxViewBinding is the binding the mapper makes.
 */
public abstract class CreateCheckboxViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected CreateCheckboxViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RecyclerView recyclerView) {
        // The field count goes straight to ViewDataBinding; this class registers no observables
        // itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
