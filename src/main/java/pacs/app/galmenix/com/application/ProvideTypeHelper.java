/*
 * Maps a service-type string to its UI resources: a drawable icon, a time-label prefix, expert and
 * create title strings, and maps a list position back to a type. All methods are static and keep
 * no state. A null or empty type never throws; each method falls back to 0, an empty string, a
 * default title or false.
 */
package pacs.app.galmenix.com.application;

import android.text.TextUtils;

import pacs.app.galmenix.com.R;

public class ProvideTypeHelper {
    /**
     * Returns 0 for null, empty or any type other than the three listed, so a result of 0 here
     * means there is no icon.
     */
    public static int getTypeIcon(String type) {
        if (TextUtils.isEmpty(type)) return 0;
        switch (type) {
            case "video":
                return R.drawable.hh_provide_type_video;
            case "feidao":
                return R.drawable.hh_provide_type_feidao;
            case "shuzhong_bingli":
                return R.drawable.hh_provide_type_shuzhong;
            default:
                return 0;
        }
    }

    /**
     * Each known label ends with two spaces ahead of whatever is appended after it; null, empty or
     * unknown types give "".
     */
    public static String getTypeTimeHeader(String type) {
        if (TextUtils.isEmpty(type)) return "";
        switch (type) {
            case "video":
                return "视频时间  ";
            case "feidao":
                return "手术时间  ";
            case "shuzhong_bingli":
                return "预计时间  ";
        }
        return "";
    }

    /**
     * True only for exactly "feidao"; TextUtils.equals also handles null, so a null type gives
     * false instead of throwing.
     */
    public static boolean formatDay(String type) {
        return TextUtils.equals(type,"feidao");
    }

    /**
     * The two fallbacks differ: null or empty gives hh_find_expert, while an unrecognised
     * non-empty type gives hh_title_expert_normal.
     */
    public static int getExpertTitle(String type) {
        if (TextUtils.isEmpty(type)) return R.string.hh_find_expert;
        switch (type) {
            case "video":
                return R.string.hh_title_expert_video;
            case "feidao":
                return R.string.hh_title_expert_feidao;
            case "shuzhong_bingli":
                return R.string.hh_title_expert_shuzhong_bingli;
            case "gene_test":
                return R.string.hh_title_expert_gene;
            case "immuno":
                return R.string.hh_title_expert_immuno;
            default:
                return R.string.hh_title_expert_normal;
        }
    }

    /**
     * Unlike getExpertTitle, "shuzhong_bingli" has no case here, so it gets the same normal title
     * as an empty type.
     */
    public static int getCreateTitle(String type) {
        if (TextUtils.isEmpty(type)) return R.string.hh_create_normal_title;
        switch (type) {
            case "video":
                return R.string.hh_create_video_title;
            case "feidao":
                return R.string.hh_create_feidao_title;
            case "gene_test":
                return R.string.hh_create_normal_gene;
            case "immuno":
                return R.string.hh_create_normal_immuno;
            default:
                return R.string.hh_create_normal_title;
        }
    }

    /**
     * Only positions 0 to 2 map to a type; any other value, including a negative one, returns
     * null.
     */
    public static String getTypeByPosition(int position) {
        switch (position) {
            case 0:
                return "normal";
            case 1:
                return "video";
            case 2:
                return "feidao";
        }
        return null;
    }
}
