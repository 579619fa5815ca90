/*
 * Binds MainRocketFragment's views from the inflated layout and wires the acc_anim tap to
 * onAccClick; unbind undoes both. The constructor looks up each id in source, casts it to the
 * field's type and assigns it. It fails with the quoted field name in the message when a view is
 * missing or of the wrong type. unbind clears the fields and the click listener, and throws if
 * called a second time.
 */
package tp.rocket.cleaner.view.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;

public class MainRocketFragment_ViewBinding implements Unbinder {
    public MainRocketFragment target;

    /**
     * Kept so unbind can detach the click listener after target.mAccAnim has been cleared.
     */
    public View accView;

    @UiThread
    public MainRocketFragment_ViewBinding(MainRocketFragment target, View source) {
        this.target = target;

        target.mFullAnim1 = Utils.findRequiredViewAsType(source, R.id.full_anim_1, "field 'mFullAnim1'", LottieAnimationView.class);
        target.mFullAnim2 = Utils.findRequiredViewAsType(source, R.id.full_anim_2, "field 'mFullAnim2'", LottieAnimationView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.acc_anim, "field 'mAccAnim' and method 'onAccClick'");
        target.mAccAnim = Utils.castView(view, R.id.acc_anim, "field 'mAccAnim'", LottieAnimationView.class);
        accView = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another,
        // which limits repeated onAccClick calls from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccClick();
            }
        });
        target.mFingerAnim = Utils.findRequiredViewAsType(source, R.id.finger_anim, "field 'mFingerAnim'", LottieAnimationView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'mTvDistance2'", TextView.class);
        target.mTvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'mTvDistance1'", TextView.class);
        target.mTvRocketSpeed = Utils.findRequiredViewAsType(source, R.id.tv_rocket_speed, "field 'mTvRocketSpeed'", TextView.class);
        target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
        target.mLlCoins = Utils.findRequiredViewAsType(source, R.id.ll_coins, "field 'mLlCoins'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainRocketFragment target = this.target;
        // this.target is nulled first, so a second unbind fails here instead of touching a
        // fragment that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFullAnim1 = null;
        target.mFullAnim2 = null;
        target.mAccAnim = null;
        target.mFingerAnim = null;
        target.mTvDistance = null;
        target.mTvDistance2 = null;
        target.mTvDistance1 = null;
        target.mTvRocketSpeed = null;
        target.mTvCoins = null;
        target.mLlCoins = null;

        accView.setOnClickListener(null);
        accView = null;
    }
}
