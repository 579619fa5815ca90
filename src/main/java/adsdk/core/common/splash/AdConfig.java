package adsdk.core.common.splash;

import android.content.res.Resources;

/**
 * Size asked for the hot-start splash ad, in px: the loaders read a request's index as the width
 * and its weight as the height. The splash fills the screen.
 */
public class AdConfig {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
