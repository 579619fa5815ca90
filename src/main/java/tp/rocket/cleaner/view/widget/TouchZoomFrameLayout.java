/*
 * FrameLayout that scales itself to 90% over 100 ms on touch down and back to full size on up or
 * cancel. It still passes every touch on to normal dispatch.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shrinks a little while pressed and springs back on release. setGravity places the children.
 */
public class TouchZoomFrameLayout extends FrameLayout {

    public TouchZoomFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TouchZoomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchZoomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children already added are changed. The cast expects FrameLayout params, which
            // children of this layout normally carry.
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.gravity = gravity;
            child.setLayoutParams(params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
        // The animation is only a side effect: children and click handling still get the event,
        // and its result is returned unchanged.
        return super.dispatchTouchEvent(event);
    }
}
