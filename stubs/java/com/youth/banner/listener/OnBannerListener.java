// Stand-in for youth Banner 1.4.x (com.youth.banner.listener.OnBannerListener), not served: hears a tap on
// the banner's image at a position of its image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
