/*
 * Shows an expert's header: avatar, data-bound fields, a price panel, and a tips dialog that shows
 * the agent name. initView inflates the bound layout into this frame, and ButterKnife then fills
 * mIcon and mDetailPrice, so setData only works once construction is done. setData loads the
 * photo, passes the model to the binding, builds a DetailPriceModel through setPrice and stores
 * the tip text. A long press or a quick double tap on the icon opens the dialog, but only when
 * that text is not empty.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ExpertInfoHeaderBinding;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHExpertInfoHeader extends FrameLayout implements View.OnTouchListener{
    ExpertInfoHeaderBinding binding;
    CircularImageView mIcon;
    HHDetailPriceView mDetailPrice;
    private String tipText;

    public HHExpertInfoHeader(Context context) {
        super(context, null);
        initView();
    }

    public HHExpertInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout is inflated without attaching it, then added explicitly with addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hh_expert_info_header, this, false);
        addView(binding.getRoot());
        // The icon gets both a long-click and a touch listener. onTouch returns false, so long
        // presses still reach the long-click listener.
        binding.icon.setOnLongClickListener(view -> onLongClick(view));
        binding.icon.setOnTouchListener(this);
        // Fills mIcon and mDetailPrice from ids icon and m_price through
        // HHExpertInfoHeader_ViewBinding. It runs after addView so that those views can be found
        // under this frame.
        ButterKnife.bind(this);
    }

    private boolean onLongClick(View view) {
        showTipsDialog();
        // Returning false leaves the long press unconsumed.
        return false;
    }

    protected void showTipsDialog(){
        // Before the first setData, tipText is null, so nothing is shown.
        if (!TextUtils.isEmpty(tipText)){
            showAlertDialog(getContext(), tipText);
        }
    }

    private void showAlertDialog(Context context, String message) {
        // Any exception thrown while building or showing the dialog is printed and swallowed, so a
        // failed dialog does not end the touch handling with a crash.
        try {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.hh_alert_tips_manager)
                    .setMessage(message)
                    .setPositiveButton(R.string.hh_ok, null)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setData(HHExpertInfo data) {
        ImageLoader.getInstance().displayImage(data.photo, mIcon, ImageOptions.getUserOptions());
        binding.setHeaderModel(data);
        setPrice(data);
        tipText = data.agentName;
    }

    private void setPrice(HHExpertInfo data) {
        // The video and feidao flags come from the expert's type model, not from the price fields.
        HHExpertTypeView.TypeViewModel model = data.getTypeViewmodel();
        mDetailPrice.setVisibility(VISIBLE);
        DetailPriceModel priceModel = new DetailPriceModel();
        priceModel.hasTodayReply = data.hasTodayReply;
        priceModel.todayReply = data.todayReply;
        priceModel.feidao = model.feidao.get();
        priceModel.video = model.video.get();
        // Only a positive price counts as having one; a price of 0 gives false.
        priceModel.hasPrice = data.price > 0;
        priceModel.hidePrice = data.hidePrice;
        priceModel.priceAlias = data.priceAlias;
        priceModel.showPrice = data.getShowPrice();
        // These are the undiscounted prices. The discount branches below overwrite them.
        priceModel.feidaoPrice = getContext().getString(R.string.hh_expert_price_format, data.feidaoPrice);
        priceModel.videoPrice = getContext().getString(R.string.hh_expert_price_format, data.videoPrice);
        priceModel.haveDiscount = data.haveDiscount();
        if (priceModel.haveDiscount)
            priceModel.oldPrice = getContext().getString(R.string.hh_expert_price_format, data.price);
        priceModel.haveVideoDiscount = data.haveVideoDiscount();
        // With a video discount, the old price shows videoPrice and the current price shows
        // videoDiscountPrice. For example, 100 and 80 show "100" struck as old and "80" as
        // current, each in the price format.
        if (priceModel.haveVideoDiscount) {
            priceModel.videoOldPrice = getContext().getString(R.string.hh_expert_price_format, data.videoPrice);
            priceModel.videoPrice = getContext().getString(R.string.hh_expert_price_format, data.videoDiscountPrice);
        }
        priceModel.haveFeidaoDiscount = data.haveFeidaoDiscount();
        if (priceModel.haveFeidaoDiscount) {
            priceModel.feidaoOldPrice = getContext().getString(R.string.hh_expert_price_format, data.feidaoPrice);
            priceModel.feidaoPrice = getContext().getString(R.string.hh_expert_price_format, data.feidaoDiscountPrice);
        }
        mDetailPrice.bindViewModel(priceModel);
    }

    /**
     * Kept across touch events so that two separate DOWN events can be paired.
     */
    private int clickCount;
    private long firstClickTime, secondClickTime;

    // Two taps within 300 ms show the tips dialog
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN){
            long currentTime = System.currentTimeMillis();
            // Resets the count when more than 300 ms have passed since the first tap. For example,
            // DOWN at 1000 then 1200 opens the dialog; DOWN at 1250 makes the count 3 and does
            // nothing; DOWN at 1400 resets, making it the new first tap.
            if (firstClickTime != 0 && currentTime - firstClickTime > 300){
                clickCount = 0;
            }
            clickCount ++;
            if (clickCount == 1){
                firstClickTime = System.currentTimeMillis();
            } else if (clickCount == 2){
                secondClickTime = System.currentTimeMillis();
                if (secondClickTime - firstClickTime < 300){
                    showTipsDialog();
                }
            }
        }
        // Returning false lets the icon still handle long clicks and its other touch behavior.
        return false;
    }
}
