// Stand-in for DKPlayer's StandardVideoController (DKPlayer is not served): the controller the app puts its
// VodControlView and CompleteView into.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }
}
