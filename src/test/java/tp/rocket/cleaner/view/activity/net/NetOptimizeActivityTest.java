package tp.rocket.cleaner.view.activity.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.facebook.network.connectionclass.ConnectionClassManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.CommonCleanResultFragment;

/**
 * Network speed-up, started by intent, on its first start in the process.
 */
public class NetOptimizeActivityTest extends AppTest {

    @Before
    public void freshProcess() {
        NetOptimizeActivity.hasStarted = false;
        ConnectionClassManager.getInstance().reset();
    }

    @Test
    public void showsTheMeasuredSpeedAndTheExpectedGainThenTheResult() {
        // 400 KB in one second: 3200 kbit/s.
        ConnectionClassManager.getInstance().addBandwidth(400_000, 1000);
        NetOptimizeActivity net = Robolectric.buildActivity(NetOptimizeActivity.class).setup().get();
        run(4500);
        assertEquals("400.0KB/s", net.mTvCurSpeed.getText().toString());
        assertTrue(net.mTvOptExpect.getText().toString().matches("[2-4]\\d%"));

        // The result reads both counters when the last spinner ends. On a device that is after
        // they stop; the host runs the spinners' repeats at once, so only the form is checked.
        CommonCleanResultFragment result = (CommonCleanResultFragment) net.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertEquals(net.getString(R.string.clean_finish_title), result.mTvTitle.getText().toString());
        assertTrue(result.mTvSubtitle.getText().toString().matches("当前网速 \\d+\\.\\dKB/s，预计提升 \\d+%"));
    }

    @Test
    public void offlineToastsAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        NetOptimizeActivity net = Robolectric.buildActivity(NetOptimizeActivity.class).setup().get();
        run(6000);
        assertEquals("检查网络失败", ShadowToast.getTextOfLatestToast());
        assertTrue(net.isFinishing());
    }
}
