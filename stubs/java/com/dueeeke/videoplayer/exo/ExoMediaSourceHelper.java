// Stand-in for DKPlayer's ExoMediaSourceHelper (DKPlayer is not served): makes an ExoPlayer MediaSource for a URL
// with the served ExoPlayer 2.14.2 (a progressive source over the default data source).
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExoMediaSourceHelper {
    private static ExoMediaSourceHelper instance;
    private final Context context;

    private ExoMediaSourceHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ExoMediaSourceHelper getInstance(Context context) {
        if (instance == null) instance = new ExoMediaSourceHelper(context);
        return instance;
    }

    public MediaSource getMediaSource(String url) {
        // Every URL gets a progressive source here, while the library's helper picks an HLS, DASH
        // or RTMP source by the URL's type and can cache.
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "ExoMediaSourceHelper"))
                .createMediaSource(MediaItem.fromUri(url));
    }
}
