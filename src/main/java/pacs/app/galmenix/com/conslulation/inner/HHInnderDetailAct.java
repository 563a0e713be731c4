/*
 * Inner consultation detail screen built on HHConsulationDetailAct. Its presenter is an
 * InnerDetailViewModel over the detail controller's data, and several methods cast detailPresenter
 * to that type. Unless the entry is history, the menu offers edit, which opens the inner edit
 * route with the order. It also offers finish, which asks for confirmation, calls
 * HHInnerDataController.finish with the order id and, on success, posts a Del list event tagged
 * inner and closes. History entries also hide the bottom menu and the keyboard.
 */
package pacs.app.galmenix.com.conslulation.inner;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.HHConsulationDetailAct;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.conslulation.inner.data.HHInnerDataController;
import pacs.app.galmenix.com.conslulation.inner.viewmodel.InnerDetailViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHInnderDetailAct extends HHConsulationDetailAct {

    @Override
    protected ConsulationDetailHelper createDetailPresenter() {
        return bindKeyboard();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Built from the detail controller's mData, so dataController must be an
     * HHConsulationDetailController when the presenter is created.
     */
    protected InnerDetailViewModel bindKeyboard() {
        return new InnerDetailViewModel(this, ((HHConsulationDetailController) dataController).mData);
    }

    @Override
    protected HHListEvent.Source getEventSource() {
        return HHListEvent.Source.inner;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The edit and finish menu appears only once the presenter exists, and never for history
        // entries. Opening the overflow prepares the menu again without clearing it.
        if (detailPresenter != null && !isHistory && menu.findItem(R.id.action_inner_edit) == null) {
            inflater.inflate(R.menu.hh_inner_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_inner_edit:
                HHConsulationModel model = ((InnerDetailViewModel) detailPresenter).getDetailData().order;
                ConsultationRouter.editInner(this, model);
                return true;
            case R.id.action_inner_finish:
                showMenuHideKeyboard();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onCloseAskConfirm(DialogInterface dialogInterface, int i) {
        onDiscussSent();
    }

    /**
     * Cancel only closes the dialog; OK runs onCloseAskConfirm, which starts the finish request.
     */
    private void showMenuHideKeyboard() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.hh_inner_finish_tips)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_ok, this::onCloseAskConfirm)
                .show();
    }

    private void onDiscussSent() {
        // The loading shown here is dismissed in onCloseAskResult for both outcomes.
        showLoading();
        showVideoMoreDialog().finish(
                ((InnerDetailViewModel) detailPresenter).getOrderId(),
                this::onCloseAskResult
        );
    }

    /**
     * On success inviteExpert runs; on failure the screen stays open and shows the returned
     * message.
     */
    private void onCloseAskResult(boolean success, String msg) {
        dismissProgress();
        if (success) {
            inviteExpert();
        } else {
            showToast(msg);
        }
    }

    private void inviteExpert() {
        showCenteredToast(getString(R.string.hh_inner_finish_success));
        HHConsulationModel model = ((InnerDetailViewModel) detailPresenter).getDetailData().order;
        // The event type is Del and carries the finished order, tagged with getEventSource(),
        // which is inner here.
        HHListEvent event = new HHListEvent(HHListEventType.Del, model);
        event.mEventSource = getEventSource();
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Created on first use by showVideoMoreDialog and reused for later finish requests.
     */
    private HHInnerDataController innerDataController;

    private HHInnerDataController showVideoMoreDialog() {
        if (innerDataController == null)
            innerDataController = new HHInnerDataController(this);
        return innerDataController;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 22 reloads the detail; every other result goes to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 22) {
            refreshData();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void bindBottomBar() {
        // History entries get neither the bottom menu nor the keyboard; other entries keep the
        // superclass's bottom bar.
        if(isHistory){
            mDetailMenu.setVisibility(View.GONE);
            mKeyBoard.hiddenKeyboard(View.GONE);
        }else super.bindBottomBar();
    }
}
