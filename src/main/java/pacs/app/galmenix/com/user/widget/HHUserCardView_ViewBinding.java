/*
 * Binds HHUserCardView's two required child views and wires a debounced click on the photo to
 * onPhotoClick. unbind reverses this and may run only once.
 */
package pacs.app.galmenix.com.user.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHUserCardView_ViewBinding implements Unbinder {
    private HHUserCardView target;

    private View photoView;

    public HHUserCardView_ViewBinding(HHUserCardView target) {
        this(target, target);
    }

    /**
     * findRequiredView throws if an id is missing, and the quoted text names the field in the
     * error.
     */
    public HHUserCardView_ViewBinding(HHUserCardView target, View source) {
        this.target = target;

        target.mNotifyView = Utils.findRequiredView(source, R.id.notify_title, "field 'mNotifyView'");
        View view;
        view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onPhotoClick'");
        target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", ImageView.class);
        // The photo view is kept so that unbind can remove its click listener after the target's
        // fields are nulled.
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClick();
            }
        });
    }

    @Override
    public void unbind() {
        HHUserCardView target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotifyView = null;
        target.mPhoto = null;

        photoView.setOnClickListener(null);
        photoView = null;
    }
}
