/*
 * Static helpers for consultation screens: date and relative-time formatting, checks against the
 * signed-in doctor, and the fixed function-panel entries. The methods that take a Context fill the
 * shared sAccount on first use, and later calls reuse it.
 */
package pacs.app.galmenix.com.conslulation.util;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;

public class ConsulationUtils {

    /**
     * Set lazily by registeAccount and shared by every account check below.
     */
    private static AccountManager sAccount;
    public static void registeAccount(Context context){
        sAccount = AccountManager.getInstance(context);
    }

    public static String formatData(String format, long mills){
        // A zero timestamp counts as "unset" and gives an empty string, not the 1970 epoch date.
        if(mills == 0) return "";
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date date = new Date(mills);
        return sf.format(date);
    }

    public static String timeDiff(long created){
        long diff = System.currentTimeMillis() - created;
        // A creation time later than the device clock gives a fixed message instead of a negative
        // duration.
        if(diff < 0) return "时光倒流了";
        return timeFormatString(diff);
    }

    /**
     * Integer division truncates each unit. For example, 5,400,000 ms is 90 min, so hour = 1 and
     * the result is "1小时前". 119 s gives min = 1, which is "刚刚". 25 h gives day = 1, and 45 days
     * gives month = 1.
     */
    public static String timeFormatString(long diff){
        long min = diff / 1000 / 60;
        if(min <= 1) return "刚刚";
        if(min < 60) return min + "分钟前";
        long hour = min / 60;
        if(hour <= 24) return hour + "小时前";
        long day = hour / 24;
        if(day <= 30) return day + "天前";
        long month = day / 30;
        return month + "个月前";
    }

    public static boolean isRequest(Context context,String did){
        if(sAccount == null) registeAccount(context);
        HHDoctorInfo info = sAccount.getmDoctorInfo();
        return info != null && TextUtils.equals(did, info.doctorid);
    }

    /**
     * This method takes no Context, so it cannot register the account. If nothing has called
     * registeAccount or a Context-taking helper yet, it returns false.
     */
    public static boolean isResponse(String did){
        HHDoctorInfo info = sAccount == null ? null : sAccount.getmDoctorInfo();
        return info != null && TextUtils.equals(did, info.doctorid);
    }

    public static boolean haveNurse(Context context){
        return !TextUtils.isEmpty(getNurseId(context));
    }

    public static String getNurseId(Context context){
        if(sAccount == null) registeAccount(context);
        HHDoctorInfo info = sAccount.getmDoctorInfo();
        if(info == null) return null;
        return info.nurseid;
    }

    public static String getYingxiangCode(Context context) {
        if (sAccount == null) registeAccount(context);
        HHDoctorInfo info = sAccount.getmDoctorInfo();
        // Returns an empty string when no doctor info is loaded.
        return info == null ? "" : info.tHospital.yingxiangCode;
    }

    /**
     * Builds a new list on each call, so callers can change it freely. It holds the photo entry
     * and then the camera entry, keyed "photo" and "carmer".
     */
    public static ArrayList<FuncViewItem> getCommonList(){
        ArrayList<FuncViewItem> res = new ArrayList<>();
        res.add(new FuncViewItem(R.drawable.hh_detail_func_image, R.string.hh_detail_func_photos, "photo"));
        res.add(new FuncViewItem(R.drawable.hh_detail_func_carmer, R.string.hh_detail_func_carmer, "carmer"));
        return res;
    }
}
