/*
 * Coupon picker view that inflates its own layout and lists the coupons given to setData in
 * sections. A tap on a usable coupon is reported to selectListener, and so is a press of cancel.
 * Taps on header rows and on disabled coupons are ignored.
 */
package pacs.app.galmenix.com.coupon.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.coupon.CouponListConverter;
import pacs.app.galmenix.com.coupon.adapter.HHCouponAdapter;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.coupon.model.HHCouponSection;

public class HHUseCouponView extends FrameLayout{

    private HHCouponAdapter couponAdapter;

    public HHUseCouponView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.hh_coupon_use_layout, this);
        // Binding must come after inflate, because it looks up the recycler and cancel views in
        // the inflated layout, and mRecyclerView is used right after.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position);
            }
        });
    }

    RecyclerView mRecyclerView;

    /**
     * May be null; both callbacks are skipped when it is.
     */
    public CouponSelectListener selectListener;

    private void handleItemClick(int position){
        HHCouponSection section = couponAdapter.getItem(position);
        HHCouponModel model = section.t;

        // Header rows carry no model, so taps on them stop here.
        if(model == null)return;

        if(!model.enable)return;

        if (selectListener != null) selectListener.select(model);
    }


    /**
     * Each call builds and sets a fresh adapter, which handleItemClick then reads from.
     */
    public void setData(ArrayList<HHCouponModel> mailList){
        ArrayList<HHCouponSection> list = CouponListConverter.convetCouponlist(mailList);
        couponAdapter = new HHCouponAdapter(list);
        mRecyclerView.setAdapter(couponAdapter);
    }

    @OnClick(R.id.cancel)
    protected void cancel(){
        if(selectListener != null){
            selectListener.cancel();
        }
    }
}
