/*
 * Shows a list of tags in an anchored popup. Tapping a tag reports it and closes the popup, and
 * tapping the background just closes it. parserView finds the tag view and the background, so it
 * must have run before bindData or show.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.tagView.TagModel;
import pacs.app.galmenix.com.uikit.tagView.TagView;
import pacs.app.galmenix.com.uikit.widget.BasePopup;

class TagPopup extends BasePopup {
    private TagView tagView;
    private View bgView;
    private TagView.OnTagClickListener listener;

    TagPopup(Context context) {
        super(context);
    }

    @Override
    public void parserView(View view) {
        tagView = view.findViewById(R.id.tag_view);
        tagView.setOnTagClickListener(this::onTagClicked);
        bgView = view.findViewById(R.id.bg);
        bgView.setOnClickListener(this::onBgClick);
    }

    private void onTagClicked(TagModel t, int position){
        // The listener is optional, but dismiss runs either way.
        if(listener != null) listener.onTagClick(t, position);
        dismiss();
    }

    private void onBgClick(View v) {
        dismiss();
    }

    void setOnTagClickListener(TagView.OnTagClickListener listener){
        this.listener = listener;
    }

    public void bindData(ArrayList<TagModel> tags){
        // tagView comes from parserView, so this needs the layout to be parsed first.
        tagView.addTags(tags);
    }

    @Override
    public int getViewLayout() {
        return R.layout.hh_expert_tag_list;
    }

    public void show(View target){
        showAnchored(target);
        // The background fades in after the popup is shown.
        fadeIn(bgView);
    }
}
