/*
 * Shows task completion as a bar image slid left by a negative margin, plus a status text.
 * setProgress turns the counts into that margin, waiting for the first layout when the image has
 * no measured width yet. It then hands off to applyProgress, which also picks the text and images
 * for the not started, in progress and complete states. Nothing is applied while locked is true.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import tp.rocket.cleaner.R;

public class HomeTaskProgress extends FrameLayout {
    @BindView(R.id.v_progress)
    public ImageView mIvProgress;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;

    public HomeTaskProgress(@NonNull Context context) {
        super(context);
    }

    public HomeTaskProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.item_home_task_progress, this);
        ButterKnife.bind(this);
    }

    public boolean locked = false;

    public void setProgress(int completedCount, int allCount) {
        // Example: with 2 of 5 done and a 300 px image, remaining is 0.6 and the left margin is
        // -180, shifting the image 180 px left.
        final float remaining = (float) (allCount - completedCount) / allCount;
        if (mIvProgress.getMeasuredWidth() == 0) {
            // The listener removes itself, so the margin is applied once, using the width after
            // layout.
            mIvProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mIvProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyProgress(-(int) (remaining * mIvProgress.getWidth()),
                            completedCount,
                            allCount);
                }
            });
        } else {
            applyProgress(-(int) (remaining * mIvProgress.getWidth()), completedCount, allCount);
        }
    }

    public final void applyProgress(int leftMargin, int completedCount, int allCount) {
        if (locked) {
            return;
        }
        final MarginLayoutParams lp = (MarginLayoutParams) mIvProgress.getLayoutParams();
        lp.leftMargin = leftMargin;
        // requestLayout is needed because changing the margin on the existing params object does
        // not trigger a new layout by itself.
        mIvProgress.requestLayout();
        if (completedCount == 0) {
            mTvProgress.setText(getContext().getString(R.string.start_now));
            // Compound drawables are cleared in the first two states so the icon set by the
            // complete state does not linger.
            mTvProgress.setCompoundDrawables(null, null, null, null);
        } else if (completedCount < allCount) {
            mIvProgress.setImageResource(R.drawable.pic_play_grey);
            mTvProgress.setText(getContext().getString(R.string.task_progress, completedCount, allCount));
            mTvProgress.setCompoundDrawables(null, null, null, null);
        } else {
            // This state is reached whenever completedCount is at least allCount.
            mIvProgress.setImageResource(R.drawable.shape_indicator);
            mTvProgress.setText(getContext().getString(R.string.power_saved));
            mTvProgress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save_money, 0, 0, 0);
        }
    }
}
