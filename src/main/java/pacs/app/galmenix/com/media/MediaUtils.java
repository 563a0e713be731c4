package pacs.app.galmenix.com.media;

import android.text.TextUtils;
import android.webkit.URLUtil;

import app.galmenix.com.hhsdk.d.StringUtils;

public class MediaUtils {

    public static String mediaUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        //http kaishi
        if (URLUtil.isNetworkUrl(url)) return url;
        else if (url.startsWith("order/"))
            return "https://imgs.cdn.example/" + url;
        return url;
    }

    public static boolean haveInCloud(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (URLUtil.isNetworkUrl(url) || url.startsWith("order/"))
            return true;
        return false;
    }

    public static MediaInfo splitInfo(String src) {
        MediaInfo info = new MediaInfo();
        if (TextUtils.isEmpty(src)) return info;
        String[] result = StringUtils.splitByWholeSeparator(src, split);
        if (result.length == 0) return info;
        if (result.length == 1) {
            if (src.startsWith(split)) {
                info.url = mediaUrl(result[0]);
            } else {
                info.text = result[0];
            }
        }
        if (result.length > 1) {
            info.url = mediaUrl(result[1]);
            info.text = result[0];
        }
        return info;
    }

    private static String split = "||#||";

    public static String convertTextVoice(String text, String voice) {
        String merger = "";
        if (!TextUtils.isEmpty(text)) merger = text;
        if (!TextUtils.isEmpty(voice))
            merger = merger + split + voice;
        return merger;
    }
}
