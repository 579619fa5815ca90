package app.monitor.info;

import android.content.pm.PackageInfo;

/**
 * Pairs an installed package with an enabled flag that can change after construction.
 */
public class AppEntry {
    public boolean enabled;
    public PackageInfo info;

    public AppEntry(PackageInfo info, boolean enabled) {
        this.info = info;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
