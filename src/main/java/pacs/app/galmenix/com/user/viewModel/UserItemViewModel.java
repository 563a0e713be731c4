/*
 * Holds one row of a user settings list: label, type, an optional notification text, and a state
 * caption derived from a boolean. Only online and sameHospital types get captions, so other rows
 * keep whatever state they have.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.text.TextUtils;

import pacs.app.galmenix.com.user.config.HHUserItemType;

public class UserItemViewModel {
    public String state;
    public String name;
    public boolean enabled;
    public String notifyText;
    public HHUserItemType type;

    public UserItemViewModel(String name, HHUserItemType type) {
        this.name = name;
        this.type = type;
    }

    public String updateState(boolean online) {
        switch (type) {
            case online:
                // For online, true reads as accepting consultations; for sameHospital, as visible.
                state = online ? "正在接诊" : "暂不接诊";
                break;
            case sameHospital:
                state = online ? "可见" : "不可见";
                break;
            default:
                break;
        }
        return state;
    }

    /**
     * A null or empty notifyText means no badge.
     */
    public boolean haveNotify(){
        return !TextUtils.isEmpty(notifyText);
    }

}
