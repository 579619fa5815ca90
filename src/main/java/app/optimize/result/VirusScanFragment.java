package app.optimize.result;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.optimize.fragment.CommonOptFragment;

public class VirusScanFragment extends CommonOptFragment {
    @Override
    public String getImageFolder() {
        return "lottie/virus/images";
    }

    @Override
    public String getAnimationFile() {
        return "lottie/virus/data.json";
    }

    @Override
    public String getContentTitle() {
        return "未发现病毒\n已检查应用";
    }

    @Override
    public String getContentSubtitle() {
        // The count of installed applications at call time, e.g. 85 apps gives "85款"; it is
        // queried again on every call.
        return getContext().getPackageManager().getInstalledApplications(0).size() + "款";
    }

    @Override
    public String getActionTitle() {
        return getString(R.string.action_virus);
    }
}
