/*
 * Robolectric test of the debug task-count dialog: it is shown over the home activity, given a
 * count and confirmed, then the test checks the home progress text and that the dialog fragment
 * has gone.
 */
package tp.rocket.cleaner.view.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import base.common.core.util.PrefStore;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * The debug dialog over the home screen sets the number of finished tasks.
 */
public class DialogTaskCountTest extends AppTest {

    @Test
    public void confirmSetsTheCountTheHomeProgressShows() {
        // The guide preference is stored before the home activity is built, so the activity
        // already reads it at setup.
        PrefStore.getInstance("rocket_cache").commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new DialogTaskCount().show(home.getSupportFragmentManager(), "task_count");
        run(100);
        DialogTaskCount dialog = (DialogTaskCount) home.getSupportFragmentManager().findFragmentByTag("task_count");

        ((EditText) dialog.getDialog().findViewById(R.id.et_task_count)).setText("3");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        run(100);

        // Entering 3 and confirming makes the home progress read 3 of 5.
        assertEquals("任务进度 3/5", home.mHomeTaskProgress.mTvProgress.getText().toString());
        // After the confirm the fragment is no longer found by its tag, so the dialog has
        // dismissed itself.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("task_count"));
    }
}
