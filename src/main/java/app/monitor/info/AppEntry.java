package app.monitor.info;

import android.content.pm.PackageInfo;

/**
 * Pairs an installed package with a selected flag that can change after construction.
 */
public class AppEntry {
    public boolean selected;
    public PackageInfo info;

    public AppEntry(PackageInfo info, boolean selected) {
        this.info = info;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
