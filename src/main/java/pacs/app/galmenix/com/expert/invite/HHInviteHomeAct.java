/*
 * Entry screen for inviting an expert to an order. The search bar and the list of previously
 * invited names both open HHInviteExpertAct with the chosen keyword and this screen's "orderId".
 * The history comes from InviteCache and appears, together with its title, only when it is
 * non-empty. A successful invite result is passed straight back to this screen's caller, and this
 * screen then finishes.
 */
package pacs.app.galmenix.com.expert.invite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.invite.data.InviteCache;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.widget.HHSearchBar;
import pacs.app.galmenix.com.utils.HHNoScrollLayoutManager;

public class HHInviteHomeAct extends HHActivity {

    Toolbar mToolbar;
    HHSearchBar mSearchBar;
    RecyclerView mRecyclerView;
    TextView mHistoryTitle;

    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_home;
    }

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        orderId = getIntent().getStringExtra("orderId");
        mSearchBar.searchListener = s -> onSearchKeyword(s);
        // Scrolling is switched off on the history list's layout manager.
        HHNoScrollLayoutManager layoutManager = new HHNoScrollLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onHistoryItemClick(position);
            }
        });
    }

    private void onSearchKeyword(String key) {
        ExpertNavigator.inviteList(this, key, orderId);
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<String> cacheList = InviteCache.getCacheList();
        if (!cacheList.isEmpty()) {
            HHInviteCacheAdapter adapter = new HHInviteCacheAdapter(cacheList);
            mRecyclerView.setAdapter(adapter);
            mHistoryTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any request code is accepted. An OK result that carries data is forwarded unchanged and this
     * screen finishes; a cancelled result leaves it open for another search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The cache is read again at tap time, and a position past its end is ignored.
     */
    private void onHistoryItemClick(int position) {
        ArrayList<String> cacheList = InviteCache.getCacheList();
        if (cacheList.size() > position) {
            ExpertNavigator.inviteList(this, cacheList.get(position), orderId);
        }
    }
}
