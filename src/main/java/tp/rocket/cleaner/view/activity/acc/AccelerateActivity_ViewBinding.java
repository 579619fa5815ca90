/*
 * Looks up the four views AccelerateActivity uses by id in the given root, casting each to its
 * field type, and nulls them on unbind. findRequiredViewAsType throws when an id is absent or the
 * view has another type, so the layout must keep these ids and types.
 */
package tp.rocket.cleaner.view.activity.acc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

public class AccelerateActivity_ViewBinding implements Unbinder {
    public AccelerateActivity target;

    @UiThread
    public AccelerateActivity_ViewBinding(AccelerateActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.h_view, "field 'mHeaderView'", CommonHeaderView.class);
        target.mLottieAccelerate = Utils.findRequiredViewAsType(source, R.id.lottie_accelerate, "field 'mLottieAccelerate'", LottieAnimationView.class);
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccelerateActivity target = this.target;
        // Each binding can be unbound once; a repeated call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mLottieAccelerate = null;
        target.mFlLoading = null;
        target.mTvCancel = null;
    }
}
