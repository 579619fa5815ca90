/*
 * Shows the planet that PlanetsDataManager returns from discoverNextPlanet, plus a tips panel
 * whose hidden state is kept in the "rocket_cache" preference store. initView fills
 * PlanetInfoView, makes the header's back icon finish the screen, sets the tips visibility from
 * the stored flag and sends a "show_new_star" event. closeTips, bound to the close icon, hides the
 * panel and stores false, so later visits start with the tips hidden.
 */
package tp.rocket.cleaner.view.activity.planets;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.common.base.BaseActivity;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.widget.CommonHeaderView;
import tp.rocket.cleaner.view.widget.PlanetInfoView;

import app.monitor.stats.UmengEvent;

import core.ui.bar.HighlightHelper;
import base.common.core.util.PrefStore;

import app.planet.ui.PlanetsDataManager;

public class FoundPlanetActivity extends BaseActivity {
    @BindView(R.id.cl_tips)
    public ConstraintLayout mClTips;
    @BindView(R.id.header_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.planet_info_view)
    public PlanetInfoView mPlanetInfoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_planet;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        HighlightHelper.highlight(this, mHeaderView);
        // 显示发现的星球信息
        PlanetBean foundPlanet = PlanetsDataManager.getInstance().discoverNextPlanet();
        if (foundPlanet != null){
            mPlanetInfoView.setPlanetInfo(foundPlanet);
        } else {
            finish();
        }

        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                super.onLeftClick(v);
                finish();
            }
        });

        // The default is true, so the tips show until closeTips has stored false under this same
        // key.
        boolean shouldShowFoundPlanetTips = PrefStore.getInstance("rocket_cache").getBoolean("SP_KEY_FOUND_PLANET_TIPS",true);
        mClTips.setVisibility(shouldShowFoundPlanetTips ? View.VISIBLE : View.GONE);
        UmengEvent.create("show_new_star").send();
    }

    @OnClick(R.id.iv_close)
    public void closeTips() {
        mClTips.setVisibility(View.GONE);
        PrefStore.getInstance("rocket_cache").putBoolean("SP_KEY_FOUND_PLANET_TIPS",false);
    }
}
