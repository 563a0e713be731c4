/*
 * Menu builder for invite consultations: the keyboard stays hidden, and the bottom bar holds
 * discuss then reply whatever the state or order model.
 */
package pacs.app.galmenix.com.conslulation.detail;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

class InviteDetailControl extends DetailMenuBuilder {
    InviteDetailControl(int state) {
        super(state, false);
    }

    @Override
    public boolean showKeyBoard() {
        return false;
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel orderModel) {
        ArrayList<HHDetailMenuViewModel> result = Lists.newArrayList();
        result.add(createDiscussMenu());
        result.add(createReplyMenu());
        return result;
    }
}
