/*
 * Holds the two video views a call draws into: the local preview and the remote stream.
 */
package pacs.app.galmenix.com.avchat.trtc.session

import com.tencent.rtmp.ui.TXCloudVideoView

class RenderViews(local: TXCloudVideoView, remote: TXCloudVideoView) {
    val localRender: TXCloudVideoView = local
    val remoteRender: TXCloudVideoView = remote
}
