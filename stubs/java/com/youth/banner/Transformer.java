// Stand-in for youth Banner 1.4.x (com.youth.banner.Transformer), not served: the page animations a Banner
// can turn with; Default slides the pages as a ViewPager does.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> { };
}
