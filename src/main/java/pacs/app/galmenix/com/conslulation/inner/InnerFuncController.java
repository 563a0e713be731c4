/*
 * Builds the function menu for an inner consultation's detail screen by passing the order state
 * and request flag to DetailMenuBuilder, always returning the shared common function list and
 * always showing the keyboard.
 */
package pacs.app.galmenix.com.conslulation.inner;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.DetailMenuBuilder;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;

public class InnerFuncController extends DetailMenuBuilder {
    public InnerFuncController(int state, boolean isRequest) {
        super(state, isRequest);
    }

    /**
     * Neither the order nor the provide type is read; every call gets
     * ConsulationUtils.getCommonList().
     */
    public ArrayList<FuncViewItem> getFuncDetail(HHOrderMessageModel orderModel, String provideType) {
        return ConsulationUtils.getCommonList();
    }

    @Override
    public boolean showKeyBoard() {
        return true;
    }
}
