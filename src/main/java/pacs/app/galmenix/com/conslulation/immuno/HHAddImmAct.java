/*
 * Screen that builds its data controller during initData and immediately asks it for the list;
 * only a failure is acted on, shown as a toast of the returned message.
 */
package pacs.app.galmenix.com.conslulation.immuno;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.immuno.data.HHAddImmDC;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHAddImmAct extends HHActivity {
    private HHAddImmDC dataController;
    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhadd_imm;
    }

    @Override
    protected void initData() {
        super.initData();
        dataController = new HHAddImmDC(this);
        dataController.getImmList((result, msg) -> onImmListLoaded(result, msg));
    }

    /**
     * A successful load takes no action here.
     */
    private void onImmListLoaded(boolean result, String msg) {
        if (!result) showToast(msg);
    }
}
