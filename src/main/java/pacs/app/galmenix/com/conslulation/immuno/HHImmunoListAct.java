/*
 * Activity that shows a sectioned, multi-select list of immuno tags. initData starts a refresh,
 * onRefresh asks the HHImmunoListDC for the list, and onImmunoLoaded builds or refills the
 * HHImmunoListAdapter. The adapter owns the selection map, and its change callback keeps the
 * summary view's count and total price current. A letter side bar jumps to matching section
 * headers. The summary view opens a popup for removing selections. The finish button returns the
 * selection map as the "data" extra.
 */
package pacs.app.galmenix.com.conslulation.immuno;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.immuno.adapter.HHImmunoListAdapter;
import pacs.app.galmenix.com.conslulation.immuno.data.HHImmunoListDC;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.immuno.entity.HHImmunoSection;
import pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedPopup;
import pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedView;
import pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedViewModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHImmunoListAct extends HHRecyclerAct {
    ImmunoSelectedView mSelectView;
    WaveSideBar mSliderBar;
    private ImmunoSelectedViewModel selectModel = new ImmunoSelectedViewModel();
    /**
     * Kept as a field so every refresh reuses the same callback instance.
     */
    private ResultListener loadCallback = (result, msg) -> onImmunoLoaded(result, msg);

    @Override
    protected HHDataController createDataController() {
        return createListDataController();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        // Clicks on a row's child view toggle with needUpdate false, so the list is not redrawn;
        // whole-row taps in onItemClicked pass true.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((HHImmunoListAdapter) HHImmunoListAct.this.adapter).clickItem(position, false);
            }
        });
        // Tapping the summary view opens the selection popup.
        selectModel.clickListener = view -> onRetryClick(view);
        mSelectView.bindData(selectModel);
        mSliderBar.setOnSelectIndexItemListener(value -> scrollToSection(value));
        // Twenty-six letters plus "#"; a letter with no matching section header leaves the list
        // where it is.
        mSliderBar.setIndexItems("A", "B", "C", "D", "E", "F",
                "G", "H", "I", "J", "K", "L", "M", "N",
                "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z", "#");
    }

    private void onRetryClick(View view) {
        showSelectDialog();
    }

    /**
     * Scans for the first header row whose text equals the letter and scrolls to its index. For
     * data [header "A", item, item, header "B"], tapping "B" scrolls to position 3.
     */
    private void scrollToSection(String value) {
        if (adapter == null) return;
        List<HHImmunoSection> list = ((HHImmunoListAdapter)adapter).getData();
        for (HHImmunoSection item : list) {
            if (item.isHeader && TextUtils.equals(item.header, value)) {
                scrollToPosition(list.indexOf(item));
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh_immuno_list_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    /**
     * Bound to the finish view. When no adapter exists yet, the screen closes without setting a
     * result.
     */
    protected void onFinish() {
        if (adapter != null) {
            Intent intent = new Intent();
            intent.putExtra("data", ((HHImmunoListAdapter) adapter).getSelectedItems());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * An offset of 0 places the header at the top edge; the cast requires the list to use a
     * LinearLayoutManager.
     */
    private void scrollToPosition(int position) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * The launching intent is handed to the controller so it can read the screen's extras.
     */
    protected HHImmunoListDC createListDataController() {
        return new HHImmunoListDC(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        if (adapter != null) {
            ((HHImmunoListAdapter) adapter).clickItem(position, true);
        }
    }

    @Override
    public void onRefresh() {
        ((HHImmunoListDC) dataController).requestImmunoList(loadCallback);
    }

    /**
     * The refresh indicator is stopped before either outcome is handled.
     */
    private void onImmunoLoaded(boolean result, String msg) {
        stopRefresh();
        if (result) {
            refreshList();
        } else showToast(msg);
    }

    /**
     * The first successful load creates the adapter, seeds it with the controller's mSelected,
     * binds it and shows the initial count. Later loads only swap the data, so selections survive
     * a refresh because the map lives in the adapter.
     */
    private void refreshList() {
        if (isAdapterNull()) {
            HHImmunoListAdapter listAdapter = new HHImmunoListAdapter(((HHImmunoListDC) dataController).getShowList()
                    , () -> updateSelectionCount());
            listAdapter.initSelected(((HHImmunoListDC) dataController).mSelected);
            bindAdapter(listAdapter);
            updateSelectionCount();
        } else {
            ((HHImmunoListAdapter) adapter).setNewData(((HHImmunoListDC) dataController).getShowList());
        }
    }

    /**
     * Sums the float prices of the selected tags, then publishes the count and the total cut to an
     * int. For prices 12.5 and 7.8, the total 20.3 is stored as 20.
     */
    private void updateSelectionCount() {
        HashMap<String, HHImmunoTag> selected = ((HHImmunoListAdapter) adapter).getSelectedItems();
        float price = 0;
        for (HHImmunoTag item : selected.values()) {
            price += item.price;
        }
        selectModel.visibility.set(selected.size());
        selectModel.priceVisibility.set((int) price);
    }

    /**
     * Returns early so the popup never opens with nothing to show; the controller turns the
     * selection map into the popup's items.
     */
    private void showSelectDialog() {
        HashMap<String, HHImmunoTag> selected = ((HHImmunoListAdapter) adapter).getSelectedItems();
        if (selected.isEmpty()) return;
        ImmunoSelectedPopup popup = new ImmunoSelectedPopup(getApplicationContext(), value -> removeSelected(value));
        popup.show(mSelectView, ((HHImmunoListDC) dataController).getSelectedItems(selected));
    }

    /**
     * The adapter's del does not fire its change listener, so the totals are recomputed here.
     */
    private void removeSelected(String s) {
        if (adapter != null) {
            ((HHImmunoListAdapter) adapter).del(s);
            updateSelectionCount();
        }
    }
}
