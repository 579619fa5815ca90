/*
 * Result screen that MainRocketFragment opens when the launch ends. It shows a header whose left
 * icon finishes the activity and places RocketResultFragment, which shows the result itself, in
 * fragment_container.
 */
package tp.rocket.cleaner.view.activity.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lib.common.base.BaseActivity;

import app.rocket.main.dialog.DialogLauncher;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

import core.ui.bar.HighlightHelper;

public class RocketResultActivity extends BaseActivity {
    @BindView(R.id.header_view)
    public CommonHeaderView mHeaderView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_rocket_result;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        HighlightHelper.highlight(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Finishing returns to the activity that started this one for a result.
                finish();
            }
        });

        DialogLauncher.showFragment(this, RocketResultFragment.class, R.id.fragment_container, false);
    }
}
