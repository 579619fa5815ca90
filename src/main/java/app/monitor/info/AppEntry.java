package app.monitor.info;

import android.content.pm.PackageInfo;

/**
 * Pairs an installed package with a selected flag that can change after construction.
 */
public class AppEntry {
    public boolean selected;
    public PackageInfo packageInfo;

    public AppEntry(PackageInfo packageInfo, boolean selected) {
        this.packageInfo = packageInfo;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
