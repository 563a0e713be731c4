/*
 * Base activity that fixes the creation order: set the layout from getLayoutId, bind the Butter
 * Knife fields, then run initViews and then initData.
 */
package pacs.app.galmenix.com.uikit;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class HHActivity extends HHBindActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, so the views exist, and before initViews, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected void initData() {
    }

    abstract protected int getLayoutId();

}
