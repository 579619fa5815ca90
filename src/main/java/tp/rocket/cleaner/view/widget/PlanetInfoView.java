/*
 * Shows one PlanetBean: a title, the planet and cover images through PlanetView, and then either a
 * description or four parameters, each paired with a progress bar. The layout is inflated and
 * bound in onFinishInflate, which must run before setPlanetInfo. Bar values come from
 * roundToOneDecimal, which rounds each ratio up to one decimal before it is multiplied by 100.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;

public class PlanetInfoView extends FrameLayout {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.planet_view)
    public PlanetView mPlanetView;
    @BindView(R.id.tv_param_1)
    public TextView mTvParam1;
    @BindView(R.id.tv_param_2)
    public TextView mTvParam2;
    @BindView(R.id.tv_param_3)
    public TextView mTvParam3;
    @BindView(R.id.tv_param_4)
    public TextView mTvParam4;
    @BindView(R.id.progress_bar_1)
    public ProgressBar mProgressBar1;
    @BindView(R.id.progress_bar_2)
    public ProgressBar mProgressBar2;
    @BindView(R.id.progress_bar_3)
    public ProgressBar mProgressBar3;
    @BindView(R.id.progress_bar_4)
    public ProgressBar mProgressBar4;
    @BindView(R.id.cl_2)
    public ConstraintLayout mClParams;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;

    public PlanetInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are inflated into this FrameLayout before binding so ButterKnife can find them.
        inflate(getContext(), R.layout.item_planet_info, this);
        ButterKnife.bind(this);
    }

    public void setPlanetInfo(PlanetBean planet) {
        mTvTitle.setText(planet.planetName);
        mPlanetView.loadImages(planet.imageUrl, planet.coverImageUrl);
        // In description mode the parameter block is removed from the layout and only the
        // description text is shown.
        if (planet.isJustDesc) {
            mClParams.setVisibility(GONE);
            mTvDesc.setVisibility(VISIBLE);
            mTvDesc.setText(planet.description);
        } else {
            // The first three values get a fixed unit suffix appended; density is shown as given.
            mTvParam1.setText(planet.volume + "(地球体积=1)");
            mTvParam2.setText(planet.quality + "(地球质量=1)");
            mTvParam3.setText(planet.surfaceTemperature + "(摄氏度)");
            mTvParam4.setText(planet.density);
            // Each bar shows the ratio of the value beside it. A ratio of 0.42 rounds up to 0.5,
            // which gives a progress of 50.
            mProgressBar1.setProgress((int) (roundToOneDecimal(planet.volumeRatio) * 100));
            mProgressBar2.setProgress((int) (roundToOneDecimal(planet.qualityRatio) * 100));
            mProgressBar3.setProgress((int) (roundToOneDecimal(planet.temperatureRatio) * 100));
            mProgressBar4.setProgress((int) (roundToOneDecimal(planet.densityRatio) * 100));
        }
    }

    /**
     * ROUND_UP rounds away from zero, so -0.42 becomes -0.5 and 1.01 becomes 1.1. A result above
     * the bar's maximum is clamped by setProgress.
     */
    public final float roundToOneDecimal(float value) {
        // 使用BigDecimal来处理精确的浮点数运算
        // From the float's shortest decimal form, so a ratio of 0.3 stays 0.3 and is not rounded up.
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_UP).floatValue();
    }
}
