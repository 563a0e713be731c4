// Stand-in for Tencent TRTC's TXCloudVideoView (the TRTC build the app calls is not served): the view a local or
// remote video is shown in; a plain FrameLayout here (no video).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
