/*
 * Builds an ad report event. ReportEventBuilder keeps the event id apart and passes every other
 * setter to an EventParamsBuilder under a fixed key; build then joins the two into a ReportEvent.
 * Because the params go through EventParamsBuilder, null values are dropped, keys keep the order
 * in which they were first set, and setting a key again replaces its value.
 */
package sdk.ad.report;

import lib.sdk.common.event.EventParams;

/**
 * 广告上报事件：事件Id（如9000000039）和它的参数。Each loader names the fields with its own
 * setters; every setter but setEventId keeps its value under its own name.
 */
public class ReportEvent {
    /**
     * Null when setEventId was never called, because build does not check it.
     */
    public String eventId;
    public EventParams params;

    public ReportEvent(String eventId, EventParams params) {
        this.eventId = eventId;
        this.params = params;
    }

    public static class ReportEventBuilder {
        private String mEventId;
        /**
         * Each ReportEventBuilder has one params builder. Each build copies its current map, so
         * one builder can build several events that share the fields set so far.
         */
        private final EventParams.EventParamsBuilder mParams = new EventParams.EventParamsBuilder();

        public ReportEventBuilder setEventId(String eventId) {
            mEventId = eventId;
            return this;
        }

        public ReportEventBuilder setEventType(String eventType) {
            return put("eventType", eventType);
        }

        public ReportEventBuilder setAdId(String adId) {
            return put("adId", adId);
        }

        public ReportEventBuilder setAdType(String adType) {
            return put("adType", adType);
        }

        public ReportEventBuilder setType(String type) {
            return put("type", type);
        }

        public ReportEventBuilder setSlotType(String slotType) {
            return put("slotType", slotType);
        }

        public ReportEventBuilder setPosition(String position) {
            return put("position", position);
        }

        public ReportEventBuilder setSource(String source) {
            return put("source", source);
        }

        public ReportEventBuilder setPlatform(String platform) {
            return put("platform", platform);
        }

        public ReportEventBuilder setPlatformAdId(String platformAdId) {
            return put("platformAdId", platformAdId);
        }

        /**
         * code and codeId are separate keys; a value set with one does not appear under the other.
         */
        public ReportEventBuilder setCode(String code) {
            return put("code", code);
        }

        public ReportEventBuilder setCodeId(String codeId) {
            return put("codeId", codeId);
        }

        public ReportEventBuilder setSelectedValue(String selectedValue) {
            return put("selectedValue", selectedValue);
        }

        public ReportEventBuilder setValue(String value) {
            return put("value", value);
        }

        public ReportEventBuilder setFallbackId(String fallbackId) {
            return put("fallbackId", fallbackId);
        }

        public ReportEventBuilder setRequestId(String requestId) {
            return put("requestId", requestId);
        }

        /**
         * setScene and setSceneName fill the different keys "scene" and "sceneName", so setting
         * one leaves the other as it was.
         */
        public ReportEventBuilder setScene(String scene) {
            return put("scene", scene);
        }

        public ReportEventBuilder setSceneName(String sceneName) {
            return put("sceneName", sceneName);
        }

        public ReportEventBuilder setPlacement(String placement) {
            return put("placement", placement);
        }

        public ReportEventBuilder setSlotId(String slotId) {
            return put("slotId", slotId);
        }

        public ReportEventBuilder setSdkAdId(String sdkAdId) {
            return put("sdkAdId", sdkAdId);
        }

        public ReportEventBuilder setSdkName(String sdkName) {
            return put("sdkName", sdkName);
        }

        public ReportEventBuilder setNetworkName(String networkName) {
            return put("networkName", networkName);
        }

        /**
         * The price travels as a string like every other field; any formatting is up to the
         * caller.
         */
        public ReportEventBuilder setPrice(String price) {
            return put("price", price);
        }

        public ReportEventBuilder setErrorCode(String errorCode) {
            return put("errorCode", errorCode);
        }

        public ReportEventBuilder setErrorMessage(String errorMessage) {
            return put("errorMessage", errorMessage);
        }

        public ReportEventBuilder setVersion(String version) {
            return put("version", version);
        }

        /**
         * Private, so only the named setters can add keys. Null values pass through here and are
         * dropped by EventParamsBuilder.put.
         */
        private ReportEventBuilder put(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        /**
         * The builder stays usable after this call: later setters add to the same params, and a
         * later build includes them along with everything set before.
         */
        public ReportEvent build() {
            return new ReportEvent(mEventId, mParams.build());
        }
    }
}
