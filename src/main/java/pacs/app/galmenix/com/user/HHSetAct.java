/*
 * Builds and runs the settings list: cache size, original-image switch, feedback, password change,
 * service call and about. initData binds the list with placeholder text in the cache row, then a
 * CacheSizeTask measures the cache in the background and rebuilds the list with the result.
 * Clearing runs ClearCacheTask and rebuilds with a zero size. Every state change goes through
 * updateState, which regenerates the whole item list rather than patching one row. The image
 * switch reports through onSet, the adapter's OnSetListener callback, which stores the compression
 * flag.
 */
package pacs.app.galmenix.com.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.media.image.ImageConfig;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;
import pacs.app.galmenix.com.user.adapter.HHSetAdapter;
import pacs.app.galmenix.com.user.adapter.HHUserHomeAdapter;
import pacs.app.galmenix.com.user.config.HHUserItemType;
import pacs.app.galmenix.com.user.more.HHAboutAct;
import pacs.app.galmenix.com.user.viewModel.HHUserHomeSetion;
import pacs.app.galmenix.com.user.viewModel.UserItemViewModel;

/**
 * 设置的内容
 */

public class HHSetAct extends HHRecyclerAct<HHSetAdapter, HHDataController> implements HHUserHomeAdapter.OnSetListener {

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onItemClicked(int position) {
        // Rows without a UserItemViewModel are ignored, and the image row has no case here because
        // its switch is handled by onSet.
        HHUserHomeSetion set = adapter.getItem(position);
        UserItemViewModel item = set.t;
        if (item == null) return;
        switch (item.type) {
            case about:
                openAbout();
                break;
            case password:
                UserNavigator.password(this);
                break;
            case feedback:
                UserNavigator.feedback(this);
                break;
            case cache:
                new ClearCacheTask(this).execute();
                break;
            case service:
                // Dials the support number through AppUtils.call.
                AppUtils.call(this, "4008017809");
                break;
        }
    }

    @Override
    protected HHDataController createDataController() {
        // All rows are built locally, so no data controller is supplied.
        return null;
    }

    @Override
    public void onRefresh() {
        Logger.e("onrefresh");
    }

    @Override
    protected void initData() {
        super.initData();
        // The cache row shows this placeholder until CacheSizeTask finishes.
        HHSetAdapter adapter = new HHSetAdapter(buildSettingItems("计算中"), this);
        bindAdapter(adapter);
        loadCacheSize();
    }

    /**
     * Rows come out in a fixed order each time; the (true, "") entries sit between the groups of
     * item rows.
     */
    private ArrayList<HHUserHomeSetion> buildSettingItems(String cache) {
        ArrayList<HHUserHomeSetion> items = new ArrayList<>();
        items.add(new HHUserHomeSetion(true, ""));
        UserItemViewModel item = new UserItemViewModel(getString(R.string.hh_set_clear), HHUserItemType.cache);
        // The cache text is carried in the row's state field.
        item.state = cache;
        items.add(new HHUserHomeSetion(item));
        UserItemViewModel imageConfig = new UserItemViewModel(getString(R.string.hh_set_image_org), HHUserItemType.image);
        // enabled is true when compression is off, meaning original images; onSet stores the
        // inverse of the switch to keep the two in step.
        imageConfig.enabled = !ImageConfig.compress(this);
        items.add(new HHUserHomeSetion(imageConfig));
        items.add(new HHUserHomeSetion(true, ""));
        UserItemViewModel feedback = new UserItemViewModel(getString(R.string.hh_set_feedback), HHUserItemType.feedback);
        items.add(new HHUserHomeSetion(feedback));
        UserItemViewModel change = new UserItemViewModel(getString(R.string.hh_set_password), HHUserItemType.password);
        items.add(new HHUserHomeSetion(change));
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_connect_service), HHUserItemType.service)));
        UserItemViewModel about = new UserItemViewModel(getString(R.string.hh_set_about), HHUserItemType.about);
        items.add(new HHUserHomeSetion(about));
        items.add(new HHUserHomeSetion(true, ""));
        return items;
    }

    /**
     * Rebuilding also re-reads ImageConfig, so the image switch always reflects the stored flag.
     */
    public void updateState(String cache) {
        adapter.setNewData(buildSettingItems(cache));
    }

    private void openAbout() {
        Intent intent = new Intent(this, HHAboutAct.class);
        startActivity(intent);
    }

    private void loadCacheSize() {
        new CacheSizeTask(this).execute();
    }

    /**
     * An inner class, so it can call the activity's progress, toast and updateState methods
     * directly.
     */
    private class ClearCacheTask extends AsyncTask<Void, Void, Integer> {
        private Context context;

        ClearCacheTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            showProgress(null);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The clear blocks on the background thread; the returned 0 carries no meaning.
            AppUtils.clearCache(context);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onCacheCleared(integer);
        }

        protected void onCacheCleared(Integer value) {
            dismissProgress();
            showCenteredToast(getString(R.string.hh_clear_cache_success));
            // The size is set to "0.0M" directly rather than measured again.
            updateState("0.0M");
        }
    }

    private class CacheSizeTask extends AsyncTask<Void, Void, Integer> {
        private Context context;
        /**
         * Stays empty if getCacheSize throws, so the row then shows a blank state.
         */
        private String cacheSize = "";

        CacheSizeTask(Context context) {
            this.context = context;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // Appends ".0M" to the raw result; for example, a result of 12 gives "12.0M".
                cacheSize = AppUtils.getCacheSize(context) + ".0M";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onCacheSizeLoaded(integer);
        }

        protected void onCacheSizeLoaded(Integer value) {
            // Runs in onPostExecute on the main thread, so the adapter can be touched here.
            updateState(cacheSize);
        }
    }

    @Override
    public void onSet(boolean open, UserItemViewModel model) {
        // The switch is inverted: open true stores compression as false.
        ImageConfig.setCompress(this, !open);
    }
}
