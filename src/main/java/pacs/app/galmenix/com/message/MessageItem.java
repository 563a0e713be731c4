/*
 * One chat list row: a type code that picks the adapter's layout and binder, plus either a
 * MessageModel or, for evaluation rows, only a rating.
 */
package pacs.app.galmenix.com.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageItem implements MultiItemEntity {
    private int type;
    public float rating;
    private MessageModel model;

    public MessageItem(int type,float rating){
        this.type = type;
        this.rating = rating;
    }

    public MessageItem(int type,MessageModel model){
        this.type = type;
        this.model = model;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public MessageModel getModel(){
        return model;
    }

    /**
     * Codes 2 and 5 are the sent and received image layouts.
     */
    public boolean imageType(){
        return getItemType() == 2||
                getItemType() == 5;
    }
}
