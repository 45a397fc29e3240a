// Stand-in for Banner 1.4.x (com.youth.banner) BannerConfig: banner styles and defaults.
package com.youth.banner;

public final class BannerConfig {
    /** Banner style: no page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Autoplay delay between pages, in ms. */
    public static final int TIME = 2000;

    private BannerConfig() {
    }
}
