/*
 * Splits a raw message string into text and a voice URL through MediaUtils, and keeps the prefix
 * separate only when a voice part exists.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import android.text.TextUtils;

import pacs.app.galmenix.com.media.MediaInfo;
import pacs.app.galmenix.com.media.MediaUtils;

public class HHConsMessage {
    public String prefix;
    public String content;
    public String voice;

    public HHConsMessage(String content, String prefix) {
        this.prefix = prefix;
        MediaInfo mediaInfo = MediaUtils.splitInfo(content);
        this.content = mediaInfo.text;
        this.voice = mediaInfo.url;
        // With no voice URL the prefix is folded into the text, so a prefix "Re: " and text "ok"
        // become content "Re: ok" with an empty prefix.
        if (TextUtils.isEmpty(voice)) {
            this.content = prefix + this.content;
            this.prefix = "";
        }
    }

    public boolean haveVoice() {
        return !TextUtils.isEmpty(voice);
    }

    public boolean haveContent() {
        return !TextUtils.isEmpty(content);
    }
}
