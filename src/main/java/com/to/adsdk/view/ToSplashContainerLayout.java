/*
 * FrameLayout subtype with no added behavior; its three constructors mirror FrameLayout's, so it
 * can be created in code or inflated from XML, with or without a default style attribute.
 */
package com.to.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container the splash ad loaders put the ad view into.
 */
public class ToSplashContainerLayout extends FrameLayout {

    public ToSplashContainerLayout(Context context) {
        super(context);
    }

    public ToSplashContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToSplashContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
