/*
 * Supplies its base fragment with the speed-up animation asset paths, a title built from the
 * installed application count, a random percentage subtitle and a speed-up action label.
 */
package app.optimize.result;

import java.util.Random;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.optimize.fragment.CommonOptFragment;

public class SpeedOptFragment extends CommonOptFragment {
    @Override
    public String getImageFolder() {
        return "lottie/speedup/images";
    }

    @Override
    public String getAnimationFile() {
        return "lottie/speedup/data.json";
    }

    @Override
    public String getContentTitle() {
        // The count is read through the PackageManager with flags 0 each time the title is asked
        // for.
        return "已加速" + getContext().getPackageManager().getInstalledApplications(0).size() + "款应用\n手机性能提升";
    }

    @Override
    public String getContentSubtitle() {
        return "" + (11 + new Random().nextInt(10)) +  "%";
    }

    @Override
    public String getActionTitle() {
        return getString(R.string.action_speedup);
    }
}
