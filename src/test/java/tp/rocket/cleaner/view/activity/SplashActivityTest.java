package tp.rocket.cleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

public class SplashActivityTest extends AppTest {

    @Test
    public void coldStartShowsTheSplashAdThenHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertTrue(waitFor(() -> splash.findViewById(R.id.count_down_view).isShown()));
        run(6000);
        agree();
        waitFor(splash::isFinishing);
        Activity next = startNext();
        assertNotNull(next);
        assertEquals(MainActivity.class, next.getClass());
    }
}
