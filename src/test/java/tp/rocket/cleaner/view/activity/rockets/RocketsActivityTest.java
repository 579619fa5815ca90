/*
 * Tests RocketsActivity from the home rocket tile: unlocking rockets by rewarded videos, choosing
 * one, and how the choice reaches the home icon and the next launch. open stores the home and
 * rockets activities in fields that row, action and watch read, so every test calls open first.
 * watch taps a locked row and records every child added to the content view. It then checks that
 * the loading overlay came and went, lets the video play for playMillis and closes it. Whether a
 * reward is counted depends on that play time.
 */
package tp.rocket.cleaner.view.activity.rockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.common.config.AdCache;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * The rockets from the home tile, chosen or unlocked by reward videos. 神州一号
 * (free) is in use at first; 神州二号, 三号 and 四号 need 1, 3 and 5 videos.
 */
public class RocketsActivityTest extends AppTest {
    private MainActivity mHome;
    /**
     * Both fields are set by open and read by the row, action and watch helpers.
     */
    private RocketsActivity mRockets;

    private void open() {
        mHome = home();
        mHome.findViewById(R.id.fl_rocket).performClick();
        mRockets = (RocketsActivity) startNext();
        // 1000 ms lets the list lay out, so view holders exist for the rows read below.
        run(1000);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        return ((RecyclerView) mRockets.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String action(int position) {
        return ((TextView) row(position).findViewById(R.id.rocket_action)).getText().toString();
    }

    /**
     * Taps a locked rocket and plays its video through the stand-in, closing it after playMillis.
     */
    private void watch(int position, long playMillis) {
        // The loading overlay goes at once when the ad layer has a video cached, so it is caught
        // as it is added.
        List<Integer> added = new ArrayList<>();
        ViewGroup content = mRockets.findViewById(android.R.id.content);
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Each added child's id is recorded, so the overlay is seen even if it is removed
                // before the click returns.
                added.add(child.getId());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        row(position).performClick();
        // The loading overlay must have been added at least once during the click.
        assertTrue(added.contains(R.id.lottie_video_loading));
        assertTrue(waitFor(() -> mRockets.findViewById(R.id.lottie_video_loading) == null));
        // Once the overlay is gone, the latest dialog is the video, which must be showing.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // playMillis decides the reward: 3500 ms counts a view, while 1000 ms counts none (see
        // videoClosedBeforeItsRewardAddsNothing).
        run(playMillis);
        findText(video.getWindow().getDecorView(), "关闭").performClick();
        run(100);
    }

    @Test
    public void chosenRocketIsInUseAtHomeAndInTheNextLaunch() {
        open();
        // 神州二号 needs one video, so a single watch unlocks it: toast "成功解锁" (unlocked) and the
        // action "使用".
        watch(1, 3500);
        assertEquals("成功解锁：神州二号", ShadowToast.getTextOfLatestToast());
        assertEquals("使用", action(1));

        // Tapping an unlocked row makes it current: toast "正在使用" (now using), action "使用中" (in
        // use), and 神州一号 falls back to "使用".
        row(1).performClick();
        run(100);
        assertEquals("正在使用：神州二号", ShadowToast.getTextOfLatestToast());
        assertEquals("使用中", action(1));
        assertEquals("使用", action(0));
        ImageView icon = mHome.findViewById(R.id.home_rocket);
        // The home rocket icon changes to ic_mini_rocket_1 at once, while the rockets screen is
        // still open.
        assertEquals(R.drawable.ic_mini_rocket_1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Its 3 % speed bonus: 5 of 5 tasks fly 103 instead of 100.
        mRockets.finish();
        int balance = StubServer.getBalance();
        mHome.findViewById(R.id.fl_task).performClick();
        assertTrue(waitFor(() -> shadowOf(mHome.getApplication()).peekNextStartedActivity() != null));
        // 100 distance × 1.03 = 103.
        assertEquals("103", ((TextView) mHome.findViewById(R.id.tv_distance)).getText().toString());
        // 103 × 10 = 1030 coins added to the balance.
        assertTrue(waitFor(() -> StubServer.getBalance() == balance + 1030));
    }

    @Test
    public void eachRewardedVideoAddsOneUntilTheRocketIsUnlocked() {
        open();
        ImageView icon = row(2).findViewById(R.id.rocket_icon);
        // The third rocket shows ic_rocket_3 and "速度+8%" (speed +8%).
        assertEquals(R.drawable.ic_rocket_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("速度+8%", ((TextView) row(2).findViewById(R.id.rocket_weight)).getText().toString());
        // The counter reads "看视频解锁 n/3" (watch videos to unlock) and rises by one per rewarded
        // video.
        assertEquals("看视频解锁 0/3", action(2));
        watch(2, 3500);
        assertEquals("看视频解锁 1/3", action(2));
        watch(2, 3500);
        assertEquals("看视频解锁 2/3", action(2));
        // No toast appears before the third video; only the unlock toasts.
        assertNull(ShadowToast.getTextOfLatestToast());
        watch(2, 3500);
        assertEquals("成功解锁：神州三号", ShadowToast.getTextOfLatestToast());
        assertEquals("使用", action(2));
    }

    @Test
    public void videoClosedBeforeItsRewardAddsNothing() {
        open();
        // Closed after 1000 ms: the counter stays 0/5 and no toast shows.
        watch(3, 1000);
        assertEquals("看视频解锁 0/5", action(3));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadToastsAndLeavesTheRocketLocked() {
        open();
        // An ad config without the unlock scene: no network is asked.
        AdCache.Config config = AdCache.getInstance().getConfig();
        // Empty scenes and cachedScenes leave no unlock scene, so the load fails without a network
        // request.
        AdCache.getInstance().update("{\"scenes\":{},\"cachedScenes\":[]}");
        row(3).performClick();
        assertTrue(waitFor(() -> "广告加载失败".equals(ShadowToast.getTextOfLatestToast())));
        // The config is restored before the remaining checks, so the failure leaves no overlay and
        // the count stays 0/5.
        AdCache.getInstance().update(new Gson().toJson(config));
        assertNull(mRockets.findViewById(R.id.lottie_video_loading));
        assertEquals("看视频解锁 0/5", action(3));
    }
}
