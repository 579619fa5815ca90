/*
 * Subclasses give a layout id and may override the width and the onViewCreated(View) hook. The
 * framework calls onCreateView, onViewCreated, onStart and onDestroyView in that order. The
 * Unbinder links the binding made in onViewCreated to its release in onDestroyView.
 */
package base.ui.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog base: inflates getLayoutId() on a transparent window getDialogWidth() wide, binds the
 * views with ButterKnife, then calls onViewCreated(View).
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Set in onViewCreated and released in onDestroyView, so views stay bound only while the
     * fragment's view exists; it is null before binding and after release.
     */
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the onViewCreated(View) hook so subclasses already see their bound
        // fields there.
        mUnbinder = ButterKnife.bind(this, view);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, and then no window styling is applied.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Height always wraps content; only the width can be overridden, through
            // getDialogWidth().
            window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbinding means a later view cycle never unbinds the same
        // binding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
