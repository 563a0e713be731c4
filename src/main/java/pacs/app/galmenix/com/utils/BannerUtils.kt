/*
 * Applies one fixed setup to a Banner: Glide image loading, the default page transition, auto-play
 * every 5000, and fixed style and indicator gravity codes.
 */
package pacs.app.galmenix.com.utils

import com.youth.banner.Banner
import com.youth.banner.Transformer

import pacs.app.galmenix.com.expert.GlideImageLoader

class BannerUtils {
    companion object BannerConfigurator {
        fun config(banner: Banner) {
            banner.setBannerStyle(1)
            banner.setImageLoader(GlideImageLoader())
            banner.setBannerAnimation(Transformer.Default)
            banner.isAutoPlay(true)
            banner.setDelayTime(5000)
            banner.setIndicatorGravity(6)
        }
    }
}
