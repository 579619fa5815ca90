/*
 * Ties the layout, the view binding and the subclass hooks to the fragment lifecycle. Subclasses
 * supply only a layout id and override the no-argument hooks, which run after the views are bound.
 */
package sdk.common.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId(), binds the views with ButterKnife, then calls
 * onViewCreated(View) and loadData(). The bindings are cleared in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so bound fields are ready in both hooks.
        mUnbinder = ButterKnife.bind(this, view);
        onViewCreated(view);
        // Runs again every time the view is re-created, for example on return from the back stack,
        // so data is reloaded for each new view.
        loadData();
    }

    public void onViewCreated(View view) {
    }

    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreated();
    }

    public void onActivityCreated() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset keep a repeated onDestroyView from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public boolean isFragmentAlive() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing();
    }
}
