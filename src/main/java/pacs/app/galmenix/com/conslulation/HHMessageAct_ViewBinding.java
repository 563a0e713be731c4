/*
 * Looks up the menu and keyboard bar views of HHMessageAct's layout, after the parent binding, and
 * writes them into its fields; unbind clears them again. The one-argument constructor uses the
 * window's decor view as the root for the lookups.
 */
package pacs.app.galmenix.com.conslulation;

import android.view.View;

import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHMessageAct_ViewBinding extends HHRecyclerAct_ViewBinding {
    private HHMessageAct target;

    public HHMessageAct_ViewBinding(HHMessageAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HHMessageAct_ViewBinding(HHMessageAct target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.mDetailMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mDetailMenu'", HHDetailMenuLayout.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.keyboard_bar, "field 'mKeyBoard'", HHMessageKeyboard.class);
    }

    @Override
    public void unbind() {
        HHMessageAct target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // This class's fields are cleared before super.unbind clears the parent's bindings.
        target.mDetailMenu = null;
        target.mKeyBoard = null;

        super.unbind();
    }
}
