/*
 * Menu builder for feidao visit consultations. The bottom bar is always add info then confirm. The
 * keyboard shows only once timeSet is true.
 */
package pacs.app.galmenix.com.conslulation.detail;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

public class VisitDetailControl extends DetailMenuBuilder {

    /**
     * Starts from whether a role-2 ask entry existed; setTime can only turn it on, never back off.
     */
    private boolean timeSet;

    VisitDetailControl(int state, boolean timeSet) {
        super(state, false);
        this.timeSet = timeSet;
    }

    @Override
    public boolean showKeyBoard() {
        return timeSet;
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel orderModel) {
        ArrayList<HHDetailMenuViewModel> result = Lists.newArrayList();
        result.add(createVisitAddInfoMenu());
        result.add(createVisitConfirmMenu());
        return result;
    }


    protected HHDetailMenuViewModel createVisitConfirmMenu() {
        HHDetailMenuViewModel item = new HHDetailMenuViewModel(R.string.hh_visit_confirm);
        item.eventType = HHCEventType.Visit_Confirm;
        return item;
    }

    private HHDetailMenuViewModel createVisitAddInfoMenu() {
        HHDetailMenuViewModel item = new HHDetailMenuViewModel(R.string.hh_visit_add_info);
        // The add-info item reuses the generic Reply event rather than a visit-specific one.
        item.eventType = HHCEventType.Reply;
        return item;
    }

    /**
     * After this call, showKeyBoard returns true for the rest of this instance's life.
     */
    public void setTime() {
        timeSet = true;
    }

}
