package com.to.adsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a native ad's media; its content changes after binding, so the binders refresh it.
 */
public class NativeDecorateLayout extends FrameLayout {

    public NativeDecorateLayout(Context context) {
        super(context);
    }

    public NativeDecorateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeDecorateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures and draws again around the new media.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
