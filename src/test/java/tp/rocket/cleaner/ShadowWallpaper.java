package tp.rocket.cleaner;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host set-up for every run (robolectric.properties): stands in for Robolectric's own
 * WallpaperManager shadow, which needs a type the SDK 35 jar lacks. Reading the wallpaper is
 * refused, as on a device without the storage permission, so the lock page falls back to its own.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    @Implementation
    protected Drawable getDrawable() {
        throw new SecurityException("READ_EXTERNAL_STORAGE");
    }
}
