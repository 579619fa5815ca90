/*
 * Holds event parameters as a string map. The builder keeps keys in insertion order and skips null
 * values; build copies the map, so later puts on the builder leave a built EventParams unchanged.
 */
package lib.sdk.common.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上报事件的参数，由ActionSender随事件发给后台
 */
public class EventParams {
    public final Map<String, String> values;

    public EventParams(Map<String, String> values) {
        this.values = values;
    }

    public static class EventParamsBuilder {
        private final Map<String, String> mValues = new LinkedHashMap<>();

        public EventParamsBuilder setEventId(String eventId) {
            return put("eventId", eventId);
        }

        public EventParamsBuilder setScene(String scene) {
            return put("scene", scene);
        }

        public EventParamsBuilder setAdType(String adType) {
            return put("adType", adType);
        }

        public EventParamsBuilder setExtra(String extra) {
            return put("extra", extra);
        }

        /**
         * A null value is left out.
         */
        public EventParamsBuilder put(String key, String value) {
            // Putting a key again replaces its value but keeps its first position, because
            // LinkedHashMap keeps insertion order on re-insert.
            if (value != null) {
                mValues.put(key, value);
            }
            return this;
        }

        public EventParams build() {
            return new EventParams(new LinkedHashMap<>(mValues));
        }
    }
}
