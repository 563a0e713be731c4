/*
 * Screen that lists a consultation's images and videos from the intent in a three-column grid and
 * mirrors their upload state live through the MediaUploader listener. Each HHCaseImageModel is
 * mapped to an OptionViewModel whose fields carry the error flag, thumbnail, full URL, video flag
 * and progress. An edit mode swaps the menu to select-all and delete. After a delete, images is
 * trimmed to match the adapter, so positions passed to the image browser still line up.
 */
package pacs.app.galmenix.com.conslulation.create;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.create.adapter.HHUploadImageAdapter;
import pacs.app.galmenix.com.conslulation.create.viewModel.OptionViewModel;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaUploader;
import pacs.app.galmenix.com.media.UploadListener;
import pacs.app.galmenix.com.media.player.HHPlayer;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHUploadImageListAct extends HHRecyclerAct<HHUploadImageAdapter,
        HHDataController> implements UploadListener {

    /**
     * Decides which menu onPrepareOptionsMenu inflates; delItem and selectAllItem are assigned
     * only while it is true.
     */
    private boolean editMode;
    private MenuItem delItem;
    /**
     * Must stay in the same order as the adapter's items, because onItemClicked passes an adapter
     * position straight into this list.
     */
    ArrayList<HHCaseImageModel> images;
    private MenuItem selectAllItem;

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh is turned off, which is why onRefresh has nothing to do.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.error_tips:
                        retryUpload(position);
                        break;
                    case R.id.select:
                        // checkIndex's result enables or disables the delete action after this
                        // item's selection changes, and the select-all title is then brought in
                        // line with the adapter's state.
                        delItem.setEnabled(((HHUploadImageAdapter) HHUploadImageListAct.this.adapter).checkIndex(position));
                        updateSelectAllTitle(((HHUploadImageAdapter) HHUploadImageListAct.this.adapter).isSelectAll());
                        break;
                }
            }
        });
        // Paired with removeListener in finish() and onDestroy(), so uploads keep reporting only
        // while this screen is open.
        MediaUploader.getUploader().addListener(this);
    }

    @Override
    public void finish() {
        MediaUploader.getUploader().removeListener(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        MediaUploader.getUploader().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated again on every invalidateOptionsMenu call from setEditMode, and
        // delete starts disabled until something is selected.
        getMenuInflater().inflate(editMode ? R.menu.hh_upload_list_menu_del : R.menu.hh_upload_list_menu_edit, menu);
        if (editMode) {
            delItem = menu.findItem(R.id.action_del);
            delItem.setEnabled(false);
            selectAllItem = menu.findItem(R.id.action_select_all);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                setEditMode(true);
                adapter.setEditModel();
                return true;
            case R.id.action_del:
                confirmDelete();
                return true;
            case R.id.action_select_all:
                // selectAll returns the resulting state, which drives both the delete action and
                // the select-all title.
                boolean selectAll = adapter.selectAll();
                delItem.setEnabled(selectAll);
                updateSelectAllTitle(selectAll);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateSelectAllTitle(boolean selectAll) {
        selectAllItem.setTitle(selectAll ? R.string.hh_un_select_all : R.string.hh_select_all);
    }


    private void confirmDelete() {
        // With nothing selected, a toast is shown instead of the confirmation dialog.
        if (adapter.haveSelect())
            new AlertDialog.Builder(this)
                    .setMessage(R.string.hh_del_image_notify)
                    .setPositiveButton(R.string.hh_ok, (DialogInterface dialog, int which) -> {
                        doDelete();
                    })
                    .setNegativeButton(R.string.hh_cancel, null)
                    .show();
        else
            showToast(getString(R.string.hh_del_empty));
    }

    private void doDelete() {
        adapter.doDelAction();
        // Must run after doDelAction so images drops the same entries the adapter removed; an
        // empty list then closes the screen.
        syncImages();
        setEditMode(false);
        if (adapter.emptyData())
            finish();
    }

    /**
     * Two-pointer walk that keeps each image whose imageurl matches the next remaining item's
     * hint, assuming the adapter kept its items in their original order. For images [a,b,c] and
     * adapter [a,c]: a matches at i=0 and is kept; for c, i skips b and matches at i=2, giving
     * [a,c]. A null hint matches only a null imageurl, and a hint with no match drops every image
     * after it.
     */
    private void syncImages() {
        ArrayList<HHCaseImageModel> kept = new ArrayList<>();
        int i = 0;
        for (Object item : adapter.getData()) {
            String url = ((OptionViewModel) item).hint;
            while (i < images.size() && (url == null ? images.get(i).imageurl != null : !url.equals(images.get(i).imageurl))) i++;
            if (i < images.size()) kept.add(images.get(i++));
        }
        images = kept;
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidateOptionsMenu();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("hh_title"));
        // The list arrives as a Serializable extra, so it is a copy owned by this screen.
        images = (ArrayList<HHCaseImageModel>) getIntent().getSerializableExtra("hh_images_browser");
        adapter = new HHUploadImageAdapter(buildItems());
        mRecyclerView.setAdapter(adapter);
    }

    private ArrayList<OptionViewModel> buildItems() {
        ArrayList<OptionViewModel> result = new ArrayList<>();
        ArrayList<String> errorList = MediaUploader.getUploader().getErrorList();
        for (HHCaseImageModel model : images) {
            OptionViewModel option = new OptionViewModel();
            // The visible flag marks an item whose URL is in the uploader's failed list, which
            // shows its retry tip.
            if (errorList.contains(model.imageurl)) {
                option.visible.set(true);
            }
            option.title = model.getSmallUrl();
            option.hint = model.imageurl;
            // enabled marks a video, and onItemClicked uses it to choose the player over the image
            // browser.
            option.enabled.set(model.isVideo());
            // Progress starts at 100 for an image that is already uploaded and at 0 otherwise;
            // listener callbacks then move it on.
            option.count.set(model.haveUpload() ? 100 : 0);
            result.add(option);
        }
        return result;
    }

    @Override
    protected void onItemClicked(int pos) {
        // A video plays alone from its full URL, while an image opens the browser over the whole
        // images list at the same position.
        if (((OptionViewModel) adapter.getItem(pos)).enabled.get()) {
            ArrayList<String> urls = Lists.newArrayList();
            urls.add(((OptionViewModel) adapter.getItem(pos)).hint);
            HHPlayer.forward2Play(this, urls, getTitle().toString());
        } else {
            ConsultationRouter.forwardImageBrowser(this, images, pos);
        }
    }

    private void retryUpload(int position) {
        OptionViewModel optionModel = (OptionViewModel) adapter.getItem(position);
        optionModel.visible.set(false);
        // Clears the error flag first, then queues the full URL with the uploader again, and
        // progress comes back through the listener methods.
        MediaUploader.getUploader().addFilePath(optionModel.hint);
    }

    @Override
    public void onSuccess(HHUploadResponse response) {
        // The guard skips updates while adapter is not set, since the listener is registered in
        // initViews and the adapter is created in initData.
        if (adapter != null) adapter.updateSuccess(response.filePath);
    }

    @Override
    public void onFail(String path, String msg) {
        // Only the message reaches the adapter here; the failing path is not passed on.
        if (adapter != null) adapter.updateError(msg);
    }

    @Override
    public void onProgress(int i, String path) {
        if (adapter != null) adapter.updateProgress(i, path);
    }

    @Override
    protected HHDataController createDataController() {
        // This screen makes no requests of its own, so it uses no data controller.
        return null;
    }

    @Override
    public void onRefresh() {

    }
}
