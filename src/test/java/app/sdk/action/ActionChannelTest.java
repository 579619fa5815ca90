/*
 * Drives the five conversion channels with a full AppConfig and an empty one, then checks what
 * each reports. The checks cover the ActionResult events posted on EventBus, the calls recorded by
 * the fake SDK classes and the backend reports counted by StubServer. It also checks that the
 * Kuaishou channel's next-day stay event fires once when the first init time is a day old.
 */
package app.sdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.xunmeng.pap.action.PAPAction;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sdk.action.result.model.ActionResult;
import base.analytics.applog.AppLogEvents;
import base.common.core.util.PrefStore;
import base.net.http.api.ActionSender;
import common.core.base.event.EventBusHelper;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.RocketApp;

/**
 * The conversion channels, created and called as the ToSdk would call them.
 */
public class ActionChannelTest extends AppTest {
    /**
     * Holds one "success message" string per ActionResult received, in arrival order. An empty
     * message leaves a trailing space, as in "true ".
     */
    private final List<String> mResults = new ArrayList<>();

    @Before
    public void listen() {
        // Registered for each test and removed after it, so results from one test do not land in
        // another test's list.
        EventBusHelper.register(this);
    }

    @After
    public void stopListening() {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onResult(ActionResult result) {
        mResults.add(result.success + " " + result.message);
    }

    @Test
    public void channelsWithIdsReportToTheirSdksAndTheBackend() {
        AppConfig config = new AppConfig();
        config.channel = "test";
        config.gdtActionSetId = "1110000001";
        config.gdtAppSecretKey = "gdt-secret";
        config.jrttAppId = "200001";
        config.ksAppId = "300001";
        config.ksAppName = "火箭清理";
        config.pddAppId = "400001";
        config.pddAppSecret = "pdd-secret";
        ActionSender.oaid = "oaid-0001";
        // Counted first because the stub server keeps earlier reports; only the four that follow
        // are checked.
        int reports = StubServer.getReports().size();
        for (ActionChannel channel : new ActionChannel[]{new GdtAction(config), new JrttAction(config),
                new KuaishouAction(config), new PddAction(config), new ApiAction(config)}) {
            channel.init(true);
            channel.onStartApp();
            channel.onActive();
            channel.onRegister();
            channel.onPurchase();
        }
        // The channels may finish after the loop returns, so the test polls for five results and
        // four new backend reports.
        assertTrue(waitFor(() -> mResults.size() == 5 && StubServer.getReports().size() == reports + 4));

        assertEquals(Arrays.asList("true ", "true ", "true ", "true ", "true "), mResults);
        assertTrue(GDTAction.CALLS.containsAll(Arrays.asList(
                "init[1110000001, test]", "logAction[START_APP]", "onRegister[wechat, true]")));
        assertTrue(AppLogEvents.EVENTS.containsAll(Arrays.asList("active[, true]", "register[wechat, true]",
                "purchase[gift, flower, 008, 1, wechat, ¥, true, 1]")));
        assertTrue(TurboAgent.CALLS.containsAll(Arrays.asList("init[300001, 火箭清理, test]",
                "onAppActive[]", "onRegister[]", "onGameWatchRewardVideo[]")));
        assertTrue(PAPAction.CALLS.containsAll(Arrays.asList(
                "init[400001, true]", "onEventRegister[0, true]", "onEventOrderWay[0, 1, true]")));
        // Joins only the reports sent during this test, so each event name is searched for in them
        // alone.
        String sent = String.join("\n", StubServer.getReports().subList(reports, reports + 4));
        for (String event : new String[]{"startApp", "activate", "register", "purchase"}) {
            assertTrue(sent, sent.contains("\"event\":\"" + event + "\""));
        }
    }

    @Test
    public void kuaishouReportsTheNextDayStayOnceFromTheFirstInitsDay() {
        PrefStore sdk = PrefStore.getInstance("sp_name_sdk");
        long firstInit = sdk.getLong("sp_key_first_init_time");
        // The first init time was stored when the app started and lies in the past.
        assertTrue(firstInit > 0 && firstInit <= System.currentTimeMillis());
        // As if the app first started a day ago: the next start keeps that time.
        long dayAgo = firstInit - 24 * 60 * 60 * 1000L;
        // Moved back 24 hours; initToSdk must keep the stored value rather than overwrite it.
        sdk.putLong("sp_key_first_init_time", dayAgo);
        ((RocketApp) RuntimeEnvironment.getApplication()).initToSdk();
        assertEquals(dayAgo, sdk.getLong("sp_key_first_init_time"));

        AppConfig config = new AppConfig();
        config.ksAppId = "300001";
        config.ksAppName = "火箭清理";
        KuaishouAction kuaishou = new KuaishouAction(config);
        kuaishou.init(true);
        // Counted before the starts, since init or earlier tests may already have recorded the
        // event.
        int reported = Collections.frequency(TurboAgent.CALLS, "onNextDayStay[]");
        kuaishou.onStartApp();
        kuaishou.onStartApp();
        // Two starts must add exactly one next-day stay call.
        assertEquals(reported + 1, Collections.frequency(TurboAgent.CALLS, "onNextDayStay[]"));
    }

    @Test
    public void emptyIdsGiveTheFailureResult() {
        AppConfig config = new AppConfig();
        // With no OAID, the server channel also has nothing to send.
        ActionSender.oaid = null;
        for (ActionChannel channel : new ActionChannel[]{new GdtAction(config), new JrttAction(config),
                new KuaishouAction(config), new PddAction(config), new ApiAction(config)}) {
            channel.init(true);
        }
        // The server channel waits 5 s for the OAID.
        run(5500);
        // Results follow channel order, with the server channel's OAID failure coming last after
        // its wait.
        assertEquals(Arrays.asList("false 广点通userActionSetId或appSecretKey为空!", "false 今日头条appId为空!",
                "false 快手appId或appName为空!", "false 拼多多pddAppId或pddAppSecret为空!", "false OAID为空"), mResults);
    }
}
