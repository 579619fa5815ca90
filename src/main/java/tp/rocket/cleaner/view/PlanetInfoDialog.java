/*
 * Dialog that shows one planet's details: it reads a PlanetBean from its arguments under
 * ARGS_PLANET_INFO and passes it to PlanetInfoView, and it closes itself when no planet was
 * supplied.
 */
package tp.rocket.cleaner.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.widget.PlanetInfoView;

import base.ui.common.dialog.BaseDialog;

/**
 * 行星详情页
 */
public class PlanetInfoDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_planet_info;
    }

    @Override
    public int getDialogWidth() {
        // The dialog spans the full width of the window.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The generated PlanetInfoDialog_ViewBinding assigns this field.
     */
    @BindView(R.id.planet_info_view) public PlanetInfoView mPlanetInfoView;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        final PlanetBean planetInfo = getArguments().getParcelable(ARGS_PLANET_INFO);
        if (planetInfo == null) {
            // The state-loss variant lets the dialog close even if its state has already been
            // saved.
            dismissAllowingStateLoss();
            return;
        }
        mPlanetInfoView.setPlanetInfo(planetInfo);
    }

    private static final String ARGS_PLANET_INFO = "ARGS_PLANET_INFO";
}
