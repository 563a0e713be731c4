/*
 * Binds HHInviteExpertAct's bottom bar, divider line and invite button, on top of the base
 * recycler bindings. The constructor fills the activity's fields and wires the invite click to
 * onInvite. unbind clears them again and may run only once.
 */
package pacs.app.galmenix.com.expert.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHInviteExpertAct_ViewBinding extends HHRecyclerAct_ViewBinding{

    private HHInviteExpertAct target;

    private View inviteView;

    /**
     * Searches the whole window through its decor view.
     */
    public HHInviteExpertAct_ViewBinding(HHInviteExpertAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HHInviteExpertAct_ViewBinding(HHInviteExpertAct target, View source) {
        super(target, source);

        View view;
        this.target = target;

        // Each lookup throws if its id is missing from the layout.
        target.mBottom =
                Utils.findRequiredView(source, R.id.bottom_menu_layout, "field 'mBottom'");
        target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");

        view = Utils.findRequiredView(source, R.id.invite, "method 'onInvite'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvite();
            }
        });
    }

    @Override
    public void unbind() {
        HHInviteExpertAct target = this.target;
        // The target is copied to a local before the field is nulled, so the activity's fields can
        // still be cleared. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottom = null;
        target.mLineView = null;

        inviteView.setOnClickListener(null);
        inviteView = null;

        super.unbind();
    }

}
