/*
 * Detail-screen helper for an inner consultation: replies use the Discuss type, the order is never
 * treated as an expert MDT, and no evaluation section is added. Its function menu comes from an
 * InnerFuncController built from the order's state and request flag.
 */
package pacs.app.galmenix.com.conslulation.inner.viewmodel;

import android.app.Activity;

import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.conslulation.inner.InnerFuncController;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;

public class InnerDetailViewModel extends ConsulationDetailHelper {
    @Override
    public HHReplyType getReplyType() {
        return HHReplyType.Discuss;
    }

    @Override
    public boolean isExpertMdt() {
        return false;
    }

    @Override
    protected boolean shouldAddEvaluate() {
        return false;
    }

    public InnerDetailViewModel(Activity activity, HHConsulationDetailModel orderModel) {
        super(activity, orderModel);
        // Set after the super constructor, so this controller replaces any control set there;
        // orderModel.order must not be null.
        control = new InnerFuncController(orderModel.order.state,isRequest());
    }
}
