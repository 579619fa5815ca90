/*
 * Binds the title, button and list of AccelerateScanResultFragment and sends button clicks to the
 * fragment's onClick through a debouncing listener. The button view is kept in a field so that
 * unbind can detach that listener after clearing the fragment's fields. Only one unbind is
 * allowed; a repeated call throws.
 */
package tp.rocket.cleaner.view.activity.acc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

public class AccelerateScanResultFragment_ViewBinding implements Unbinder {
    public AccelerateScanResultFragment target;

    public View accButtonView;

    @UiThread
    public AccelerateScanResultFragment_ViewBinding(final AccelerateScanResultFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler: the view is found once, then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_acc, "field 'mAccBtn' and method 'onClick'");
        target.mAccBtn = Utils.castView(view, R.id.btn_acc, "field 'mAccBtn'", TextView.class);
        accButtonView = view;
        // The debouncing base class filters rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scan_result, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccelerateScanResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mAccBtn = null;
        target.mRecyclerView = null;

        // Detaching the listener keeps a late click from reaching a fragment whose view fields are
        // already null.
        accButtonView.setOnClickListener(null);
        accButtonView = null;
    }
}
