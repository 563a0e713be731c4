/*
 * Shows a protocol document in the inherited web view, picked by the int extra "type" (default 0).
 * initData hands that type to an HHProtocolDataController and asks it for the protocol behind a
 * progress indicator. On success the HTML in the controller's mData is loaded, with every match of
 * the fixed placeholder text replaced by the signed-in doctor's hospital when needEdit() is true.
 * On failure the controller's message is toasted.
 */
package pacs.app.galmenix.com.user;

import android.webkit.WebSettings;

import app.galmenix.com.hhsdk.account.AccountManager;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.HHBrowserAct;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;
import pacs.app.galmenix.com.user.data.HHUserProtocolModel;

public class HHProtocolAct extends HHBrowserAct {
    private HHProtocolDataController dataController;

    @Override
    protected void initViews() {
        super.initViews();
        mWebview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        dataController = new HHProtocolDataController(this, type);
        configWebView();
    }

    private void configWebView() {
        showProgress(null);
        dataController.getProtocol((isSuccess, m) -> {
            onProtocolLoaded(isSuccess, m);
        });
    }

    private void onProtocolLoaded(boolean isSuccess, String m) {
        dismissProgress();
        if (isSuccess) {
            bindWebListeners();
        } else {
            showToast(m);
        }
    }

    private void bindWebListeners() {
        String content = ((HHUserProtocolModel) dataController.mData).content;
        String target = "";
        if (dataController.needEdit()) {
            // replaceAll reads the first argument as a regular expression, and this line needs
            // AccountManager to already hold doctor info, because its hospital field is read
            // without a null check.
            target = content.replaceAll("医院占位符", AccountManager.getInstance(this).getmDoctorInfo().hospital);
        } else {
            target = content;
        }
        // A null base URL loads the string as standalone HTML, so relative links in it have no
        // base to resolve against.
        mWebview.loadDataWithBaseURL(null, target, "text/html", "UTF-8", null);
    }

    @Override
    protected void updateTitle(String title) {
        // The incoming page title is ignored so the bar always shows the protocol string.
        setTitle(R.string.hh_protocol);
    }
}
