// Stand-in for DKPlayer's control component (see BaseVideoController): a view of a controller that follows the
// play state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(BaseVideoController controller);

    View getView();

    /**
     * The library's components are also told of visibility, progress and screen-mode changes; here
     * only the play state arrives.
     */
    void onPlayStateChanged(int playState);
}
