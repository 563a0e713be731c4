/*
 * Shows the about screen from activity_hhabout with a toolbar and the app's version line.
 */
package pacs.app.galmenix.com.user.more;

import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.uikit.HHActivity;

/**
 * About, opened from the settings' row: the app's name, its version and what it is for.
 */
public class HHAboutAct extends HHActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhabout;
    }

    @Override
    protected void initViews() {
        // The version text comes from AppUtils.getVersionStr and replaces whatever about_version
        // holds in the layout.
        setupToolbar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.about_version)).setText(AppUtils.getVersionStr(this));
    }
}
