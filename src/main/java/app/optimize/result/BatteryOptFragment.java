/*
 * Supplies its base fragment with the battery animation asset paths, a title that adds the current
 * battery level on a second line, a random percentage subtitle and a battery action label.
 */
package app.optimize.result;

import java.util.Random;

import app.monitor.BatteryMonitor;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.optimize.fragment.CommonOptFragment;

public class BatteryOptFragment extends CommonOptFragment {
    @Override
    public String getImageFolder() {
        return "lottie/battery/images";
    }

    @Override
    public String getAnimationFile() {
        return "lottie/battery/data.json";
    }

    @Override
    public String getContentTitle() {
        return "优化完成\n" + getString(R.string.battery_level_format, BatteryMonitor.getInstance().getBatteryLevel());
    }

    @Override
    public String getContentSubtitle() {
        // nextInt(10) yields 0 to 9, so the text runs from 11% to 20%, and it is drawn anew on
        // each call.
        return "" + (11 + new Random().nextInt(10)) + "%";
    }

    @Override
    public String getActionTitle() {
        return getString(R.string.action_battery);
    }
}
