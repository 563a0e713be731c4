/*
 * Menu builder for shuzhong_bingli consultations with the keyboard always hidden. Only the base
 * consulationState decides the bottom bar. In SUBMIT it shows refuse followed by a blue accept
 * item that posts Accept_Shuzhong. In every other state it shows reply alone.
 */
package pacs.app.galmenix.com.conslulation.detail;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

class ShuzhongDetailControl extends DetailMenuBuilder {

    ShuzhongDetailControl(int state) {
        super(state, false);
    }

    @Override
    public boolean showKeyBoard() {
        return false;
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel orderModel) {
        // orderModel is ignored; any state other than SUBMIT falls to the single reply item.
        if (consulationState != HHConsulationState.SUBMIT) return getStateMenus();
        return getFinishedMenus();
    }

    private ArrayList<HHDetailMenuViewModel> getStateMenus() {
        ArrayList<HHDetailMenuViewModel> result = Lists.newArrayList();
        result.add(createReplyMenu());
        return result;
    }

    private ArrayList<HHDetailMenuViewModel> getFinishedMenus() {
        ArrayList<HHDetailMenuViewModel> result = Lists.newArrayList();
        // Refuse is added before accept, so refuse is the first entry in the list.
        result.add(createRefuseMenu());
        result.add(createFeedbackMenu());
        return result;
    }

    private HHDetailMenuViewModel createFeedbackMenu() {
        HHDetailMenuViewModel item = new HHDetailMenuViewModel(R.string.hh_detail_menu_accept, HHDetailMenuViewModel.Style.blue);
        item.eventType = HHCEventType.Accept_Shuzhong;
        return item;
    }
}
