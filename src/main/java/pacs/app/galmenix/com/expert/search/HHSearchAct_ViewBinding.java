/*
 * Butter Knife binding for HHSearchAct. The constructor finds the toolbar, edit field and recycler
 * in the given view tree, assigns them to the activity, and wires clicks on the cancel view to
 * cancel(). unbind undoes all of this and can run only once.
 */
package pacs.app.galmenix.com.expert.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHSearchAct_ViewBinding implements Unbinder {
    private HHSearchAct target;

    private View cancelView;

    @UiThread
    public HHSearchAct_ViewBinding(HHSearchAct target) {
        // Without a source view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HHSearchAct_ViewBinding(final HHSearchAct target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once with the quoted field or method name if the id is missing or
        // has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
        // cancel() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HHSearchAct target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEdit = null;
        target.mRecyclerView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
