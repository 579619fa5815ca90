/*
 * Mutable ad result, built through AdParamsBuilder and handed to each ad callback. The getters
 * expose its fields under caller-facing names, such as getPlacement for code and getAdType for
 * type.
 */
package sdk.core.result;

import sdk.mediation.common.model.LoadedAd;

/**
 * 广告结果，随每个广告回调交给调用方。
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
    public String requestId;
    public String sceneName;
    /**
     * Held as text, in the form applyLoadedAd stores it.
     */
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
        return requestId;
    }

    public static class AdParamsBuilder {
        /**
         * There is one instance per builder: every setter writes into it and build() returns it as
         * is. Setters called after build() therefore still change the returned result, and a
         * second build() gives the same object.
         */
        private final AdParams mParams = new AdParams();

        public AdParamsBuilder setType(String type) {
            mParams.type = type;
            return this;
        }

        public AdParamsBuilder setCode(String code) {
            mParams.code = code;
            return this;
        }

        public AdParamsBuilder setAdId(String adId) {
            mParams.adId = adId;
            return this;
        }

        public AdParamsBuilder setRequestId(String requestId) {
            mParams.requestId = requestId;
            return this;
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
            // String.valueOf turns the price into text whatever numeric type getPrice returns. A
            // null loadedAd throws here.
            setPrice(String.valueOf(loadedAd.getPrice()));
            return setNetworkName(loadedAd.getNetworkName());
        }

        public AdParams build() {
            // No copy is made and no field is checked, so any field never set stays null.
            return mParams;
        }
    }
}
