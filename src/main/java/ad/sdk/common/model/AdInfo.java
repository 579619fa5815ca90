package ad.sdk.common.model;

/**
 * 广告配置的一项：一个广告平台和它的Id。A scene's entries are tried in order.
 */
public class AdInfo {
    /**
     * 广告平台："1" TopOn, "2" 穿山甲, "3" 广点通, "5" 快手
     */
    public String code;
    /**
     * 平台的应用Id
     */
    public String title;
    /**
     * 平台的应用名
     */
    public String description;
    /**
     * 代码位；ConfigSwitch chooses between the two when both are set
     */
    public String primaryText;
    public String secondaryText;

    public String getCode() {
        return code;
    }

    public String getAppId() {
        return title;
    }

    public String getAppName() {
        return description;
    }

    public String getPrimaryCodeId() {
        return primaryText;
    }

    public String getSecondaryCodeId() {
        return secondaryText;
    }
}
