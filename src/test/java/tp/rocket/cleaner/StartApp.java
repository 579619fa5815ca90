/*
 * Walks the app from its manifest launcher through the screens it opens by itself. Each activity
 * gets one second of clock, is saved, then gets up to twenty rounds of 500 ms; on each round any
 * showing dialog is saved and its positive button is tapped. An activity that finishes hands over
 * to the one it started through startNext, and the walk ends when an activity stays open or
 * nothing was started. show draws a view tree into a bitmap, writes it as a PNG and prints the
 * visible texts that collectTexts gathers depth-first.
 */
package tp.rocket.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from the launcher activity of its manifest, with the backend stand-in running,
 * and walks on through the screens it opens by itself. Each screen is saved as a PNG under
 * target/screens/ and its texts are printed. Run: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The counter prefixes each file name, so the saved files sort in the order they were
        // shown.
        int screen = 0;
        while (activity != null) {
            run(1000);
            show(++screen, activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            // A screen that leaves by itself (the splash) is followed to the next one.
            for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
                run(500);
                if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                    show(++screen, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog");
                    // agree taps only the positive button of an AlertDialog, which lets the walk
                    // get past the agreement asked on the first start.
                    agree();
                }
            }
            // An activity still open after the rounds ends the walk; a finished one is followed by
            // the activity it started, or by null when it started none.
            activity = activity.isFinishing() ? startNext() : null;
        }
    }

    private static void show(int screen, View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, screen + "-" + name + ".png");
        // The bitmap takes the root's laid-out size; the 360x640 dp xhdpi qualifiers give a
        // full-window view 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + file + "): " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with its subtree, so only texts a user could see are
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so that each screen prints on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
