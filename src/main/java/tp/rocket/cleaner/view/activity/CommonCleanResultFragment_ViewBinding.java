/*
 * Finds the two text views of a CommonCleanResultFragment in its inflated layout and assigns them
 * to its fields, then nulls them again on unbind. findRequiredViewAsType throws if either id is
 * missing or has another type.
 */
package tp.rocket.cleaner.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

public class CommonCleanResultFragment_ViewBinding implements Unbinder {
    public CommonCleanResultFragment target;

    @UiThread
    public CommonCleanResultFragment_ViewBinding(CommonCleanResultFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonCleanResultFragment target = this.target;
        // Only one unbind is allowed per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvSubtitle = null;
    }
}
