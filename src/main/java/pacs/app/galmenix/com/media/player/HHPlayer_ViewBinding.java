/*
 * Butter Knife binding for HHPlayer. It looks up the player view into HHPlayer.mPlayer and sends
 * clicks on R.id.close to onClose through a debouncing listener. unbind undoes this and may run
 * only once: a second call throws IllegalStateException.
 */
package pacs.app.galmenix.com.media.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHPlayer_ViewBinding implements Unbinder {
    private HHPlayer target;

    private View closeView;

    public HHPlayer_ViewBinding(HHPlayer target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public HHPlayer_ViewBinding(final HHPlayer target, View source) {
        this.target = target;

        target.mPlayer = Utils.findRequiredViewAsType(source,
                R.id.player_view, "field 'mPlayer'", ExoVideoView.class);
        // Kept in a field so unbind can detach the listener.
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onClose'");

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });

    }

    @Override
    public void unbind() {

        HHPlayer target=HHPlayer_ViewBinding.this.target;
        if(target != null){
            HHPlayer_ViewBinding.this.target = null;

        }else {
            throw new IllegalStateException("Bindings already cleared.");

        }
        target.mPlayer = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

}
