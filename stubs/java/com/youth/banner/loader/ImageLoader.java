// Stand-in for youth Banner 1.4.x (com.youth.banner.loader.ImageLoader), not served: what the Banner calls
// to load each of its images into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
