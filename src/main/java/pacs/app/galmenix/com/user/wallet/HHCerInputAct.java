/*
 * Edits one wallet certificate value, either the ID card number or a bank card number, chosen by
 * the "type" extra. A card ID is submitted through HHWalletCerDataController.updateCardId. A bank
 * number first goes through getBankName; then submitBankInfo reads the bank name and id that the
 * controller now holds and calls updateBankInfo. On success, the type, the value and, for banks,
 * the bank name come back in the result intent. On failure a toast is shown and the screen stays
 * open. The progress indicator stays up across the whole bank chain.
 */
package pacs.app.galmenix.com.user.wallet;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;

import com.xw.repo.XEditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.user.wallet.data.HHWalletCerDataController;
import pacs.app.galmenix.com.user.wallet.entity.HHCerInputType;

public class HHCerInputAct extends HHActivity {
    XEditText mEditText;
    Toolbar mToolbar;

    private HHWalletCerDataController dataController;
    /**
     * Set in initData, and read later by onSave and both result handlers to pick the branch and
     * tag the result.
     */
    HHCerInputType type;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhcer_input;
    }

    @Override
    protected void initData() {
        super.initData();
        type  = HHCerInputType.convertType(getIntent().getStringExtra("type"));
        setTitle(type.getTitle());
        mEditText.setHint(type.getHint());
        String value = getIntent().getStringExtra("value");
        // For bank numbers the input takes digits only and groups them 4-4-4-4-4, separated by
        // spaces, so getTextTrimmed is used wherever the number is sent.
        if(type == HHCerInputType.Bank){
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditText.setSeparator(" ");
            mEditText.setPattern(new int[]{4,4,4,4,4});
        }
        // The current value is loaded only after the input type and pattern are set. The cursor
        // moves to the end only when there is a value to move past.
        mEditText.setTextEx(value);
        if(!TextUtils.isEmpty(value)) {
            mEditText.setSelection(mEditText.getText().length());
        }

        dataController = new HHWalletCerDataController(this);
    }

    protected void onSave(){
        // Empty input is ignored with no message.
        if(TextUtils.isEmpty(mEditText.getText().toString())){
            return;
        }
        // Every type other than CardId goes down the bank path.
        if(type == HHCerInputType.CardId){
            submitCardId();
        }else{
            queryBankName();
        }
    }


    private void submitCardId(){
        showProgress(null);
        dataController.updateCardId(mEditText.getTextTrimmed(), (ret, err) -> onCardUpdateResult(ret, err));
    }

    private void onCardUpdateResult(boolean isOK, String error){
        dismissProgress();
        if(isOK){
            Intent i = new Intent();
            i.putExtra("type",type.getStringType());
            // The returned value is the text as displayed, not the trimmed text passed to
            // updateCardId.
            i.putExtra("value",mEditText.getText().toString());
            setResult(RESULT_OK,i);
            finish();
        }else{
            showToast(error);
        }
    }

    private void queryBankName(){
        showProgress(null);
        String cardId = mEditText.getTextTrimmed();
        dataController.getBankName(cardId, (isOK, err) -> onBankNameResult(isOK, err));
    }

    private void onBankNameResult(boolean isOK,String error){
        // On success the progress indicator is deliberately kept open, because submitBankInfo
        // starts the next request. It is closed in onBankInfoResult or in the failure branch here.
        if(isOK) submitBankInfo();
        else {
            dismissProgress();
            showToast(error);
        }
    }

    private void submitBankInfo(){
        String cardId = mEditText.getTextTrimmed();
        // These two reads depend on the controller having stored the answer to the preceding
        // getBankName call, so they must only run after that call succeeds.
        String name = dataController.getBankNameFromInfo();
        String id = dataController.getBankId();
        // The card number and name are captured in the callback, so the result reports exactly
        // what was submitted, even if the text changes during the request.
        dataController.updateBankInfo(id,name,cardId,(isOK,err)->onBankInfoResult(cardId,name,isOK,err));
    }

    private void onBankInfoResult(String card,String bankName,boolean isOK, String error){
        dismissProgress();
        if(isOK){
            Intent i = new Intent();
            i.putExtra("type",type.getStringType());
            i.putExtra("value",card);
            i.putExtra("name",bankName);
            setResult(RESULT_OK,i);
            finish();
        }else{
            showToast(error);
        }
    }
}
