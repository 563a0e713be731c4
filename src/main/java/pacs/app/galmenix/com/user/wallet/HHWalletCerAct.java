/*
 * Lists the wallet certificate entries built from the HHWalletCertificate passed as the "cer"
 * extra, with a photo card view added as the list footer. Tapping an editable row opens
 * HHCerInputAct with the current value under request 99. The returned value is written into the
 * controller and the rows are rebuilt. The footer lets the user pick or take a photo. The result
 * is handed to a lazily created CertificateEditor, which shows the local file on the card and
 * stores the uploaded URL in the controller. Save finishes with RESULT_OK only when the controller
 * reports the information complete.
 */
package pacs.app.galmenix.com.user.wallet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;
import pacs.app.galmenix.com.user.UserNavigator;
import pacs.app.galmenix.com.user.viewModel.CertificateEditor;
import pacs.app.galmenix.com.user.wallet.adapter.HHWalletCerAdapter;
import pacs.app.galmenix.com.user.wallet.data.HHWalletCerDataController;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;
import pacs.app.galmenix.com.user.wallet.entity.HHCerInputType;
import pacs.app.galmenix.com.user.wallet.entity.HHWalletCerEntity;
import pacs.app.galmenix.com.user.widget.HHUserCardView;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHWalletCerAct extends HHRecyclerAct {

    private HHUserCardView cardView;
    /**
     * Read from the intent in initData and passed to createItems and cerInfoComplate, so both the
     * rows shown and the completeness check depend on it.
     */
    private boolean onlyCard;
    private CertificateEditor photoViewModel;
    /**
     * Holds the path returned when the camera is launched, because the request 101 branch reads
     * the photo path from here rather than from the result intent.
     */
    private String pendingPhotoPath;

    @Override
    protected HHDataController createDataController() {
        return createWalletDataController();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh is turned off, and onRefresh below is empty to match.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
    }

    @Override
    protected void initData() {
        super.initData();
        onlyCard = getIntent().getBooleanExtra("onlyCard", false);

        if (onlyCard) {
            setTitle(R.string.hh_user_edit);
        }

        refreshItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhwallet_cer;
    }

    @Override
    public void onRefresh() {

    }

    protected HHWalletCerDataController createWalletDataController() {
        // A cast failure or a null certificate here depends on what the caller put under "cer".
        return new HHWalletCerDataController(this, (HHWalletCertificate) getIntent().getSerializableExtra("cer"));
    }

    @Override
    protected void onItemClicked(int position) {
        HHWalletCerEntity item = (HHWalletCerEntity) ((HHWalletCerAdapter) adapter).getItem(position);
        // Rows whose canEdit is false ignore taps.
        if (item.canEdit) {
            startInputAct(item.mType);
        }
    }

    protected void onSave() {
        // Incomplete data gets a specific card-ID message when isCardIdOK fails; otherwise it gets
        // the general incomplete-info message.
        if (((HHWalletCerDataController) dataController).cerInfoComplate(onlyCard)) {
            finishWithResult();
        } else {
            if(!((HHWalletCerDataController) dataController).isCardIdOK()){
                showToast(getString(R.string.hh_null_card_id));
                return;
            }
            showToast(getString(R.string.hh_wallet_cer_error_info));
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void refreshItems() {
        // The adapter and the footer card are created only on the first call. Later calls just
        // swap in new rows, so the same cardView, and any photo shown in it, stays in place.
        if (isAdapterNull()) {
            HHWalletCerAdapter hhWalletCerAdapter = new HHWalletCerAdapter(((HHWalletCerDataController) dataController).createItems(onlyCard));
            hhWalletCerAdapter.addFooterView(createCardFooter());
            bindAdapter(hhWalletCerAdapter);
        } else {
            ((HHWalletCerAdapter) adapter).setNewData(((HHWalletCerDataController) dataController).createItems(onlyCard));
        }
    }

    private View createCardFooter() {
        cardView = new HHUserCardView(this, null);
        cardView.addOnSelectListener(new HHUserCardView.OnPhotoSelectListener() {
            @Override
            public void onPick() {
                UserNavigator.onPicker(HHWalletCerAct.this);
            }

            @Override
            public void onTake() {
                // The path is saved before the camera returns so that the request 101 branch can
                // pass it to the editor.
                pendingPhotoPath = UserNavigator.onTakePhoto(HHWalletCerAct.this);
            }
        });
        cardView.setUrl(((HHWalletCerDataController) dataController).getPhotoUrl());
        return cardView;
    }

    private void startInputAct(HHCerInputType type) {
        Intent i = new Intent(this, HHCerInputAct.class);
        i.putExtra("value", ((HHWalletCerDataController) dataController).getValue(type));
        i.putExtra("type", type.getStringType());
        // Request 99 is matched by the first case in onActivityResult.
        startActivityForResult(i, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // value edited in HHCerInputAct
                case 99:
                    if (data == null) return;
                    HHCerInputType type = HHCerInputType.convertType(data.getStringExtra("type"));
                    String valueStr = data.getStringExtra("value");
                    // Every type other than CardId is treated as a bank update, using the "name"
                    // extra that HHCerInputAct adds only on its bank path.
                    if (type == HHCerInputType.CardId) {
                        ((HHWalletCerDataController) dataController).updateCardId(valueStr);
                    } else {
                        ((HHWalletCerDataController) dataController).updateBankInfo(data.getStringExtra("name"), valueStr);
                    }
                    // Rebuilding the rows shows the edited value straight away.
                    refreshItems();
                    break;
                // photo picked from the gallery
                case 100:
                    if (data == null) return;
                    Uri localUri = data.getData();
                    // The picked content URI is turned into a local path with
                    // ImageOptions.convertUri before editing.
                    this.getPhotoViewModel().edit(ImageOptions.convertUri(localUri, this));
                    break;
                // photo taken with the camera
                case 101:
                    // If no camera launch has set pendingPhotoPath, null is passed on.
                    this.getPhotoViewModel().edit(pendingPhotoPath);
                    break;
            }
        }
    }

    private CertificateEditor getPhotoViewModel(){
        // The editor and its listener are created once, on first use, and reused for every later
        // photo.
        if(this.photoViewModel == null) {
            this.photoViewModel = new CertificateEditor(this);
            this.photoViewModel.listener = new CertificateEditor.UploadListener() {
                @Override
                public void onStart(String path) {
                    // The local file is shown on the card as soon as work starts, before any URL
                    // exists.
                    HHWalletCerAct.this.cardView.setLocalFile(path);
                }

                @Override
                public void onSuccess(String url) {
                    HHWalletCerAct.this.updateCardUrl(url);
                }
            };
        }
        return this.photoViewModel;
    }

    /**
     * Only the controller's stored URL changes here; the card view keeps the local file set in
     * onStart.
     */
    private void updateCardUrl(String url){
        ((HHWalletCerDataController)dataController).updateCard2Url(url);
    }
}
