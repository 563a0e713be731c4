/*
 * Shows one expert row: bound model, avatar, type icons, price and tags. bindData passes the data
 * to each child view and then sizes introView so the name fits beside everything else on a
 * screen-wide row.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ExpertInfoViewBinding;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.utils.ImageOptions;
import pacs.app.galmenix.com.utils.TextWidthUtil;

public class HHExpertView extends FrameLayout {
    ExpertInfoViewBinding binding;

    public HHExpertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.hh_expert_info_view, this, false);
        addView(binding.getRoot());
    }

    public void bindData(HHExpertInfo data, boolean fromSearch) {
        binding.setModel(data);
        ImageLoader.getInstance().displayImage(data.photo,
                binding.avatarView, ImageOptions.getUserOptions());
        // The type and price models are set before the getShowWidth calls below, which read them.
        binding.typeView.bindModel(data.getTypeViewmodel());
        binding.priceView.setModel(data.getPriceViewModel());
        data.initTags(getContext());
        binding.tagsView.mode = 2;
        binding.tagsView.addTags(data.getmTagModels());
        int wageWidth = 0;
        int wagePaddingWidth = 0;
        // The today-reply text, and its 16dp padding, only take up width when the expert has one.
        if (data.hasTodayReply){
            wageWidth = TextWidthUtil.getStringWidth(data.todayReply, 11, 0);
            wagePaddingWidth = QMUIDisplayHelper.dpToPx(16);
        }
        int nameWidth = TextWidthUtil.getStringWidth(data.name, 15, Typeface.BOLD);
        int typeViewWidth;
        // Search results reserve a fixed 8dp instead of measuring the type icons.
        if (fromSearch){
            typeViewWidth = QMUIDisplayHelper.dpToPx(8);
        } else {
            typeViewWidth = binding.typeView.getShowWidth();
        }
        int priceViewWidth = binding.priceView.getShowWidth();
        int textWidth = QMUIDisplayHelper.dpToPx(70);
        int paddingWidth = 0;
        paddingWidth += QMUIDisplayHelper.dpToPx(14);
        paddingWidth += QMUIDisplayHelper.dpToPx(14);
        paddingWidth += wagePaddingWidth;
        paddingWidth += QMUIDisplayHelper.dpToPx(14);
        // The space left is the screen width minus the reply, price and type widths, 70dp for text
        // and 42dp of padding (58dp with a reply).
        int max = QMUIDisplayHelper.getScreenWidth(getContext()) - wageWidth - priceViewWidth - typeViewWidth - textWidth - paddingWidth;
        // The width becomes the smaller of the name width and the space left. For example, a name
        // of 200px with 350px left gives 200, so short names don't stretch.
        if (nameWidth < max){
            max = nameWidth;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(max, QMUIDisplayHelper.dpToPx(25));
        binding.introView.setLayoutParams(params);
    }

    public void hiddenPrice() {
        binding.priceView.setVisibility(GONE);
    }
}
