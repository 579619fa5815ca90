/*
 * Shows the screen-lock setting page: it inflates the layout, pads and sizes the header around the
 * status bar, and toggles a switch whose value is stored through ExternalAdManager. onViewCreated
 * binds the views and registers this fragment as their click listener, so clicks are only handled
 * after it has run.
 */
package app.adconfig.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.to.external.R;

import sdk.common.ui.util.DimenUtils;
import core.ui.bar.HighlightHelper;
import ad.model.ExternalAdManager;
import base.analytics.applog.v1.ClickTracker;

public class LockSettingFragment extends Fragment implements View.OnClickListener {
     // 锁屏设置页面
     public ViewGroup headerLayout;
     public ImageView backButton;
     public ImageView switchButton;

    @Override
    public void onClick(View v) {
         ClickTracker.track(v);
        // The clicked view is matched by identity against the fields bound in onViewCreated.
        if (v == backButton) {
            // 返回
            if (getFragmentManager() != null) {
                // Hiding keeps the fragment in its manager instead of removing it; the null check
                // skips this when the fragment is not attached.
                getFragmentManager().beginTransaction().hide(this).commit();
            }
        } else if (v == switchButton) {
            // 切换锁屏开关
            switchButton.setSelected(!switchButton.isSelected());
            // The flipped selected state is the new value, so the stored switch and the icon stay
            // in step.
            ExternalAdManager.setScreenLockSwitch(switchButton.isSelected());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_screen_lock_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 融入全面屏处理
        headerLayout = view.findViewById(R.id.ll_header);
        HighlightHelper.setStatusBarPadding(getContext(), headerLayout);
        // 动态修改高度
        ImageView headBg = view.findViewById(R.id.iv_head_bg);
        ViewGroup.LayoutParams params = headBg.getLayoutParams();
        // Header background height is the status bar height plus 56dp, so the bar area sits over
        // the same background.
        params.height = HighlightHelper.getStatusBarHeight(getContext()) + DimenUtils.dp(56.0F);
        headBg.setLayoutParams(params);

        // 返回
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        // 锁屏开关
        switchButton = view.findViewById(R.id.iv_switch);
        switchButton.setOnClickListener(this);
        // The initial state comes from the stored switch, so the icon matches it whenever the view
        // is recreated.
        switchButton.setSelected(ExternalAdManager.isScreenLockSwitchOn());
    }
}
