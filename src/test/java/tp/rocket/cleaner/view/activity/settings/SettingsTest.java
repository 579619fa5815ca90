/*
 * Robolectric tests of the home drawer rows: open builds MainActivity, taps the settings icon,
 * taps the row with the given title and returns the activity that row starts. The feedback tests
 * answer the image picker with generated PNG files, wait for StubServer to record the uploads and
 * then check the toast shown or the feedback JSON the server received. StubServer and
 * FragmentUtils.config are shared static state, so each test counts what is already there or waits
 * for the config it needs before asserting.
 */
package tp.rocket.cleaner.view.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import base.feature.ui.fragment.FragmentUtils;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.WebViewActivity;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * The rows of the home drawer: feedback, about and the two web pages.
 */
public class SettingsTest extends AppTest {

    /**
     * With the graphics that real screens use, as the start command has them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithScreenshotsIsUploadedAndSubmitted() throws Exception {
        Activity feedback = open("意见反馈");
        ((Spinner) feedback.findViewById(R.id.reason_spinner)).setSelection(2);
        ((TextView) feedback.findViewById(R.id.et_content)).setText("清理后还是很卡");
        ((TextView) feedback.findViewById(R.id.et_email)).setText("user@example.com");
        // The upload count is taken first, so the checks below look only at uploads made by this
        // test, whatever earlier tests left on the server.
        int uploads = StubServer.getUploads().size();
        // One after the other, as the picker gives them.
        pickScreenshot(feedback, "shot1.png", 1);
        // Each pick waits for its own upload before the next one, and waitFor's result is
        // asserted, so an upload that never arrives fails here.
        assertTrue(waitFor(() -> StubServer.getUploads().size() == uploads + 1));
        pickScreenshot(feedback, "shot2.png", 1);
        assertTrue(waitFor(() -> StubServer.getUploads().size() == uploads + 2));
        // The two keys at positions uploads and uploads+1 are taken as this test's files; a set
        // drops their order for the comparisons that follow.
        Set<String> stored = new HashSet<>(new ArrayList<>(StubServer.getUploads().keySet()).subList(uploads, uploads + 2));
        // Stored names keep the picked file name after an underscore, e.g. "x_shot1.png" matches.
        // The set is the failure message, so the actual names show on failure.
        assertTrue(stored.toString(), stored.stream().allMatch(name -> name.matches(".*_shot[12]\\.png")));
        // The label is the same format string filled with the arguments 2 and 3.
        assertEquals(feedback.getString(R.string.txt_feed_screenshot, 2, 3),
                ((TextView) feedback.findViewById(R.id.tv_screenshot)).getText().toString());

        // This is waited on, not checked at once: the joined, comma-separated paths must come to
        // equal the two stored upload names.
        assertTrue(waitFor(() -> stored.equals(new HashSet<>(
                Arrays.asList(((FeedbackActivity) feedback).joinScreenshotPaths().split(","))))));
        // The joined string is kept before submitting, so the JSON field can be compared with it
        // exactly.
        String screenshots = ((FeedbackActivity) feedback).joinScreenshotPaths();
        tap(feedback.findViewById(R.id.btn_submit));
        assertTrue(waitFor(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.txt_feedback_submitted), ShadowToast.getTextOfLatestToast());
        String sent = StubServer.getFeedback().get(StubServer.getFeedback().size() - 1);
        // Spinner position 2 is sent as "type":"3", and the screenshots field must equal the
        // joined paths exactly.
        assertTrue(sent, sent.contains("\"type\":\"3\"") && sent.contains("清理后还是很卡")
                && sent.contains("user@example.com") && sent.contains("\"screenshots\":\"" + screenshots + "\""));
    }

    /**
     * Every submit goes through the submit helper, which clears the toasts first, so a null result
     * means the tap showed no toast at all.
     */
    @Test
    public void feedbackInputChecksEachToast() throws Exception {
        Activity feedback = open("意见反馈");
        TextView content = feedback.findViewById(R.id.et_content);
        TextView contact = feedback.findViewById(R.id.et_email);
        // This count is compared at the end to show that none of the rejected submits reached the
        // server.
        int sent = StubServer.getFeedback().size();

        // Switched off in the app config: a valid submit does nothing, not even a toast.
        StubServer.setFeedbackEnabled(false);
        // The server setting only reaches the app through a config reload, so the test waits for
        // feedbackEnabled to turn false before submitting valid input.
        FragmentUtils.loadConfig();
        assertTrue(waitFor(() -> FragmentUtils.config != null && !FragmentUtils.config.feedbackEnabled));
        content.setText("卡");
        contact.setText("user@example.com");
        assertNull(submit(feedback));
        StubServer.setFeedbackEnabled(true);
        FragmentUtils.loadConfig();
        assertTrue(waitFor(() -> FragmentUtils.config.feedbackEnabled));

        // Content of blanks only counts as empty and gives the problem hint.
        content.setText("   ");
        assertEquals(feedback.getString(R.string.txt_feed_problem_hint), submit(feedback));
        // new char[501] holds 501 '\0' chars, replaced to give 501 copies of one character; that
        // length gets the over-length toast.
        content.setText(new String(new char[501]).replace('\0', '卡'));
        assertEquals(feedback.getString(R.string.txt_feed_problem_beyond_length), submit(feedback));
        content.setText("卡");
        contact.setText("");
        assertEquals(feedback.getString(R.string.txt_feed_contact_hint), submit(feedback));
        contact.setText("user@example.com");
        // With no active network, input that passes every check is stopped with the network error
        // toast.
        shadowOf((ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals(feedback.getString(R.string.network_error), submit(feedback));
        // Pending work gets time to run before the server count is compared.
        run(500);
        assertEquals(sent, StubServer.getFeedback().size());

        // The same image picked twice at once is added once.
        pickScreenshot(feedback, "same.png", 2);
        // Two pickers were opened before either was answered, both with the same file; the second
        // result gets the already-exists toast.
        String exist = feedback.getString(R.string.txt_feed_file_exist);
        assertTrue(waitFor(() -> exist.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, ((FeedbackActivity) feedback).screenshotAdapter.getPathCount());
    }

    /**
     * Two quick taps, a pause of 1000 and then a tap: the pause starts the count again, so that
     * tap counts as one and two more make the three quick taps that toast the version.
     */
    @Test
    public void aboutShowsVersionAndThreeQuickTapsToastIt() {
        Activity about = open("关于我们");
        assertEquals("v1.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        View name = about.findViewById(R.id.tvAppName);
        tap(name);
        tap(name);
        run(1000);
        // A slow tap starts the count again.
        tap(name);
        // No toast yet: the first run stopped at two taps and the new run is at one.
        assertEquals(0, ShadowToast.shownToastCount());
        tap(name);
        tap(name);
        assertEquals("1.0.1|1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webRowsOpenTheConfiguredPages() {
        // The web rows are tapped only after a config has loaded, since the test checks the pages
        // they load.
        assertTrue(waitFor(() -> FragmentUtils.config != null));
        String[][] rows = {{"隐私政策", "privacy.html"}, {"用户协议", "agreement.html"}};
        for (String[] row : rows) {
            Activity page = open(row[0]);
            assertEquals(WebViewActivity.class, page.getClass());
            assertNotNull(findText(page.findViewById(R.id.header_view), row[0]));
            // The loaded URL is the stub server's base URL followed by the row's page, e.g.
            // StubServer.BASE_URL + "privacy.html".
            assertEquals(StubServer.BASE_URL + row[1],
                    shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    /**
     * Opens home as the splash does, then the drawer row with this title; the screen it starts.
     */
    private static Activity open(String title) {
        // setup() takes the activity through create, start and resume, so the drawer views exist
        // before the icon is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.iv_drawer_settings));
        run(500);
        // findText returns the title view, and its parent is what gets tapped as the row.
        tap((View) findText(main.mDrawerLayout, title).getParent());
        Activity next = startNext();
        // The started screen's main-thread work gets time to run before the test touches its
        // views.
        run(200);
        return next;
    }

    /**
     * Taps the add cell times times, then answers each picker at once with a file Uri of a new
     * PNG. The PNG is decoded here once: Robolectric's native graphics set up their JNI constants
     * at the first file decode, and when that is on the app's worker thread the process aborts
     * ("Using JNIEnv in the wrong thread").
     */
    private static void pickScreenshot(Activity feedback, String name, int times) throws Exception {
        File image = new File(feedback.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(image)) {
            // A 40x40 ARGB_8888 bitmap is written as PNG; PNG is lossless, so the quality of 100
            // has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(image.getPath());
        List<Intent> pickers = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            tap(findText(feedback.findViewById(R.id.recycler_view), feedback.getString(R.string.feedback_add_screenshot)));
            // All picker intents are collected before any answer, so with times 2 both requests
            // are still pending when the same file comes back twice.
            pickers.add(shadowOf(feedback).getNextStartedActivityForResult().intent);
            assertEquals(Intent.ACTION_GET_CONTENT, pickers.get(i).getAction());
        }
        for (Intent picker : pickers) {
            // Each picker gets RESULT_OK with a file Uri of the PNG, through the activity's result
            // callback.
            shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
    }

    /**
     * A click, then the main looper runs: ButterKnife takes one click per looper turn.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Toasts are cleared first, so the returned text comes from this submit only and is null when
     * it showed no toast.
     */
    private static String submit(Activity feedback) {
        ShadowToast.reset();
        tap(feedback.findViewById(R.id.btn_submit));
        return ShadowToast.getTextOfLatestToast();
    }
}
