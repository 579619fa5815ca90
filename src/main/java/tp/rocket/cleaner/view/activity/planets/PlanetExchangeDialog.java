/*
 * Asks the user to confirm trading gold for a planet. newInstance packs the PlanetBean into the
 * fragment arguments, and onViewCreated reads it back. If it is missing, the dialog dismisses at
 * once; otherwise the name and content texts are filled from planetName and exchangeGold. The
 * positive button passes planetId to PlanetsDataManager.exchangePlanet and then dismisses, while
 * the negative button only dismisses.
 */
package tp.rocket.cleaner.view.activity.planets;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;

import base.ui.common.dialog.BaseDialog;

import app.planet.ui.PlanetsDataManager;

public class PlanetExchangeDialog extends BaseDialog {
    private static final String ARGS_PLANET_INFO = "ARGS_PLANET_INFO";
    /**
     * Use this factory rather than the constructor, because onViewCreated expects the planet under
     * ARGS_PLANET_INFO in the arguments.
     */
    public static PlanetExchangeDialog newInstance(PlanetBean planetBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_PLANET_INFO,planetBean);
        PlanetExchangeDialog dialog = new PlanetExchangeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_negative)
    public TextView mTvNegative;
    @BindView(R.id.tv_positive)
    public TextView mTvPositive;

    /**
     * Set in onViewCreated and read by onPositive.
     */
    public PlanetBean planetBean;

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_planet_exchange;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        planetBean = getArguments().getParcelable(ARGS_PLANET_INFO);
        if (planetBean == null){
            // The state-loss tolerant dismiss lets this run even after the host has saved its
            // state.
            dismissAllowingStateLoss();
            return;
        }
        mTvName.setText(getString(R.string.tp_planet_exchange_name,planetBean.planetName));
        mTvContent.setText(getString(R.string.tp_planet_exchange_content,planetBean.planetName,planetBean.exchangeGold));
    }

    @OnClick(R.id.tv_negative)
    public void onNegative(){
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_positive)
    public void onPositive(){
        PlanetsDataManager.getInstance().exchangePlanet(planetBean.planetId);
        dismissAllowingStateLoss();
    }
}
