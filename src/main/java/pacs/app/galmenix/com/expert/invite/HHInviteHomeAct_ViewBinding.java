/*
 * Fills HHInviteHomeAct's toolbar, search bar, history list and history title fields from the
 * layout, and clears them in unbind. Unlike the other bindings here, it implements Unbinder
 * directly, so there is no base class to chain to.
 */
package pacs.app.galmenix.com.expert.invite;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.widget.HHSearchBar;

public class HHInviteHomeAct_ViewBinding implements Unbinder {

    private HHInviteHomeAct target;

    /**
     * Looks the views up in the window's decor view.
     */
    public HHInviteHomeAct_ViewBinding(HHInviteHomeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HHInviteHomeAct_ViewBinding(HHInviteHomeAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        target.mToolbar =
                Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearchBar =
                Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", HHSearchBar.class);
        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mHistoryTitle =
                Utils.findRequiredViewAsType(source, R.id.history_text, "field 'mHistoryTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HHInviteHomeAct target = this.target;
        // Bindings can be cleared only once. The fields are nulled through a local copy of the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSearchBar = null;
        target.mRecyclerView = null;
        target.mHistoryTitle = null;
    }

}
