/*
 * Supplies its base fragment with the network animation asset paths, a fixed title, a random
 * percentage subtitle and a network action label.
 */
package app.optimize.result;

import java.util.Random;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.optimize.fragment.CommonOptFragment;

public class NetOptFragment extends CommonOptFragment {

    @Override
    public String getImageFolder() {
        return "lottie/net/images";
    }

    @Override
    public String getAnimationFile() {
        return "lottie/net/data.json";
    }

    @Override
    public String getContentTitle() {
        return "加速完成，网络提升";
    }

    @Override
    public String getContentSubtitle() {
        // nextInt(10) yields 0 to 9, so the text runs from 11% to 20%.
        return "" + (11 + new Random().nextInt(10)) +  "%";
    }

    @Override
    public String getActionTitle() {
        return getString(R.string.action_network);
    }
}
