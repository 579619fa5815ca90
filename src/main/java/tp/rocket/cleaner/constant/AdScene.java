/*
 * Enum of ad placements, each pairing a placement ID string with a Chinese description, read by
 * callers through the getters or the public fields.
 */
package tp.rocket.cleaner.constant;

public enum AdScene {

    /**
     * 信息流-功能结果页信息流
     */
    NATIVE_OPT_RESULT("ad1b07e76dc2", "信息流-功能结果页信息流"),
    /**
     * 信息流-火箭结果页信息流
     */
    NATIVE_ROCKET_RESULT("edd930eb9536", "信息流-火箭结果页信息流"),
    /**
     * 激励视频-解锁火箭
     */
    REWARD_UNLOCK_ROCKET("f309c88fc406", "激励视频-解锁火箭"),
    /**
     * 全屏视频-功能结果
     */
    INTERACTION_OPT_RESULT("3d79b8846b25", "全屏视频-功能结果");


    AdScene(String adId, String adDesc) {
        this.adId = adId;
        this.adDesc = adDesc;
    }

    /**
     * These fields are public and not final; the getters return whatever they currently hold.
     */
    public String adId;
    public String adDesc;

    public String getAdSceneId() {
        return this.adId;
    }

    public String getAdSceneDesc() {
        return this.adDesc;
    }

}
