/*
 * Callers use safePlayAnimation instead of playAnimation; any Throwable, including errors, is
 * caught and logged at error level with its stack trace.
 */
package com.to.base.ui.widget;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.to.base.common.TLog;

/**
 * LottieAnimationView whose playback failures are logged instead of thrown.
 */
public class SafeLottieAnimationView extends LottieAnimationView {

    public SafeLottieAnimationView(Context context) {
        super(context);
    }

    public void safePlayAnimation() {
        try {
            playAnimation();
        } catch (Throwable t) {
            TLog.e("SafeLottieAnimationView", "playAnimation failed", t);
        }
    }
}
