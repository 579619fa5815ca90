/*
 * Plain holder for one settings row: icon and title resource ids, plus a background resource where
 * 0 means no background.
 */
package app.menu;

public class MenuItem {

    public int iconRes;
    public int titleRes;
    public int backgroundRes;

    public MenuItem(int iconRes, int titleRes, int backgroundRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.backgroundRes = backgroundRes;
    }

}
