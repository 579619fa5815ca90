package adsdk.core.common.splash;

import android.content.res.Resources;

/**
 * Size asked for the hot-start splash ad, in px, as the request's width and height. The splash
 * fills the screen.
 */
public class AdConfig {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
