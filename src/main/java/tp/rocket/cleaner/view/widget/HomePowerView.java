/*
 * Draws a vertical column of icons, one for each entry of BatteryMonitor.LEVELS, and hides the top
 * ones as the battery level drops. onFinishInflate creates the icons and then registers this view
 * as the listener of the BatteryMonitor singleton. Each onLevelChanged call then works out again
 * which icons show.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import sdk.common.ui.util.DimenUtils;

import app.monitor.BatteryMonitor;

import tp.rocket.cleaner.R;

public class HomePowerView extends LinearLayout implements BatteryMonitor.Listener {
    /**
     * With the six LEVELS of BatteryMonitor this is 3.
     */
    public static final int halfCount = BatteryMonitor.LEVELS.length / 2;
    /**
     * Entries stay null until createIcons runs.
     */
    public ImageView[] batteryIcons = new ImageView[BatteryMonitor.LEVELS.length];

    public HomePowerView(Context context) {
        super(context);
    }

    public HomePowerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void setBatteryLevel(int level) {
        // First level below the current one; the last index if there is none
        int index = 0;
        for (int i = 0; i < BatteryMonitor.LEVELS.length; i++) {
            index = i;
            if (level > BatteryMonitor.LEVELS[i]) {
                break;
            }
        }
        // Icons before index are made invisible rather than gone, so the column keeps its height.
        // Example: if level exceeds LEVELS[2] but neither LEVELS[0] nor LEVELS[1], index is 2, so
        // icons 0 and 1 hide and icons 2 onward show.
        for (int i = 0; i < BatteryMonitor.LEVELS.length; i++) {
            if (i < index) {
                batteryIcons[i].setVisibility(INVISIBLE);
            } else {
                batteryIcons[i].setVisibility(VISIBLE);
                if (index > halfCount) {
                    batteryIcons[i].setImageResource(R.drawable.ic_battery_green);
                } else {
                    batteryIcons[i].setImageResource(R.drawable.ic_battery_green);
                }
            }

        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The icons must exist before the listener is registered, since a level callback writes to
        // every entry of batteryIcons.
        createIcons();
        BatteryMonitor.getInstance().setListener(this);
    }

    public final void createIcons() {
        for (int i = 0; i < batteryIcons.length; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtils.dp(4.8f);
            imageView.setLayoutParams(params);
            batteryIcons[i] = imageView;
            addView(imageView);
        }
    }

    @Override
    public void onLevelChanged(int level) {
        setBatteryLevel(level);
    }
}
