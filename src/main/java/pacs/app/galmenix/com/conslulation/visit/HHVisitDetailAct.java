/*
 * Customizes the consultation detail screen for visit orders. It installs a VisitDetailPresenter,
 * and the casts below rely on that. A confirm event opens HHConfirmAct, and a pay tap opens
 * payment. Their results come back through onActivityResult under codes 7777 and 19. The handlers
 * then refresh the messages, bottom bar and order status.
 */
package pacs.app.galmenix.com.conslulation.visit;

import android.content.Intent;
import android.view.View;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.HHConsulationDetailAct;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.message.HHMessageAdapter;

public class HHVisitDetailAct extends HHConsulationDetailAct {
    @Override
    protected ConsulationDetailHelper createDetailPresenter() {
        // Every cast of detailPresenter to VisitDetailPresenter in this class depends on this
        // method returning that type.
        return bindKeyboard();
    }

    @Override
    protected void onChildItemClick(View view, int position) {
        if(R.id.pay_layout == view.getId()){
            // Uses the same 19 that onActivityResult checks for the payment result.
            ConsultationRouter.pay(this, ((VisitDetailPresenter)detailPresenter).getDetailData().order, 19);
        } else {
            super.onChildItemClick(view, position);
        }
    }

    protected VisitDetailPresenter bindKeyboard(){
        return new VisitDetailPresenter(this, ((HHConsulationDetailController)dataController).mData);
    }

    @Override
    public void handleEvent(HHCEvent event) {
        if(event.type == HHCEventType.Visit_Confirm) ((VisitDetailPresenter)detailPresenter).confirm();
        else super.handleEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(RESULT_OK == resultCode){
           // A payment result replaces the adapter data with the presenter's updated list and
           // refreshes the order status.
           if(requestCode == 19){
               ((HHMessageAdapter)adapter).setNewData(((VisitDetailPresenter)detailPresenter).getPaySuccessList());
               updateOrderStatus("");
           } else if(requestCode == 7777) {
               handleConfirmResult(data);
           }
        }
        // The parent handler always runs too, whatever the code or result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleConfirmResult(Intent data){
        // HHConfirmAct always sends an intent with RESULT_OK, so null data is ignored rather than
        // treated as a confirmation.
        if(data == null) return;

        showMenuHideKeyboard();
        refreshData();
        updateOrderStatus("");
    }

    @Override
    protected void onTotalReplySuccess() {
        ((VisitDetailPresenter)detailPresenter).paid = false;
    }

    @Override
    protected void onEvaluationSupplementSuccess() {
        showMenuHideKeyboard();
        ((VisitDetailPresenter)detailPresenter).paid = false;
    }

    /**
     * Updates the presenter's control before redrawing the bottom bar, so the bar reflects the
     * confirmed time.
     */
    private void showMenuHideKeyboard(){
        ((VisitDetailPresenter)detailPresenter).confirmed();
        bindBottomBar();
    }

}
