/*
 * Menu builder for video consultations with the keyboard always hidden. Its bottom bar depends
 * only on timeExceeded, which is fixed when the builder is constructed.
 */
package pacs.app.galmenix.com.conslulation.detail;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

class VideoDetailControl extends DetailMenuBuilder {

    /**
     * There is no setter, so an instance keeps the same menu set for its whole life.
     */
    private boolean timeExceeded;

    VideoDetailControl(int state, boolean timeExceeded) {
        super(state, false);
        this.timeExceeded = timeExceeded;
    }

    @Override
    public boolean showKeyBoard() {
        return false;
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel orderModel) {
        ArrayList<HHDetailMenuViewModel> result = Lists.newArrayList();
        // When not exceeded, the bar is refuse, add time (SetTime) and more (VideoMore). When
        // exceeded, it is start video, invite and reply, each set in this order.
        if (!timeExceeded) {
            result.add(createRefuseMenu());
            result.add(createAddTimeMenu());
            HHDetailMenuViewModel more = createMenuItem(HHCEventType.VideoMore, R.string.hh_detail_menu_more);
            result.add(more);
        } else {
            result.add(createStartVideoMenu());
            result.add(createInviteMenu());
            result.add(createReplyMenu());
        }
        return result;
    }

    private HHDetailMenuViewModel createAddTimeMenu() {
        HHDetailMenuViewModel item = new HHDetailMenuViewModel(R.string.hh_detail_menu_add_time);
        item.eventType = HHCEventType.SetTime;
        return item;
    }


    protected HHDetailMenuViewModel createStartVideoMenu() {
        HHDetailMenuViewModel item = new HHDetailMenuViewModel(R.string.hh_detail_menu_start_video);
        item.eventType = HHCEventType.StartVideo;
        return item;
    }
}
