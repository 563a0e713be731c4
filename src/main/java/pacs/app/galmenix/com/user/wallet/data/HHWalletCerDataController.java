/*
 * Keeps a wallet certificate in memory, turns it into rows for the certification list, and sends
 * field updates to the server. The update methods that take a listener only send requests. The
 * local copy changes only through the overloads without a listener and updateCard2Url. getBankName
 * looks up a bank by card number and caches the reply, which getBankNameFromInfo and getBankId
 * then read. cerInfoComplate decides whether the required fields are filled in.
 */
package pacs.app.galmenix.com.user.wallet.data;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.GsonRequest;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;
import pacs.app.galmenix.com.user.wallet.data.request.BankNameRequest;
import pacs.app.galmenix.com.user.wallet.data.request.UpdateUserBaseRequest;
import pacs.app.galmenix.com.user.wallet.entity.HHCerInputType;
import pacs.app.galmenix.com.user.wallet.entity.HHWalletCerEntity;

public class HHWalletCerDataController extends HHDataController<HHWalletCertificate> {

    /**
     * Stays null with the one-argument constructor. createItems, getValue, getPhotoUrl, isCardIdOK
     * and the local setters dereference it, so they need the two-argument constructor. Only
     * cerInfoComplate checks it for null.
     */
    private HHWalletCertificate mCerInfo;
    private HHBankInfo mBankInfo;

    public HHWalletCerDataController(Context context, HHWalletCertificate info) {
        super(context);
        mCerInfo = info;
    }
    public HHWalletCerDataController(Context context) {
        super(context);
    }
    /**
     * Without onlyCard the list is: name (not editable), bank card (editable), bank name only when
     * a card number exists, then the ID card row, which is always last. Example: with no card
     * number the list has three rows, with a card number four, and with onlyCard one.
     */
    public ArrayList<HHWalletCerEntity> createItems(boolean onlyCard) {
        HHDoctorInfo info = AccountManager.getInstance(mContext).getmDoctorInfo();
        ArrayList<HHWalletCerEntity> list = new ArrayList<>();
        if (!onlyCard) {
            list.add(new HHWalletCerEntity(formatText(R.string.hh_wallet_cer_name, info.name), false));
            String v = mCerInfo.bacctid;
            boolean empty = TextUtils.isEmpty(v);
            // An empty string here makes the adapter show the row's default hint instead of text.
            String bank = empty ? "" : formatText(R.string.hh_wallet_cer_bank_id, StringUtils.formartBankNumber(v));
            HHWalletCerEntity ca = new HHWalletCerEntity(bank, true);
            ca.mType = HHCerInputType.Bank;
            list.add(ca);
            if (!empty) list.add(new HHWalletCerEntity(formatText(R.string.hh_wallet_cer_bank_name, mCerInfo.bacctbank), false));
        }
        // A null card id becomes "" so the formatted string does not contain the text "null".
        String cardid = mCerInfo.cardId != null ? mCerInfo.cardId : "";
        HHWalletCerEntity head = new HHWalletCerEntity(formatText(R.string.hh_wallet_cer_section_card, cardid), true);
        head.mType = HHCerInputType.CardId;
        list.add(head);
        return list;
    }

    public String getValue(HHCerInputType type) {
        switch (type) {
            case CardId:
                return mCerInfo.cardId;
            case Bank:
                return mCerInfo.bacctid;
            default:
                return "";
        }
    }

    public String getPhotoUrl() {
        return mCerInfo.cardurl2;
    }

    private String formatText(int strid, String v) {
        return mContext.getString(strid, v);
    }

    public void updatePhoto(String url, ResultListener listener) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL is reported as a failure and no request is sent.
            listener.onResult(false, "图片上传失败");
        } else {
            request(new UpdateUserBaseRequest(ImmutableMap.of("cardurl2", url)), listener);
        }
    }
    public void updateCardId(String newCardId, ResultListener listener) {
        request(new UpdateUserBaseRequest(ImmutableMap.of("cardId", newCardId)), listener);
    }

    public void updateCardId(String newCardId) {
        mCerInfo.cardId = newCardId;
    }

    public void getBankName(String id, ResultListener listener) {
        BankNameRequest request = new BankNameRequest(ImmutableMap.of("bacctid", id));
        // The reply is parsed into HHBankInfo and stored before success is reported. Errors go
        // through createErrorListener.
        addRequest(new GsonRequest<HHBankInfo>(request, info -> {
            onBankInfoLoaded(listener, info);
        }, createErrorListener(listener)));
    }

    private void onBankInfoLoaded(ResultListener listener, HHBankInfo info) {
        mBankInfo = info;
        listener.onResult(true, null);
    }

    public void updateBankInfo(String bankId, String bankName, String cardNumber, ResultListener listener) {
        String name = AccountManager.getInstance(mContext).getmDoctorInfo().name;
        request(new UpdateUserBaseRequest(ImmutableMap.of("bacctbank", bankName,
                "bacctid", cardNumber,
                "bacctbankid", bankId,
                "bacctname", name)), listener);
    }

    public void updateBankInfo(String bankName, String cardNumber) {
        mCerInfo.bacctbank = bankName;
        mCerInfo.bacctid = cardNumber;

    }

    /**
     * Valid only after getBankName has succeeded, because mBankInfo is null before that. getBankId
     * has the same precondition.
     */
    public String getBankNameFromInfo() {
        return mBankInfo.bankinfo.bacctbank;
    }
    public String getBankId() {
        return mBankInfo.bankinfo.bacctbankid;
    }
    /**
     * Only a length of 15 or 18 passes; for example 17 characters returns false. canWithdraw on
     * the home screen uses the same rule.
     */
    public boolean isCardIdOK() {
        if (mCerInfo.cardId == null || mCerInfo.cardId.isEmpty()) return false;
        int size = mCerInfo.cardId.length();
        return size == 15 || size == 18;
    }

    /**
     * With hasFront true, a valid card id and a photo URL are required. With hasFront false, a
     * bank card number is required as well. A null mCerInfo returns false.
     */
    public boolean cerInfoComplate(boolean hasFront) {
        if (mCerInfo != null) {
            if (!isCardIdOK()) return false;
            if (hasFront) {
                return !TextUtils.isEmpty(mCerInfo.cardurl2);
            } else {
                return !(TextUtils.isEmpty(mCerInfo.cardurl2) || TextUtils.isEmpty(mCerInfo.bacctid));
            }
        }
        return false;
    }

    public void updateCard2Url(String cardurl2) {
        mCerInfo.cardurl2 = cardurl2;
    }
}
