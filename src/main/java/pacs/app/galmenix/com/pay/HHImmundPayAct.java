/*
 * A screen built on the shared recycler activity that fills in its data controller, item click and
 * refresh hooks.
 */
package pacs.app.galmenix.com.pay;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHImmundPayAct extends HHRecyclerAct {
    @Override
    protected HHDataController createDataController() {
        return null;
    }

    @Override
    protected void onItemClicked(int position) {

    }

    @Override
    public void onRefresh() {

    }
}
