package sdk.core.result;

import sdk.mediation.common.model.LoadedAd;

/**
 * 广告结果，随每个广告回调交给调用方。Each loader labels the same fields with its own setter
 * names, so several setters write one field.
 */
public class AdParams {
    /**
     * 出结果的加载器："2" TopOn, "8" 广点通, "15" 穿山甲, "28" 快手
     */
    public String type;
    /**
     * 广告平台的代码位
     */
    public String code;
    public String adId;
    /**
     * 请求Id，见ReportManager.generateId()
     */
    public String fallbackId;
    public String sceneName;
    public String price;
    public String networkName;
    /**
     * No loader fills the error fields: load errors travel as AdError2.
     */
    public String errorCode;
    public String errorMessage;

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return type;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getRequestId() {
        return fallbackId;
    }

    public static class AdParamsBuilder {
        private final AdParams mParams = new AdParams();

        public AdParamsBuilder setType(String type) {
            mParams.type = type;
            return this;
        }

        public AdParamsBuilder setPlatform(String platform) {
            return setType(platform);
        }

        public AdParamsBuilder setCode(String code) {
            mParams.code = code;
            return this;
        }

        public AdParamsBuilder setCodeId(String codeId) {
            return setCode(codeId);
        }

        public AdParamsBuilder setAdCodeId(String adCodeId) {
            return setCode(adCodeId);
        }

        public AdParamsBuilder setSelectedValue(String selectedValue) {
            return setCode(selectedValue);
        }

        public AdParamsBuilder setAdId(String adId) {
            mParams.adId = adId;
            return this;
        }

        public AdParamsBuilder setFallbackId(String fallbackId) {
            mParams.fallbackId = fallbackId;
            return this;
        }

        public AdParamsBuilder setPlatformId(String platformId) {
            return setFallbackId(platformId);
        }

        public AdParamsBuilder setSceneName(String sceneName) {
            mParams.sceneName = sceneName;
            return this;
        }

        public AdParamsBuilder setPrice(String price) {
            mParams.price = price;
            return this;
        }

        public AdParamsBuilder setNetworkName(String networkName) {
            mParams.networkName = networkName;
            return this;
        }

        /**
         * 取聚合SDK返回的价格和实际出广告的平台
         */
        public AdParamsBuilder applyLoadedAd(LoadedAd loadedAd) {
            setPrice(String.valueOf(loadedAd.getPrice()));
            return setNetworkName(loadedAd.getNetworkName());
        }

        public AdParams build() {
            return mParams;
        }
    }
}
