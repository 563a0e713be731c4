/*
 * Turns a loaded talk model into the ordered list of chat items shown on screen, optionally led by
 * a notice, and answers position-based actions on that list: copying a message's text and opening
 * its media. The list is built once in the constructor and handed out as the same object, so the
 * adapter and these actions work on one shared list.
 */
package pacs.app.galmenix.com.conslulation.mdt;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.mdt.data.HHMdtTalkModel;
import pacs.app.galmenix.com.media.player.HHPlayer;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageListBuilder;
import pacs.app.galmenix.com.application.AppUtils;

class DiscussMessageList {
    private Context context;
    private ArrayList<MessageItem> messageItems;

    DiscussMessageList(Context context,HHMdtTalkModel talkModel,String tips) {
        this.context = context;
        messageItems = MessageListBuilder.getMessagelist(talkModel.orderaskList, context);
        // Inserting the notice at index 0 moves every message down one place, so positions passed
        // to the methods below count the notice too.
        if(!TextUtils.isEmpty(tips)) messageItems.add(0, MessageListBuilder.createNotify(tips));
    }

    ArrayList<MessageItem> getMessages() {
        return messageItems;
    }

    int getCount() {
        return messageItems != null ? messageItems.size() : 0;
    }

    void copyMessage(int position){
        String copyContent = messageItems.get(position).getModel().content;
        if(!TextUtils.isEmpty(copyContent))
            AppUtils.copy(copyContent,context);
    }

    // A single video is played directly; otherwise all images open in the browser at the tapped one.
    void forwardImage(int position) {
        if(messageItems == null) return;
        MessageItem item = messageItems.get(position);
        if (item.getModel().isVideo() && item.getModel().images.size() == 1) {
            ArrayList<String> paths = Lists.newArrayList();
            paths.add(item.getModel().images.get(0).imageurl);
            HHPlayer.forward2Play(context, paths, "");
        } else {
            // Any other tap gathers the photos of every image message into one list. The index
            // counts the photos that come before the tapped item. For items [2 photos, text, 3
            // photos] and position 2 the index is 2, which is the tapped item's first photo.
            ArrayList<HHCaseImageModel> photos = Lists.newArrayList();
            int index = 0;
            for (MessageItem i : messageItems) {
                if(i.getModel() == null) continue;
                if (i.getModel().isImage()){
                    if(messageItems.indexOf(i) < position) index += i.getModel().images.size();
                    photos.addAll(i.getModel().images);
                }
            }
            ConsultationRouter.forwardImageBrowser(context, photos, index);
        }
    }
}
