// Stand-in for NetEase NIM's AVChatSurfaceViewRenderer: the surface a local or remote video is drawn on; a plain
// SurfaceView here (no video).
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatSurfaceViewRenderer extends SurfaceView {
    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }
}
