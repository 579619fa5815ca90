package com.lib.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import core.ui.bar.HighlightHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Screen base: sets the layout of getLayoutId(), binds the views with ButterKnife, then runs
 * init and initView. Bindings and subscriptions are released in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public abstract int getLayoutId();

    /**
     * Fits the header returned by getHeaderView below the status bar, then calls initView.
     */
    public void init(@Nullable Bundle savedInstanceState) {
        View header = getHeaderView();
        if (isHeaderEnabled() && header != null) {
            HighlightHelper.highlight(this, header);
        }
        initView(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public boolean isHeaderEnabled() {
        return true;
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * Screens that need a signed-in user answer true. The app has no sign-in screen, so no
     * screen is gated.
     */
    public boolean needsLogin() {
        return false;
    }

    /**
     * The subscription is disposed when the screen is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
