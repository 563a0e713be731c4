/*
 * Shows a swipeable full-screen gallery of case images and videos passed in through the launching
 * intent, with an "n/total" page label and a save button. onCreate binds the views, then
 * loadImages reads the extras, builds ImageAdapter and attaches it to the pager, and each page
 * selection refreshes the label and hides the save button on video pages. The adapter loads each
 * page's picture with a spinner and a tap-to-retry panel, and its video icon opens the player.
 * Saving starts from the save button or from a long press on an image page: both open the same
 * bottom menu, and its first entry downloads the current item's bitmap and hands it to
 * GalleryImageSaver.
 */
package pacs.app.galmenix.com.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.image.widget.HHackyViewPager;
import pacs.app.galmenix.com.media.player.HHPlayer;
import pacs.app.galmenix.com.uikit.gesturesview.GestureController;
import pacs.app.galmenix.com.uikit.gesturesview.views.GestureImageView;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHImageBrowser extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * These three views are filled by ButterKnife.bind through HHImageBrowser_ViewBinding and stay
     * null until then.
     */
    HHackyViewPager mViewPager;
    TextView mNumberPages;
    ImageButton mSaveBtn;

    /**
     * The model count, used as the denominator of the page label.
     */
    private int pageCount;
    private ImageAdapter adapter;
    /**
     * Set in loadImages before the adapter exists, so every page load made by the adapter receives
     * these options.
     */
    private DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhimage_browser);
        // Must run before loadImages, which uses mViewPager and, through showPageNumber, mSaveBtn
        // and mNumberPages.
        ButterKnife.bind(this);
        hideActionBar();
        loadImages();
    }


    protected void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void loadImages() {
        displayOptions = ImageOptions.getBrowserOptions();
        // The list extra must be present, because models.size() is called on it; the start index
        // falls back to 0 when the extra is absent.
        ArrayList<HHCaseImageModel> models = (ArrayList<HHCaseImageModel>) getIntent().getSerializableExtra("hh_images_browser");
        int index = getIntent().getIntExtra("hh_images_browser_index", 0);
        pageCount = models.size();
        adapter = new ImageAdapter(this, models);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // The pager may not report a selection when the requested item is already current, for
        // example index 0, so the label is set directly afterwards; index 2 of 5 models shows
        // "3/5".
        mViewPager.setCurrentItem(index);
        showPageNumber(index);
    }

    private void showPageNumber(int index) {
        if (adapter != null) {
            // Video pages have no save action, which matches the video pages getting no long-press
            // listener in instantiateItem.
            mSaveBtn.setVisibility(adapter.isVideoAt(index) ? View.GONE : View.VISIBLE);
        }
        // Converts the zero-based index to a one-based label: index 0 with 5 models gives "1/5".
        mNumberPages.setText((index + 1) + "/" + pageCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showPageNumber(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner, non-static class, so it can use the activity's displayOptions, mViewPager and layout
     * inflater.
     */
    public class ImageAdapter extends PagerAdapter {
        private final LayoutInflater inflater;
        private final Context context;
        private ArrayList<HHCaseImageModel> images;
        /**
         * Created on first use by getSaver and then reused for later saves.
         */
        private GalleryImageSaver saver;

        public ImageAdapter(final Context context,
                            ArrayList<HHCaseImageModel> imageUrls) {
            this.context = context;
            images = imageUrls;
            // Takes the activity's inflater rather than one obtained from the context argument.
            inflater = getLayoutInflater();
        }

        /**
         * Video pages load getSmallUrl as their still picture. All other pages load getOrgUrl. A
         * local path (an image just sent, not yet reloaded from the server) is handed on as a file URI.
         */
        public String getImageUrl(int index) {
            HHCaseImageModel imageModel = images.get(index);
            String imageUrl = imageModel.isVideo() ? imageModel.getSmallUrl() : imageModel.getOrgUrl();
            return imageUrl.startsWith("/") ? "file://" + imageUrl : imageUrl;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed here is the page view that instantiateItem returned, so it can be
            // removed from the container directly.
            container.removeView((View) object);

        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // attachToRoot is false because the layout is added to the container by hand at the
            // end of this method.
            View imageLayout = inflater.inflate(R.layout.hh_image_browser_item, view, false);
            GestureImageView imageView = (GestureImageView) imageLayout.findViewById(R.id.image);
            ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            ImageView video_icon = imageLayout.findViewById(R.id.video_icon);
            View fail_layout = imageLayout.findViewById(R.id.fail_layout);
            boolean isVideo = images.get(position).isVideo();
            video_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // Both lambdas capture this page's position, so the retry reloads the same URL into
            // the same views.
            video_icon.setOnClickListener(v -> {
                playVideo(position, v);
            });
            fail_layout.setOnClickListener(v -> {
                reloadImage(position, spinner, fail_layout, imageView, v);
            });

            loadImage(getImageUrl(position), spinner, fail_layout, imageView);

            // Only still images get the long-press save menu; of all the gesture callbacks, only
            // onLongPress acts.
            if (isVideo) {
                imageView.setLongClickable(false);
            } else {
                imageView.setLongClickable(true);
                imageView.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
                    @Override
                    public void onDown(MotionEvent event) {
                    }

                    @Override
                    public void onUpOrCancel(MotionEvent event) {
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {
                        return false;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent event) {
                        showSaveMenu();
                    }
                });
            }

            // The returned view is the key object that isViewFromObject and destroyItem later
            // receive.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        private void playVideo(int index, View view) {
            ArrayList<String> s = new ArrayList<>();
            // The player is given the model's imageurl in a one-item list, not the still-picture
            // URL from getImageUrl.
            s.add(images.get(index).imageurl);
            HHPlayer.forward2Play(HHImageBrowser.this, s, "");
        }

        private void reloadImage(int index, ProgressBar spinner, View fail_layout,
                                 ImageView imageView, View v) {
            loadImage(getImageUrl(index), spinner, fail_layout, imageView);
        }

        private void loadImage(String currentUrl, final View spinner,
                               final View fail_layout, final ImageView imageView) {
            // Resetting both views first means a retry hides the failure panel while the new load
            // runs.
            spinner.setVisibility(View.VISIBLE);
            fail_layout.setVisibility(View.GONE);
            // The listener hides the spinner when loading ends and shows the failure panel only
            // when the load fails; that panel's click listener calls reloadImage.
            ImageLoader.getInstance().displayImage(currentUrl, imageView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    spinner.setVisibility(View.GONE);
                    fail_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                    fail_layout.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity with the view returned from instantiateItem.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null leaves the pager no adapter state to save, and restoreState ignores
         * whatever it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        boolean isVideoAt(int position) {
            return images.get(position).isVideo();
        }

        private void showSaveMenu() {
            // Only the first two entries of this string array are shown, so the array needs at
            // least two items.
            String[] items = context.getResources().getStringArray(R.array.hp_save_photo);
            new QMUIBottomSheet.BottomListSheetBuilder(context)
                    .addItem(items[0])
                    .addItem(items[1])
                    .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        onSaveMenuClick(dialog, itemView, position, tag);
                    })
                    .build()
                    .show();
        }

        private void onSaveMenuClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
            // The sheet is closed for any choice; position 1 does nothing beyond that.
            dialog.dismiss();
            // the first menu entry saves the picture
            if (position == 0) {
                saveImage();
            }
        }

        void saveImage() {
            try {
                // Reads the pager's current item at call time, so the page on screen is the one
                // saved.
                int index = mViewPager.getCurrentItem();
                String url = images.get(index).imageurl;
                // The loading indicator is shown before Glide fetches the bitmap asynchronously;
                // save2Gallery runs in onResourceReady. Errors thrown here directly and errors
                // inside the save callback are only logged.
                getSaver().showLoading();
                Glide.with(mViewPager.getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                try {
                                    getSaver().save2Gallery(bitmap);
                                } catch (Exception ex) {
                                    Logger.e(ex.getMessage());
                                }
                            }
                        });
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }

        /**
         * Uses the pager's context, so the first call must come after the views are bound.
         */
        private GalleryImageSaver getSaver() {
            if (saver == null) {
                saver = new GalleryImageSaver(mViewPager.getContext());
            }
            return saver;
        }
    }

    /**
     * Called by the close button's click listener, which HHImageBrowser_ViewBinding installs.
     */
    protected void onClose() {
        finish();
    }

    protected void onSave() {
        if (adapter != null) {
            // Opens the same menu as a long press on an image page.
            adapter.showSaveMenu();
        }
    }
}
