/*
 * Search screen where a typed query, or a tapped history row, opens the results through
 * ExpertNavigator and is then written to search history. initData reads the search type and
 * optional expert parameters from the intent and lists stored history under a header. A RESULT_OK
 * from the results screen is passed on to this screen's caller and the screen closes.
 */
package pacs.app.galmenix.com.expert.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.db.dao.HHSearchHistoryDao;
import pacs.app.galmenix.com.db.table.HHSearchHistory;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.search.adapter.HHistoryAdapter;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHSearchAct extends HHActivity {

    /**
     * These stay package-visible because HHSearchAct_ViewBinding assigns them directly.
     */
    Toolbar mToolbar;
    EditText mEdit;
    RecyclerView mRecyclerView;
    private String searchType;
    private HHExpertParam expertParam;

    HHSearchHistoryDao searchHistoryDao;

    protected void cancel() {
        finish();
    }

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            // An empty query on the search key is consumed so the keyboard stays open
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (checkQueryNotEmpty()) {
                    performSearch(mEdit.getText().toString());
                    // Returning false after a search leaves the action to the editor's default
                    // handling.
                    return false;
                }
                return true;
            }
            return false;
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The recycler only gets an adapter when stored history exists, so a click here
                // always comes from an HHistoryAdapter row.
                HHistoryAdapter historyAdapter = (HHistoryAdapter) mRecyclerView.getAdapter();
                HHSearchHistory history = (HHSearchHistory) historyAdapter.getItem(position);
                performSearch(history.getKey());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhsearch;
    }

    @Override
    protected void initData() {
        super.initData();
        // The type defaults to the P_type extra. A serialized expert_param replaces it with its
        // own type when present.
        searchType = getIntent().getStringExtra("P_type");
        Serializable serializable = getIntent().getSerializableExtra("expert_param");
        if (serializable != null) {
            expertParam = (HHExpertParam) serializable;
            searchType = expertParam.type;
        }

        searchHistoryDao = new HHSearchHistoryDao(this);
        List<HHSearchHistory> list = searchHistoryDao.getAll();
        // With no stored history no adapter is set, so the list stays blank and takes no clicks.
        if (!list.isEmpty()) {
            HHistoryAdapter adapter = new HHistoryAdapter(list);
            adapter.addHeaderView(createHeaderView());
            mRecyclerView.setAdapter(adapter);
        }
    }

    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.hh_expert_search_history_header, (ViewGroup) mRecyclerView.getParent(), false);
    }

    private boolean checkQueryNotEmpty() {
        boolean empty = TextUtils.isEmpty(mEdit.getText().toString());
        if (empty)
            showToast(getString(R.string.hh_empty_search_text));
        return !empty;
    }

    /**
     * A search picked from history is added again through the DAO, just like a typed one.
     */
    private void performSearch(String key) {
        ExpertNavigator.searchResult(this, key, expertParam, searchType);
        HHSearchHistory search = new HHSearchHistory();
        search.setKey(key);
        searchHistoryDao.add(search);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A final choice made further on is forwarded to whoever started the search.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finishNoAnimation();
        } else if (requestCode == 1003) {
            // Any other result for request 1003 keeps this screen open and reopens the keyboard 50
            // ms later, so the query can be edited.
            mEdit.postDelayed(() -> showKeyboard(), 50);
        }
    }

    private void showKeyboard() {
        KeyboardUtils.openSoftKeyboard(this.mEdit);
    }

}
