/*
 * Shows a department list handed in by the caller as the serializable "model" extra, with no data
 * controller behind it. The list comes only from the intent, pull-to-refresh is disabled, and item
 * clicks and refresh do nothing here. When a screen opened from here returns RESULT_OK, this one
 * returns RESULT_OK too and closes, passing the success back to its own caller.
 */
package pacs.app.galmenix.com.expert.list;

import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.expert.list.adapter.HHDepartAdapter;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHDepartListAct extends HHRecyclerAct<HHDepartAdapter,HHDataController> {
    HHAllDepartModel deptModel;

    @Override
    protected void initData() {
        deptModel = (HHAllDepartModel)getIntent().getSerializableExtra("model");
        // Without the extra no adapter is bound and the list stays empty.
        if(deptModel != null){
            bindAdapter(new HHDepartAdapter(deptModel.deptList));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onItemClicked(int position) {

    }

    @Override
    protected HHDataController createDataController() {
        // Returns null because the list comes entirely from the intent extra.
        return null;
    }

    @Override
    public void onRefresh() {

    }
}
