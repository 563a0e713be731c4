/*
 * Binds the notify view for HHConsVideoDetailAct on top of the base detail bindings. The
 * constructor finds the required R.id.notify_common view, using the window's decor view when no
 * source is given. unbind clears that view once, then delegates to the base class.
 */
package pacs.app.galmenix.com.conslulation.video;

import android.view.View;

import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsulationDetailAct_ViewBinding;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

public class HHConsVideoDetailAct_ViewBinding extends HHConsulationDetailAct_ViewBinding {
    private HHConsVideoDetailAct activity;

    public HHConsVideoDetailAct_ViewBinding(HHConsVideoDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HHConsVideoDetailAct_ViewBinding(HHConsVideoDetailAct target, View source) {
        super(target, source);

        this.activity = target;

        target.mNotifyTime = Utils.findRequiredViewAsType(source, R.id.notify_common, "field 'mNotifyTime'", HHNotifyView.class);
    }

    @Override
    public void unbind() {
        HHConsVideoDetailAct target = this.activity;
        // A second unbind throws, because activity is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        target.mNotifyTime = null;

        super.unbind();
    }
}
