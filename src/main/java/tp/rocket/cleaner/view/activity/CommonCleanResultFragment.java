/*
 * Passes a title and subtitle through the fragment arguments, reads them back into fields once the
 * view exists, and copies them into the two bound text views. Use newInstance: the empty
 * constructor leaves the arguments unset, so both fields stay null and the views show nothing.
 */
package tp.rocket.cleaner.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sdk.common.ui.base.BaseFragment;

import tp.rocket.cleaner.R;

/**
 * Shows a title and subtitle that arrive through the fragment arguments, as used for the
 * accelerate and network results.
 */
public class CommonCleanResultFragment extends BaseFragment {

    private static final String ARGS_TITLE = "args_title";
    private static final String ARGS_SUBTITLE = "args_subtitle";

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    public TextView mTvSubtitle;

    public CharSequence title;
    public CharSequence subtitle;

    /**
     * The texts go into the arguments bundle, not fields, so a recreated fragment still has them.
     * CharSequence lets styled text such as an Html.fromHtml title be passed.
     */
    public static CommonCleanResultFragment newInstance(CharSequence title, CharSequence subtitle) {
        CommonCleanResultFragment fragment = new CommonCleanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(ARGS_TITLE, title);
        bundle.putCharSequence(ARGS_SUBTITLE, subtitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CommonCleanResultFragment() {
    }

    public final void readArguments() {
        // Without arguments the fields keep whatever they held before, which is null on a fresh
        // instance.
        if (getArguments() != null) {
            Bundle args = getArguments();
            title = args.getCharSequence(ARGS_TITLE);
            subtitle = args.getCharSequence(ARGS_SUBTITLE);
        }
    }

    /**
     * This dereferences the bound views, so it must run after binding; an earlier call throws
     * NullPointerException.
     */
    public final void updateViews() {
        mTvTitle.setText(title);
        mTvSubtitle.setText(subtitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_clean_result_fg;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The fields must be read before updateViews copies them, or the views get null.
        readArguments();
        updateViews();
    }
}
