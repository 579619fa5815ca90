package base.feature.data.model;

/**
 * The app config from the backend (api/getAppConfig).
 */
public class ConfigData {
    /**
     * 用户协议
     */
    public String agreementUrl;
    /**
     * 隐私政策
     */
    public String privacyUrl;
    /**
     * 意见反馈开关；未下发时为开
     */
    public boolean feedbackEnabled = true;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
