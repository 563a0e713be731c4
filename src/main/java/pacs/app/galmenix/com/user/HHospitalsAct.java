/*
 * Searches hospitals by typed text and passes a selection back to the caller. A search field in
 * the list header calls HHospitalDataController.search on each text change, showing a progress bar
 * until the callback, and matching names then replace the list rows. Clearing the field empties
 * the list. Tapping a row asks the controller for that row's id: an empty id ends the screen with
 * an empty result, otherwise the department picker opens. When a result with request code 2
 * returns OK, the controller's cached hospital is added to its Intent and passed back.
 */
package pacs.app.galmenix.com.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.model.HHospital;

import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;
import pacs.app.galmenix.com.user.adapter.HHSelectAdapter;
import pacs.app.galmenix.com.user.data.HHospitalDataController;

public class HHospitalsAct extends HHRecyclerAct {

    @Override
    protected HHDataController createDataController() {
        // Goes through the protected createController so a subclass can supply its own controller.
        return createController();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        setupAdapter();
    }

    protected HHospitalDataController createController() {
        HHospitalDataController result = new HHospitalDataController(this);
        // The "isFromEdit" extra defaults to false and is handed to the controller.
        result.isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        return result;
    }

    @Override
    protected void onItemClicked(int position) {
        String hos = ((HHospitalDataController) dataController).getSelectId(position);
        // An empty id returns OK with an Intent that has no extras.
        if (TextUtils.isEmpty(hos)) {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        } else {
            UserNavigator.selectDepart(this, hos);
        }
    }

    @Override
    public void onRefresh() {
        Logger.e("onRefresh");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results with request code 2 are handled, and the returned Intent is forwarded
        // with "select_hospital" added when the controller has a cached hospital.
        if (resultCode != RESULT_OK) return;
        if (requestCode != 2) return;
        HHospital hospital = ((HHospitalDataController) dataController).getCacheIndex();
        if (hospital != null) {
            data.putExtra("select_hospital", hospital);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void setupAdapter() {
        // The list starts empty; rows only come from searches.
        HHSelectAdapter adapter = new HHSelectAdapter(Lists.newArrayList());
        adapter.addHeaderView(createSearchHeader());
        bindAdapter(adapter);
    }

    /**
     * Assigned in createSearchHeader, which must run before any search shows or hides the bar.
     */
    private ProgressBar progressBar;

    private View createSearchHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.hh_hospital_search_layout, (ViewGroup) mRecyclerView.getParent(), false);
        EditText et_search = (EditText) view.findViewById(R.id.search);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
        // Opens the keyboard as soon as the header is built.
        KeyboardUtils.openSoftKeyboard(et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.e("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.e("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, starts a search.
                String query = s.toString();
                searchHospitals(query);
            }
        });
        return view;
    }

    private void searchHospitals(String query) {
        // An empty query clears the rows without sending a request.
        if (TextUtils.isEmpty(query)) {
            ((HHSelectAdapter)adapter).setNewData(Lists.<String>newArrayList());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        HHospitalDataController dataController = (HHospitalDataController) this.dataController;
        dataController.search(query, (isSuccess, m) -> {
            onSearchResult(isSuccess, m);
        });
    }

    private void onSearchResult(boolean isSuccess, String m) {
        if (isSuccess) {
            refreshHospitalNames();
        }
        // The bar is hidden on both outcomes; a failed search leaves the previous rows in place.
        progressBar.setVisibility(View.GONE);
    }

    private void refreshHospitalNames() {
        // Row texts come from the controller's latest search results, in the order it returns
        // them.
        HHospitalDataController controller = (HHospitalDataController) this.dataController;
        ((HHSelectAdapter)adapter).setNewData(controller.getHospitalNames());
    }
}
