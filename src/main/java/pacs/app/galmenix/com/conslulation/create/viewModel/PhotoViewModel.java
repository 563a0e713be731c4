package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;

/**
 * A photo or video component of the server template (ConsulationBuilder); position is its
 * component id, which the camera result comes back to.
 */
public class PhotoViewModel extends ImageViewModel {

    public PhotoViewModel(Context context, int position) {
        super(context, position);
    }
}
