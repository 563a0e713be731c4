// Stand-in for uk.co.senab.photoview.PhotoView (PhotoView library, with the app's patched attacher):
// an ImageView that zooms and pans through its own PhotoViewAttacher.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before the attacher exists.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
