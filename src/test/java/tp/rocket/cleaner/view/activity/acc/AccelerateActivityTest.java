/*
 * Tests AccelerateActivity against packages that install adds to Robolectric's package manager,
 * each with a label and application flags. The first test expects only the user apps in the list,
 * toggles one with a tap, presses accelerate and checks that the result names the one app left on.
 * The second turns on autoScan before the list arrives, records every value of the
 * InstalledAppsViewModel's selectedCount, and presses during the automatic pulse to check that a
 * single count is posted.
 */
package tp.rocket.cleaner.view.activity.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.installed.InstalledAppsViewModel;

import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;

/**
 * App accelerate, started by intent: the user apps with toggles, then the count of those left on.
 */
public class AccelerateActivityTest extends AppTest {

    @Test
    public void listsTheUserAppsAndAcceleratesThoseLeftOn() {
        install("com.example.notes", "笔记", 0);
        install("com.example.music", "音乐", 0);
        // FLAG_SYSTEM marks this package as a system app, which the list must leave out, so two
        // rows remain.
        install("com.example.system", "系统组件", ApplicationInfo.FLAG_SYSTEM);
        AccelerateActivity acc = Robolectric.buildActivity(AccelerateActivity.class).setup().get();

        // The list view appears after the scan, then a further second lets its rows bind.
        assertTrue(waitFor(() -> acc.findViewById(R.id.rv_scan_result) != null));
        run(1000);
        RecyclerView list = acc.findViewById(R.id.rv_scan_result);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(findText(acc.findViewById(R.id.fl_complete_root),
                Html.fromHtml(acc.getString(R.string.acc_scan_result_title, 2)).toString()));
        assertNull(findText(list, "系统组件"));
        ((View) findText(list, "音乐").getParent()).performClick();
        run(500);
        // The row is looked up again after the run in case the adapter rebound it.
        View music = (View) findText(list, "音乐").getParent();
        // After the tap, the row's status icon must be created from this drawable resource id.
        assertEquals(2131230928, shadowOf(((ImageView) music.findViewById(R.id.iv_status)).getDrawable())
                .getCreatedFromResId());

        acc.findViewById(R.id.btn_acc).performClick();
        // 5000 ms lets the acceleration reach its result; with the music app turned off, one app
        // is left on.
        run(5000);
        View result = acc.findViewById(R.id.fl_complete_root);
        assertNotNull(findText(result, Html.fromHtml(acc.getString(R.string.acc_result_title, 1)).toString()));
        assertNotNull(findText(result, acc.getString(R.string.acc_result_subtitle)));
    }

    @Test
    public void aPressDuringTheAutoPulseFinishesOnce() {
        install("com.example.notes", "笔记", 0);
        // Frames wait for the clock, so the pulse keeps its delay.
        ShadowChoreographer.setPaused(true);
        // Only create runs here, so autoScan and the observer are in place before start and resume
        // load the list.
        ActivityController<AccelerateActivity> controller = Robolectric.buildActivity(AccelerateActivity.class).create();
        AccelerateActivity acc = controller.get();
        // Auto mode, as a caller turns it on before the list arrives.
        acc.autoScan = true;
        List<Integer> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every value posted; a list holding
        // just 1 means the finish ran once, with the one installed app.
        ViewModelProviders.of(acc).get(InstalledAppsViewModel.class).selectedCount.observeForever(posted::add);
        controller.start().resume().visible();

        // Pressed within the 1200 ms before the pulse would dismiss the list itself.
        assertTrue(waitFor(() -> acc.findViewById(R.id.btn_acc) != null));
        // 500 ms in, inside the window before the pulse would act itself.
        run(500);
        acc.findViewById(R.id.btn_acc).performClick();
        run(5000);
        assertEquals(Arrays.asList(1), posted);
        assertNotNull(findText(acc.findViewById(R.id.fl_complete_root),
                Html.fromHtml(acc.getString(R.string.acc_result_title, 1)).toString()));
    }

    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // Each call registers one package with its label and flags in the shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
