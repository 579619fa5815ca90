/*
 * Keeps process-wide ad counters in plain fields of one shared instance, so they start over when
 * the process does.
 */
package app.sdk.action;

/**
 * 广告 SDK 的运行状态：开屏流程走过的时间、本轮展示过的广告和拿到的激励次数。
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    /**
     * Wall-clock milliseconds of the last refresh call, 0 before the first.
     */
    public long refreshTime;
    public int adShownCount;
    public int rewardCount;

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * 热启动开屏：开始新的一轮
     */
    public void init() {
        // refreshTime is left as is; only the per-round counts restart.
        adShownCount = 0;
        rewardCount = 0;
    }

    /**
     * 冷启动开屏走过一次
     */
    public void refresh() {
        refreshTime = System.currentTimeMillis();
    }

    /**
     * 插屏或激励视频展示
     */
    public void markAdShown() {
        adShownCount++;
    }

    /**
     * 拿到激励
     */
    public void recordReward() {
        rewardCount++;
    }
}
