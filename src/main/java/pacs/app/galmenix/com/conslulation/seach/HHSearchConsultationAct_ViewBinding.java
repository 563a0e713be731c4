/*
 * Finds the search field on the consultation search screen and stores it in the activity's
 * mSearch, alongside the views bound by the parent binding. unbind clears the field again.
 */
package pacs.app.galmenix.com.conslulation.seach;

import android.view.View;

import butterknife.internal.Utils;

import com.xw.repo.XEditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public final class HHSearchConsultationAct_ViewBinding extends HHRecyclerAct_ViewBinding {
    private HHSearchConsultationAct target;

    /**
     * Searches for views from the window's decor view.
     */
    public HHSearchConsultationAct_ViewBinding(HHSearchConsultationAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HHSearchConsultationAct_ViewBinding(HHSearchConsultationAct target, View source) {
        super(target, source);
        this.target = target;

        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", XEditText.class);
    }

    @Override
    public void unbind() {
        HHSearchConsultationAct target = this.target;
        // A second unbind throws, because target is cleared on the first call. The field is
        // cleared before the parent binding unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;

        super.unbind();
    }
}
