// Stand-in for GDT (Tencent Youlianghui ad SDK) NativeExpressADView: one express ad, a view that
// draws the plain ad once rendered. It reports render success, exposure when on screen, and click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import stub.ads.PlainAd;

public class NativeExpressADView extends FrameLayout {
    private final ADSize mSize;
    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mSize = size;
        mListener = listener;
        setOnClickListener(v -> mListener.onADClicked(this));
        PlainAd.whenShown(this, () -> mListener.onADExposure(this));
    }

    public void render() {
        if (getChildCount() == 0) {
            addView(PlainAd.create(getContext(), PlainAd.COLOR_GDT, mSize.width, mSize.height));
        }
        PlainAd.post(() -> mListener.onRenderSuccess(this));
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
