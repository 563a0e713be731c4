/*
 * Screen for choosing an expert. It first loads the experts used before, using the type passed as
 * P_type, and lists them in a non-scrolling RecyclerView. Tapping a history name checks that
 * expert through HHCheckExpertDataController and then opens the create screen with the result. A
 * search bar opens the search flow and a department button opens HHSelectDepartAct with the same
 * create type. A RESULT_OK from either child passes RESULT_OK back to this screen's caller and
 * closes it. The view fields are filled by the binding class before initViews runs.
 */
package pacs.app.galmenix.com.expert.select;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.list.dataController.HHCheckExpertDataController;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.select.adapter.HHExpertHistoryAdapter;
import pacs.app.galmenix.com.expert.select.dataController.HHExpertHistoryController;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.utils.HHNoScrollLayoutManager;

public class HHSelectExpertAct extends HHActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhcreate_consulation;
    }

    TextView mSearchBar;

    RecyclerView mRecycleView;

    View mLineView;

    HHExpertHistoryController mHistoryController;

    Toolbar mToolbar;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        // Scrolling is turned off here, presumably so the list can size to its content inside the
        // surrounding layout.
        HHNoScrollLayoutManager noScrollLayoutManager = new HHNoScrollLayoutManager(this);
        noScrollLayoutManager.setScrollEnabled(false);
        mRecycleView.setLayoutManager(noScrollLayoutManager);
        // The touch listener receives child clicks from any adapter. It reacts only to the expert
        // name view, so other child clicks are ignored.
        mRecycleView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.hh_history_expert_text)
                    onHistoryItemClick(position);
            }
        });
    }

    private void onHistoryItemClick(int position) {
        // Assumes showHistory has already installed the history adapter, since a click is only
        // possible once rows exist.
        HHExpertHistoryAdapter historyAdapter = (HHExpertHistoryAdapter) (mRecycleView.getAdapter());
        HHDoctorInfo doc = historyAdapter.getItem(position);
        HHExpertInfo expert = new HHExpertInfo(doc);
        HHCheckExpertDataController ctr = new HHCheckExpertDataController(this);
        // The null argument is passed to checkExpert unchanged. The reply model and message go
        // straight to the create screen.
        ctr.checkExpert(expert, null, mHistoryController.getCreateType(), (m, msg) -> onExpertChecked(m, msg));
    }

    private void onExpertChecked(HHCheckExpertModel doc, String msg) {
        ExpertNavigator.forward2Create(this, doc, msg);
    }

    @Override
    protected void initData() {
        super.initData();
        String type = getIntent().getStringExtra("P_type");
        // The controller keeps the type, and every later step reads it back through getCreateType.
        mHistoryController = new HHExpertHistoryController(this, type);
        showProgress(null);
        mHistoryController.requestHistoryExpert((success, message) -> onHistoryLoaded(success, message));
    }

    protected void onSelectDepart() {
        Intent intent = new Intent(this, HHSelectDepartAct.class);
        intent.putExtra("P_type", mHistoryController.getCreateType());
        // Request code 100 is not checked on return, because onActivityResult reacts only to the
        // result code.
        startActivityForResult(intent, 100);
    }

    private void onHistoryLoaded(boolean success, String msg) {
        dismissProgress();
        if (success) showHistory();
        else showToast(msg);
    }

    void showHistory() {
        // Casts the controller's mData to ArrayList<HHDoctorInfo>, so the controller must store
        // that concrete list type.
        HHExpertHistoryAdapter adapter = new HHExpertHistoryAdapter((ArrayList<HHDoctorInfo>) mHistoryController.mData);
        mRecycleView.setAdapter(adapter);
        // The divider is shown only when at least one history expert exists.
        mLineView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    protected void search() {
        // A null keyword opens search without a starting term.
        ExpertNavigator.search(this, null, mHistoryController.getCreateType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishNoAnimation();
        }
    }
}
