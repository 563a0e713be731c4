/*
 * Shows NetEase NIM video streams in two containers of a layout, a full-size one and a small
 * overlay. The constructor creates one renderer per container and binds the container fields
 * through the generated ButterKnife class. Each show call compares the account with the cached
 * UUID to choose local or remote render setup, then moves that renderer into its container. The
 * small surface is drawn as a media overlay above the large one. hideVideos hides both containers
 * but leaves the renderers attached.
 */
package pacs.app.galmenix.com.avchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import app.galmenix.com.hhsdk.account.AccountCache;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

class HHAVChatSurface {
    LinearLayout mLargeSize;

    FrameLayout mSmallSizeParent;

    LinearLayout mSmallSize;

    /**
     * Each renderer is created once and reused, so showing a different account rebinds and moves
     * the same view rather than adding a new one.
     */
    private AVChatSurfaceViewRenderer smallRenderer;
    private AVChatSurfaceViewRenderer largeRenderer;

    HHAVChatSurface(Context context, View view) {
        smallRenderer = new AVChatSurfaceViewRenderer(context);
        largeRenderer = new AVChatSurfaceViewRenderer(context);
        // Fills mLargeSize, mSmallSizeParent and mSmallSize, which the show and hide methods
        // dereference.
        ButterKnife.bind(this, view);
    }

    void showLargeVideo(String account) {
        if (isLocalUser(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRenderer, false, 2);
        }
        attachToLarge(largeRenderer);
    }

    private void attachToLarge(SurfaceView surfaceView) {
        // A view can have only one parent and addView throws if it still has one, so the renderer
        // is detached from its previous container first.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        mLargeSize.addView(surfaceView);
        // Keeping the large surface out of the media-overlay layer lets the small overlay surface
        // draw above it.
        surfaceView.setZOrderMediaOverlay(false);
    }

    void showSmallVideo(String account) {
        // A null account returns without changing the small container; showLargeVideo has no such
        // check.
        if (account == null) return;

        if (isLocalUser(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(smallRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, smallRenderer, false, 2);
        }
        attachToSmall(smallRenderer);
    }

    private boolean isLocalUser(String account) {
        // The cached UUID is turned into a string before comparing, so a cached value of 12345
        // matches only the account "12345".
        return TextUtils.equals(account, String.valueOf(AccountCache.getCacheUUID()));
    }

    private void attachToSmall(SurfaceView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        mSmallSizeParent.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        // Only the small container is made visible here; attachToLarge sets no visibility, so
        // mLargeSize stays GONE after hideVideos.
        mSmallSizeParent.setVisibility(View.VISIBLE);
    }

    void hideVideos() {
        // Only container visibility changes; the renderers stay as children of their containers.
        mLargeSize.setVisibility(View.GONE);
        mSmallSizeParent.setVisibility(View.GONE);
    }
}
