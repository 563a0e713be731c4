/*
 * Lets the user pick one doctor title from a list passed in by the caller and returns it. initData
 * reads the serialized list under "all_titles" and the current index under "POSITION", then shows
 * each title's value in an HHSelectAdapter with the current one marked. onItemClicked sends the
 * chosen HHDoctorTitle back under "select_title". No data controller or refresh is used.
 */
package pacs.app.galmenix.com.user;

import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.model.HHDoctorTitle;

import java.io.Serializable;
import java.util.ArrayList;

import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;
import pacs.app.galmenix.com.user.adapter.HHSelectAdapter;

public class HHSelectTitleAct extends HHRecyclerAct<HHSelectAdapter, HHDataController> {
    /**
     * -1 means nothing is preselected.
     */
    private int selectedPosition = -1;
    private ArrayList<HHDoctorTitle> titles;

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Serializable ss = getIntent().getSerializableExtra("all_titles");
        selectedPosition = getIntent().getIntExtra("POSITION", -1);
        // Without the "all_titles" extra no adapter is bound and titles stays null.
        if (ss != null) {
            titles = (ArrayList) ss;
            String seleTitle = null;
            // Out-of-range indexes are ignored; for example POSITION 5 with three titles leaves
            // seleTitle null, so no row is marked.
            if (selectedPosition >= 0 && selectedPosition < titles.size()) {
                seleTitle = titles.get(selectedPosition).value;
            }
            HHSelectAdapter adapter = new HHSelectAdapter(buildTitleNames(), seleTitle);
            bindAdapter(adapter);
        }
    }

    @Override
    protected void onItemClicked(int position) {
        //如果在选一个，则直接返回
        if (position == selectedPosition) return;
        //点击事件，取出数据，返回信息
        HHDoctorTitle item = titles.get(position);
        // Adapter positions map one-to-one onto titles because buildTitleNames keeps list order,
        // and the result carries the whole title object, not just its value.
        Intent i = new Intent();
        i.putExtra("select_title", item);
        setResult(RESULT_OK, i);
        finish();
    }

    private ArrayList<String> buildTitleNames() {
        ArrayList<String> result = new ArrayList<>();
        for (HHDoctorTitle title : titles) {
            result.add(title.value);
        }
        return result;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected HHDataController createDataController() {
        // The list comes entirely from the Intent, so no data controller is supplied.
        return null;
    }
}
