/*
 * ButterKnife binder for CommonOptFragment: the constructor looks up the header, the Lottie view
 * and the progress text by id in the inflated view and assigns them to the fragment's fields.
 * unbind clears them again.
 */
package tp.rocket.cleaner.view.activity.optimize.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

public class CommonOptFragment_ViewBinding implements Unbinder {

    public CommonOptFragment target;

    @UiThread
    public CommonOptFragment_ViewBinding(CommonOptFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted string names the
        // field in that error.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.layout_header_view, "field 'mHeaderView'", CommonHeaderView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonOptFragment target = this.target;
        // A second unbind throws; the target is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mLottieAnimationView = null;
        target.mTvProgress = null;
    }
}
