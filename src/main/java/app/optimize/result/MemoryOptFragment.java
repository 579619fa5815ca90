/*
 * Supplies its base fragment with the memory animation asset paths, a fixed title, a random
 * percentage subtitle and a memory action label.
 */
package app.optimize.result;

import java.util.Random;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.optimize.fragment.CommonOptFragment;

public class MemoryOptFragment extends CommonOptFragment {

    @Override
    public String getImageFolder() {
        return "lottie/memory/images";
    }

    @Override
    public String getAnimationFile() {
        return "lottie/memory/data.json";
    }

    @Override
    public String getContentTitle() {
        return "已释放内存";
    }

    @Override
    public String getContentSubtitle() {
        // nextInt(30) yields 0 to 29, so the text runs from 21% to 50%.
        return "" + (21 + new Random().nextInt(30)) +  "%";
    }

    @Override
    public String getActionTitle() {
        return getString(R.string.action_memory);
    }
}
