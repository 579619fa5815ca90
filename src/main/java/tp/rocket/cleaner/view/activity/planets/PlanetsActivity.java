/*
 * Lists the planets from PlanetsDataManager in a RecyclerView, shows the distance coin balance,
 * and lets the user inspect, exchange or select planets. initView builds the adapter, attaches two
 * click listeners, shows the balance and then calls loadPlanets. PlanetChangedEvent arrives
 * through the event bus on the main thread and refreshes both the list and the balance. A one-time
 * guide highlights the coin panel and the second list item after a delayed post. onDestroy cancels
 * that post and unregisters from the bus.
 */
package tp.rocket.cleaner.view.activity.planets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lib.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.PlanetInfoDialog;
import tp.rocket.cleaner.view.widget.CommonHeaderView;
import tp.rocket.cleaner.view.widget.FunctionGuideView;

import app.monitor.stats.UmengEvent;

import tosdk.core.withdraw.util.AdConfigVersion;
import core.ui.bar.HighlightHelper;
import core.base.common.adapter.listener.ItemClickListener;
import common.core.base.event.EventBusHelper;
import base.common.core.event.PlanetChangedEvent;
import base.common.core.util.PrefStore;
import core.base.common.utils.ToastUtil;

import app.rocket.main.dialog.DialogLauncher;
import app.planet.ui.PlanetAdapter;
import app.planet.ui.PlanetsDataManager;

public class PlanetsActivity extends BaseActivity {
    @BindView(R.id.planets_header_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.rv_planets)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    @BindView(R.id.function_guide_view)
    public FunctionGuideView mFunctionGuideView;
    @BindView(R.id.rcl_coin)
    public ConstraintLayout mRclCoin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_planets;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onListChanged receives events only
        // between the two calls.
        EventBusHelper.register(this);
        HighlightHelper.highlight(this,mHeaderView);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener(){
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        // The adapter is created before loadPlanets is called below, and onListChanged redraws it
        // when type 2 events arrive.
        adapter = new PlanetAdapter(this, PlanetsDataManager.getInstance().getPlanets());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new ItemClickListener<PlanetBean>() {
            @Override
            public void onItemClick(int position, PlanetBean planet) {
                // A second tap within the fast-click interval does nothing.
                if (AdConfigVersion.isFastClick()){
                    return;
                }

                // An exchangeStatus of -1 ignores the tap. Otherwise a locked planet only gets a
                // toast, and an unlocked one opens its info dialog.
                if (planet.exchangeStatus == -1){
                    return;
                } else {
                    if (!PlanetsDataManager.getInstance().isUnlocked(planet.planetId)){
                        ToastUtil.show("星球未发现~");
                        return;
                    } else {
                        Bundle bundle = new Bundle();
                        // The tapped planet goes to PlanetInfoDialog under the ARGS_PLANET_INFO
                        // key this class defines.
                        bundle.putParcelable(ARGS_PLANET_INFO,planet);
                        DialogLauncher.launch(PlanetsActivity.this,PlanetInfoDialog.class,bundle,false);
                    }
                }
            }
        });
        adapter.setOnPlanetClickListener(new PlanetAdapter.OnPlanetClickListener() {
            @Override
            public void onPlanetSelected(PlanetBean planet) {
                if (PlanetsDataManager.getInstance().isExchanged(planet.planetId)){
                    PlanetsDataManager.getInstance().setCurrentPlanetId(planet.planetId);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!PlanetsDataManager.getInstance().isUnlocked(planet.planetId)){
                        ToastUtil.show("星球未发现~");
                        return;
                    }

                    if (PlanetsDataManager.getInstance().getDistanceCoins() < planet.exchangeGold){
                        ToastUtil.show("金币不足~");
                    } else {
                        DialogLauncher.launch(PlanetsActivity.this,PlanetExchangeDialog.newInstance(planet),false);
                    }
                }
            }
        });

        // Shows the balance at once; onListChanged rewrites it after each type 2 event.
        mTvCoins.setText(String.valueOf(PlanetsDataManager.getInstance().getDistanceCoins()));
        PlanetsDataManager.getInstance().loadPlanets();

        showGuide();
        UmengEvent.create("show_star").send();
    }

    public final void showGuide() {
        // Only the guide's completion callback stores true under this key; if that callback never
        // runs, the guide is tried again on the next visit.
        boolean guideShown = PrefStore.getInstance("rocket_cache").getBoolean("SP_KET_PLANET_GUIDE", false);
        if (guideShown) {
            return;
        }
        // Scrolls item 1 into view so that it can have a view holder when the runnable fires 800
        // ms later.
        mRecyclerView.scrollToPosition(1);
        mRecyclerView.postDelayed(showGuideRunnable, 800);

    }

    public Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            // The fields can be null if the view bindings were cleared before the delayed post
            // ran.
            if (mRecyclerView == null || mFunctionGuideView == null) {
                return;
            }
            List<View> views = new ArrayList<>();
            // Item 1 has no view holder when the list is shorter, not yet laid out or scrolled
            // away; the guide then waits for the next visit.
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(1);
            if (holder == null) {
                return;
            }
            views.add(mRclCoin);
            views.add(holder.itemView);
            mFunctionGuideView.show(views, getString(R.string.guide_planet), () -> {
                PrefStore.getInstance("rocket_cache").putBoolean("SP_KET_PLANET_GUIDE", true);
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            // Removing the pending post stops the guide runnable from running after the activity
            // is destroyed.
            mRecyclerView.removeCallbacks(showGuideRunnable);
        }
        EventBusHelper.unregister(this);
    }

    private static final String ARGS_PLANET_INFO = "ARGS_PLANET_INFO";
    public PlanetAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListChanged(PlanetChangedEvent event) {
        // Only type 2 is handled; events of any other type are ignored.
        if (event.getType() == 2) {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            mTvCoins.setText(String.valueOf(PlanetsDataManager.getInstance().getDistanceCoins()));
        }
    }
}
