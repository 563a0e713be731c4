package pacs.app.galmenix.com.main;

import android.content.Context;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.c.UnreadRequest;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.HHVersionDataController;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHUnReadModel;
import app.galmenix.com.hhsdk.model.HHVersionModel;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.application.AppInitializer;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.avchat.NimLoginManager;
import pacs.app.galmenix.com.conslulation.create.DraftCache;

public class HHMainHelp extends HHDataController<HHUnReadModel> {
    private UnReadListener mCallback;
    public HHMainHelp(Context c) {
        super(c);
    }


    public void registeUnRead(UnReadListener listener) {
        mCallback = listener;
    }

    public void initData() {
        NimLoginManager.getInstance().login();
        AppInitializer.main();
        HHVersionDataController controller = new HHVersionDataController(mContext);
        controller.checkVersion((status, info) -> {
            onVersionChecked(status, info);
        });
    }

    private void onVersionChecked(boolean status,HHVersionModel v) {
        if(status) {
            AppUtils.upgradNotify(mContext, v);
        } else {
            DraftCache.checkTemp(mContext);
        }
    }


    boolean normalDoctor() {
        HHDoctorInfo info = AccountManager.getInstance(mContext).getmDoctorInfo();
        if (info != null && info.normalDoctor())
            return true;
        return false;
    }


    void getUnReadFlag() {
        if(!normalDoctor()) return;
        UnreadRequest mRequest = new UnreadRequest();
        request(mRequest, (success, errorMsg) -> {
            onUnReadLoaded(success,errorMsg);
        });
    }

    private void onUnReadLoaded(boolean status,String errorMsg) {
        if(status && mCallback != null) {
            mCallback.onRed(mData.isShowRed);
        }
    }

    public static void checkUnRead() {
        EventBus.getDefault().post(new HHMainEvent());
    }

    interface UnReadListener {
        void onRed(boolean show);
    }
}
