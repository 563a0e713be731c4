// Stand-in for NetEase NIM's AVChatCameraCapturer: the camera a call sends; switchCamera flips front and back
// (no camera here).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
    private boolean front;

    AVChatCameraCapturer(boolean front) {
        this.front = front;
    }

    public void switchCamera() {
        front = !front;
    }
}
