/*
 * Shows a horizontal strip of sample case images and opens the image browser at the image the user
 * taps. The constructor inflates the layout into this frame and lets ButterKnife fill
 * mRecyclerView, so the list exists before bindViewModel is called. Each bindViewModel call makes
 * the view visible, then either builds the adapter or swaps in the new data.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.create.adapter.HHPhotoItemAdapter;

public class HHPhotoDemoView extends FrameLayout {
    /**
     * Filled by HHPhotoDemoView_ViewBinding from R.id.recycler during ButterKnife.bind; it is null
     * before that and after unbind.
     */
    RecyclerView mRecyclerView;

    public HHPhotoDemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.hh_create_photo_demo,this);
        // Must follow inflate, because the binding looks for the recycler inside the inflated
        // layout.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void bindViewModel(final ArrayList<HHCaseImageModel> images){
        setVisibility(VISIBLE);
        // The adapter is created once; later calls only replace its data
        if(mRecyclerView.getAdapter() == null){
            HHPhotoItemAdapter adapter = new HHPhotoItemAdapter(images);
            // The listener reads the adapter's current data, not the captured list, so after
            // setNewData a tap opens the newest images.
            adapter.setOnItemClickListener((adapter1,view,position)->openImageBrowser((ArrayList<HHCaseImageModel>)adapter1.getData(),adapter1,view,position));
            mRecyclerView.setAdapter(adapter);
        }else{
            ((BaseQuickAdapter)mRecyclerView.getAdapter()).setNewData(images);
        }
    }

    private void openImageBrowser(ArrayList<HHCaseImageModel> data, BaseQuickAdapter adapter, View view, int position){
        // Passes the full list and the tapped position, so the browser starts at the image that
        // was tapped.
        ConsultationRouter.forwardImageBrowser(getContext(),data,position);
    }
}
