// Shared by the ad-network stand-ins in stubs/ (Pangle com.bytedance.sdk.openadsdk, GDT com.qq.e,
// Kuaishou com.kwad.sdk, TopOn com.anythink and sdk.mediation): the plain ad view they serve (the
// word 广告 on a solid colour), the full-screen window of interstitials and reward videos, and
// the main-thread delivery of their callbacks.
package stub.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlainAd {
    public static final int COLOR_PANGLE = 0xFF1E88E5;
    public static final int COLOR_GDT = 0xFF43A047;
    public static final int COLOR_KUAISHOU = 0xFFFB8C00;
    public static final int COLOR_TOPON = 0xFF8E24AA;

    /**
     * A splash ad stays this long unless skipped.
     */
    public static final long SPLASH_MILLIS = 5000;
    /**
     * A reward video plays this long before it completes and rewards.
     */
    public static final long VIDEO_MILLIS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    /**
     * Runs a network answer later on the main thread, as the SDKs deliver their callbacks.
     */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /**
     * The ad: 广告 on a solid colour, width and height in px or as ViewGroup.LayoutParams
     * MATCH_PARENT / WRAP_CONTENT; a width of 0 fills, a height of 0 wraps.
     */
    public static TextView create(Context context, int color, int width, int height) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (context.getResources().getDisplayMetrics().density * 120));
        view.setLayoutParams(new ViewGroup.LayoutParams(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        return view;
    }

    /**
     * Runs once, when the view is first attached to a window.
     */
    public static void whenShown(View view, final Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean mShown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mShown) {
                    mShown = true;
                    shown.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Runs after millis of being on screen; leaving the screen first cancels it.
     */
    public static void afterShown(View view, final long millis, final Runnable done) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.postDelayed(done, millis);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(done);
            }
        });
    }

    /**
     * The ad with a control in its top-right corner (跳过 for a splash, 关闭 for a full-screen ad).
     */
    public static FrameLayout withControl(View ad, String text, View.OnClickListener onControl) {
        Context context = ad.getContext();
        FrameLayout layout = new FrameLayout(context);
        layout.addView(ad);
        TextView control = new TextView(context);
        control.setText(text);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(0x66000000);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        control.setPadding(padding * 2, padding, padding * 2, padding);
        control.setOnClickListener(onControl);
        layout.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return layout;
    }

    /**
     * Shows a full-screen ad over the activity with a 关闭 control; onClose runs when it is gone.
     * Returns the ad view, so the caller can hook its click, show and play time.
     */
    public static View showFullScreen(Activity activity, int color, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = create(activity, color, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(withControl(ad, "关闭", v -> dialog.dismiss()));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return ad;
    }
}
