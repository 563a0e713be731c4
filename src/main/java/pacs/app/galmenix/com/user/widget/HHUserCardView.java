/*
 * A framed photo picker that inflates its layout into itself and binds mPhoto and mNotifyView;
 * tapping the photo opens a two-item list dialog, and the choice goes to a single listener. Images
 * come through the shared ImageLoader from a URL or a local path, and a non-empty source also
 * shows the notify view.
 */
package pacs.app.galmenix.com.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.adapter.SelectPhotoAdapter;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHUserCardView extends FrameLayout {

    ImageView mPhoto;

    View mNotifyView;

    private OnPhotoSelectListener selectListener;

    protected void onPhotoClick() {
        showPhotoDialog();
    }

    public HHUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.hh_wallet_cer_photo_layout, this);
        // Bind must come after inflate, because the required views are looked up among the
        // children just added and would otherwise be missing.
        ButterKnife.bind(this);
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mNotifyView.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(url , mPhoto, ImageOptions.getImageloadOptions());
        }
    }

    public void setLocalFile(String localFile) {
        if (!TextUtils.isEmpty(localFile)) {
            mNotifyView.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + localFile , mPhoto, ImageOptions.getImageloadOptions());
        }
    }

    private void showPhotoDialog() {
        DialogPlus.newDialog(getContext())
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setExpanded(false)
                .setAdapter(new SelectPhotoAdapter(getContext(), getResources().getStringArray(R.array.hh_select_photo)))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(this::onDialogItemClick)
                .create()
                .show();
    }

    /**
     * Position 0 calls onPick and 1 calls onTake, so the hh_select_photo entries must keep that
     * order; other positions, or no listener, do nothing.
     */
    private void onDialogItemClick(DialogPlus dialog, Object o, View view, int position) {
        dialog.dismiss();
        switch (position) {
            case 0:
                if (selectListener != null) selectListener.onPick();
                break;
            case 1:
                if (selectListener != null) selectListener.onTake();
                break;
        }
    }

    /**
     * Holds a single listener, so each call replaces the previous one.
     */
    public void addOnSelectListener(OnPhotoSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnPhotoSelectListener {
        void onTake();
        void onPick();
    }
}
