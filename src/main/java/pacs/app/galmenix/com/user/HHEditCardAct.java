/*
 * Lets the logged-in doctor replace the certificate card image. The card view shows the current
 * cardurl2 and reports gallery or camera choices back here. The chosen image goes to a lazily
 * created CertificateEditor. Its listener shows the local file as soon as editing starts, and once
 * it reports a URL, writes that URL onto the cached doctor info and closes the screen.
 */
package pacs.app.galmenix.com.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import app.galmenix.com.hhsdk.account.AccountManager;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.user.viewModel.CertificateEditor;
import pacs.app.galmenix.com.user.widget.HHUserCardView;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHEditCardAct extends HHActivity implements HHUserCardView.OnPhotoSelectListener {

    Toolbar mToolbar;
    HHUserCardView mCardView;

    private CertificateEditor photoViewModel;
    /**
     * Set by onTake and read when the camera result (request code 101) arrives.
     */
    private String photoPath;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        requestPermissions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhedit_card;
    }

    @Override
    protected void initData() {
        // Reads the doctor info without a null check, so this screen expects a logged-in account.
        String url = AccountManager.getInstance(this).getmDoctorInfo().cardurl2;
        mCardView.setUrl(url);
        mCardView.addOnSelectListener(this);
    }

    private void requestPermissions(){
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissionsIfNeeded(permissions, 100);
    }

    @Override
    public void onPick() {
        UserNavigator.onPicker(this);
    }

    @Override
    public void onTake() {
        photoPath = UserNavigator.onTakePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        // Only codes 100 and 101 are handled; any other successful result is ignored.
        switch (requestCode) {
            // picked from the gallery
            case 100:
                if (data == null) return;
                Uri uri = data.getData();
                CertificateEditor editor = getPhotoViewModel();
                editor.edit(ImageOptions.convertUri(uri, this));
                break;
            // taken with the camera into photoPath
            case 101:
                editor = getPhotoViewModel();
                editor.edit(photoPath);
                break;
        }
    }

    /**
     * Unlike the registration screen, uploadEnabled is left unchanged here, and onSuccess receives
     * the URL that saveCardUrl stores.
     */
    private CertificateEditor getPhotoViewModel(){
        if (photoViewModel == null) {
            photoViewModel = new CertificateEditor(this);
            photoViewModel.listener = new CertificateEditor.UploadListener() {
                @Override
                public void onStart(String path) {
                    mCardView.setLocalFile(path);
                }

                @Override
                public void onSuccess(String url) {
                    saveCardUrl(url);
                }
            };
        }
        return photoViewModel;
    }

    /**
     * Assigns the URL onto the doctor info object held by AccountManager; nothing here persists it
     * further before the screen closes.
     */
    private void saveCardUrl(String url){
        AccountManager.getInstance(this).getmDoctorInfo().cardurl2 = url;
        finish();
    }
}
