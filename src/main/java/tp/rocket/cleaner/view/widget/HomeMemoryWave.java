/*
 * Shows memory use as a percentage label over a WaveView whose water level rises to the given
 * fraction. The layout is inflated and bound in onFinishInflate, so setMemoryProgress needs that
 * step done first. The first setMemoryProgress call builds and starts one AnimatorSet that keeps
 * the wave moving and raises the water from zero. After that, animatorSet stays set, later calls
 * move the level directly, and onDetachedFromWindow cancels the set.
 */
package tp.rocket.cleaner.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

import tp.rocket.cleaner.R;

public class HomeMemoryWave extends FrameLayout {
    @BindView(R.id.frame_wave)
    public WaveView mWaveView;
    @BindView(R.id.tv_clean)
    public TextView mTvClean;

    public HomeMemoryWave(@NonNull Context context) {
        super(context);
    }

    public HomeMemoryWave(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children are added before binding, because ButterKnife.bind looks up R.id.frame_wave
        // and R.id.tv_clean under this view.
        inflate(getContext(), R.layout.item_home_memory_wave, this);
        ButterKnife.bind(this);
    }

    public AnimatorSet animatorSet;

    public void setMemoryProgress(@FloatRange(from = 0, to = 1) float progress) {
        // The label truncates, so 0.456 shows as "45%".
        mTvClean.setText((int) (progress * 100) + "%");
        // Once the set exists, even after it was cancelled on detach, the level is set without any
        // animation.
        if (animatorSet != null) {
            mWaveView.setWaterLevelRatio(progress);
            return;
        }

        // Both animators play together: the shift loops from 0 to 1 every second without end,
        // while the level eases from 0 up to progress over two seconds.
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, progress);
        waterLevelAnim.setDuration(2000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        mWaveView.setWaveColor(0x3050DC45, 0xFF50DC45);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        mWaveView.setShowWave(true);
        animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The wave shift repeats forever, so it is cancelled once the view leaves the window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
