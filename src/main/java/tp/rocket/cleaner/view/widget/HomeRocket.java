/*
 * An image view that can bob up and down without end, with its pivot placed at its bottom centre
 * once its size is known.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class HomeRocket extends AppCompatImageView {
    public HomeRocket(@NonNull Context context) {
        super(context);
    }

    public HomeRocket(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Width and height are 0 until the first layout, so the pivot is set from a one-shot
        // global layout listener that removes itself on its first call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //旋转中心为底部
                setPivotX(getWidth() / 2);
                setPivotY(getHeight());
            }
        });
    }

    public void startFloating() {
        // The view moves up by 5% of its own height and back, taking 500 ms each way; a view 200
        // px tall rises 10 px. The pivot set above does not affect this translation.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.05f);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        startAnimation(translateAnimation);
    }
}
