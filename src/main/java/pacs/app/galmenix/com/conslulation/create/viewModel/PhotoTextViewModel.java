package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;

/**
 * A photo-and-text component of the server template (ConsulationBuilder); position is its
 * component id.
 */
public class PhotoTextViewModel extends ImageVoiceViewModel {

    public PhotoTextViewModel(Context context, int position) {
        super(context, position);
    }
}
