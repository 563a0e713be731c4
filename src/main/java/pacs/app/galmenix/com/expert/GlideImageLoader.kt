/*
 * Banner image loader that hands each path to Glide for the given ImageView. It skips the load
 * when the context or view is null, or when the context is an Activity that is finishing.
 */
package pacs.app.galmenix.com.expert

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        val ctx = context ?: return
        if (ctx is Activity && ctx.isFinishing) {
            return
        }
        imageView?.let { view ->
            Glide.with(ctx)
                .load(path)
                .into(view)
        }
    }
}
