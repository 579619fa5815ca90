/*
 * Shows the about screen, with a header whose left icon closes it and a fixed version label, and
 * counts taps on the app icon and on the app name. Each tap adds one to its counter while
 * AppInstallTime.isWithinInterval() returns true; otherwise the count restarts at 1.
 */
package tp.rocket.cleaner.view.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.common.base.BaseActivity;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

import core.base.common.utils.AppInstallTime;
import core.stats.info.AppInfo;
import core.ui.bar.HighlightHelper;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_header_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;

    /**
     * Kept apart from nameClickCount, so taps on one view never advance the other.
     */
    public int iconClickCount = 0;
    public int nameClickCount = 0;

    @OnClick(R.id.ivIcon)
    public void onIconClick() {
        if (AppInstallTime.isWithinInterval()) {
            iconClickCount++;
        } else {
            iconClickCount = 1;
        }

        if (iconClickCount == 3) {
            iconClickCount = 0;
        }
    }

    @OnClick(R.id.tvAppName)
    public void onAppNameClick() {
        if (AppInstallTime.isWithinInterval()) {
            nameClickCount++;
        } else {
            nameClickCount = 1;
        }

        // On the third counted tap (counts 1, 2, 3 with the interval check true each time), a
        // toast shows the version name and version code joined by a bar, and the count starts over
        // at 0.
        if (nameClickCount == 3) {
            StringBuilder builder = new StringBuilder()
                    .append(AppInfo.getVersionName(this))
                    .append("|")
                    .append(AppInfo.getVersionCode(this));
            Toast.makeText(this, builder.toString(), Toast.LENGTH_SHORT).show();
            nameClickCount = 0;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        HighlightHelper.highlight(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // The label text comes from this literal, not from AppInfo.
        mTvVersion.setText("v1.0.1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

}
