/*
 * Parses an ad plan from a JSON string into public fields, holding a list of per-trigger configs
 * that each carry ad type weights and ad style weights, and writes the plan back out with the same
 * keys. A caller finds a config for a trigger value with findAdConfig, then calls pickAd, which
 * draws a type by weight and, only for native ads, a style by weight, and returns them as an
 * ad.model.AdConfig pair. The consume methods lower one weight by one and never below zero. The
 * weights are mutable fields on the config objects, so consuming after each pick changes later
 * draws on the same plan.
 */
package ad.model;

import android.text.TextUtils;

import com.to.external.AdStyle;
import com.to.external.AdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tosdk.core.withdraw.util.AdConfigVersion;

/**
 * 一个广告方案信息
 */
public class AdPlan {
    public String planId; //plan的ID
    public boolean status; //方案开关
    public boolean isFgPopAd; //前台弹广告开关
    public boolean isFgNotify; //前台通知开关
    public boolean isKeepAlive; //是否保活
    public boolean isOnePixel; //是否1像素拉活
    public boolean isMusicService; //是否启用音乐服务
    public boolean abTest; //AB测是否开
    public String notifyTitle; //标题
    public String notifyDesc; //描述
    public String notifyIcon; //icon
    public String notifyBtnText; //通知栏右侧按钮文字
    public String appId;  //appID
    public int id; //id
    public int installMinutes; //安装分钟数配置
    public int intervalSeconds; //广告间隔秒数
    public List<AdConfig> adConfigs; //广告配置项
    /**
     * Read from the "date" key; when the key is missing, the value comes from
     * AdConfigVersion.getVersion() instead of 0.
     */
    public int date; //配置日期

    public int getDate() {
        return date;
    }

    /**
     * One element of "adConfigList": findAdConfig matches triggerCondition, and either weights
     * object may be null if its key was absent.
     */
    public static class AdConfig {

        public int triggerCondition; //系统触发广告时机
        public StyleWeights adStyle; //广告样式权重配置
        public TypeWeights adType; //广告类型权重配置

        public StyleWeights getAdStyle() {
            return adStyle;
        }

        public TypeWeights getAdType() {
            return adType;
        }

        /**
         * 按权重随机选出广告类型和样式
         *
         * @return ad.model.AdConfig
         */
        public ad.model.AdConfig pickAd() {
            // The type is drawn first because pickStyle needs it. With no type weights the type
            // stays null, pickStyle then yields null, and the returned pair holds two nulls.
            AdType adType = null;
            if (this.adType != null) {
                adType = this.adType.pickType();
            }
            AdStyle adStyle = null;
            if (this.adStyle != null) {
                adStyle = this.adStyle.pickStyle(adType);
            }
            return new ad.model.AdConfig(adType, adStyle);
        }

        /**
         * A null object gives null. A missing "triggerCondition" reads as 0, and a missing or
         * non-object weights key gives a null weights field.
         */
        public static AdConfig fromJson(JSONObject jsonObj) {
            if (jsonObj == null) {
                return null;
            }
            AdConfig adConfig = new AdConfig();
            adConfig.triggerCondition = jsonObj.optInt("triggerCondition");
            adConfig.adType = TypeWeights.fromJson(jsonObj.optJSONObject("adType"));
            adConfig.adStyle = StyleWeights.fromJson(jsonObj.optJSONObject("adStyle"));
            return adConfig;
        }

        /**
         * Returns null if the JSON library throws, so callers that build a list from this can
         * receive null entries.
         */
        public JSONObject toJson() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("triggerCondition", triggerCondition);
                // A missing weights object stays missing, as fromJson read it.
                jsonObject.put("adType", adType != null ? adType.toJson() : null);
                jsonObject.put("adStyle", adStyle != null ? adStyle.toJson() : null);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Relative draw weights for four ad types. Only their share of the total matters, and a
         * zero weight means that type is never drawn.
         */
        public static class TypeWeights {
            public int screenOnNativeAd; //亮屏原生
            public int nativeAd; //app 原生
            public int interactionAd; //插屏
            public int splashAd; //开屏
            /**
             * 对应类型的权重减一，不低于0
             */
            public void consume(AdType adType) {
                if (adType == null) {
                    return;
                }
                // Any enum value without a case here falls to default and leaves all weights
                // unchanged.
                switch (adType) {
                    case NATIVE_AD:
                        if (nativeAd > 0) {
                            nativeAd--;
                        }
                        break;
                    case SPLASH_AD:
                        if (splashAd > 0) {
                            splashAd--;
                        }
                        break;
                    case INTERACTION_AD:
                        if (interactionAd > 0) {
                            interactionAd--;
                        }
                        break;
                    case SCREEN_ON_NATIVE_AD:
                        if (screenOnNativeAd > 0) {
                            screenOnNativeAd--;
                        }
                        break;
                    default:
                        break;

                }
            }

            /**
             * Keys that are absent or not numbers read as 0, so an empty object yields weights
             * that pickType turns into null.
             */
            public static TypeWeights fromJson(JSONObject jsonObj) {
                if (jsonObj == null) {
                    return null;
                }
                TypeWeights weights = new TypeWeights();
                weights.interactionAd = jsonObj.optInt("interactionAd");
                weights.splashAd = jsonObj.optInt("splashAd");
                weights.screenOnNativeAd = jsonObj.optInt("screenOnNativeAd");
                weights.nativeAd = jsonObj.optInt("nativeAd");
                return weights;
            }

            public JSONObject toJson() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("interactionAd", interactionAd);
                    jsonObject.put("splashAd", splashAd);
                    jsonObject.put("screenOnNativeAd", screenOnNativeAd);
                    jsonObject.put("nativeAd", nativeAd);
                    return jsonObject;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

            }

            /**
             * 按照权重随机一个AdType
             *
             * @return AdType
             */
            public AdType pickType() {
                // An all-zero total returns null. The guard also keeps nextInt from getting a
                // non-positive bound, which it would reject with an exception.
                if (interactionAd + splashAd + nativeAd + screenOnNativeAd <= 0) {
                    return null;
                }
                // i runs from 1 to the total inclusive, and the cumulative ranges below split it
                // in the order interaction, splash, native, screen-on. For example, with weights
                // 2, 0, 3, 5 the total is 10: i of 1–2 picks interaction, 3–5 picks native and
                // 6–10 picks screen-on, while splash gets an empty range.
                int i = new Random().nextInt(interactionAd + splashAd + nativeAd + screenOnNativeAd) + 1;
                AdType type = null;
                if (i <= interactionAd) {
                    type = AdType.INTERACTION_AD;
                } else if (i <= interactionAd + splashAd) {
                    type = AdType.SPLASH_AD;
                } else if (i <= interactionAd + splashAd + nativeAd) {
                    type = AdType.NATIVE_AD;
                } else if (i <= interactionAd + splashAd + nativeAd + screenOnNativeAd) {
                    type = AdType.SCREEN_ON_NATIVE_AD;
                }
                return type;
            }
        }

        /**
         * Relative draw weights for five native ad styles; redPacket is declared further down but
         * is part of the same set.
         */
        public static class StyleWeights {
            public int fullScreen; //全屏
            public int colorfulBig; //彩蛋大
            public int colorfulSmall; //彩蛋小
            public int coin; //金币
            /**
             * 对应样式的权重减一，不低于0
             */
            public void consume(AdStyle adStyle) {
                if (adStyle == null) {
                    return;
                }
                // RED_PACKET has a case here too, and any other value leaves the weights
                // untouched.
                switch (adStyle) {
                    case FULL_SCREEN:
                        if (fullScreen > 0) {
                            fullScreen--;
                        }
                        break;
                    case COIN:
                        if (coin > 0) {
                            coin--;
                        }
                        break;
                    case COLORFUL_BIG:
                        if (colorfulBig > 0) {
                            colorfulBig--;
                        }
                        break;
                    case COLORFUL_SMALL:
                        if (colorfulSmall > 0) {
                            colorfulSmall--;
                        }
                        break;
                    case RED_PACKET:
                        if (redPacket > 0) {
                            redPacket--;
                        }
                        break;
                    default:
                        break;

                }
            }

            /**
             * Absent keys read as 0, matching the five keys that toJson writes.
             */
            public static StyleWeights fromJson(JSONObject jsonObj) {
                if (jsonObj == null) {
                    return null;
                }
                StyleWeights weights = new StyleWeights();
                weights.coin = jsonObj.optInt("coin");
                weights.colorfulBig = jsonObj.optInt("colorfulBig");
                weights.colorfulSmall = jsonObj.optInt("colorfulSmall");
                weights.fullScreen = jsonObj.optInt("fullScreen");
                weights.redPacket = jsonObj.optInt("redPacket");
                return weights;
            }

            public JSONObject toJson() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("coin", coin);
                    jsonObject.put("colorfulBig", colorfulBig);
                    jsonObject.put("colorfulSmall", colorfulSmall);
                    jsonObject.put("fullScreen", fullScreen);
                    jsonObject.put("redPacket", redPacket);
                    return jsonObject;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            /**
             * Included in the total, the pick ranges, consume and both JSON methods, like the four
             * weights above.
             */
            public int redPacket; //信封

            /**
             * 根据adType按照权重随机 AdStyle
             *
             * @return AdStyle
             */
            public AdStyle pickStyle(AdType adType) {
                AdStyle adStyle = null;
                //只有原生广告才有样式
                if (AdType.NATIVE_AD == adType) {
                    // For a native type, all-zero style weights give null, just as a non-native
                    // type does.
                    if (fullScreen + coin + colorfulBig + colorfulSmall + redPacket <= 0) {
                        return null;
                    }
                    // The ranges are laid out as coin, colorfulBig, colorfulSmall, fullScreen,
                    // redPacket, which is a different order from the sum but covers the same
                    // total. For example, with coin 1, colorfulBig 0, colorfulSmall 0, fullScreen
                    // 4 and redPacket 5 the total is 10: i of 1 picks COIN, 2–5 picks FULL_SCREEN
                    // and 6–10 picks RED_PACKET.
                    int i = new Random().nextInt(fullScreen + coin + colorfulBig + colorfulSmall + redPacket) + 1;
                    if (i <= coin) {
                        adStyle = AdStyle.COIN;
                    } else if (i <= coin + colorfulBig) {
                        adStyle = AdStyle.COLORFUL_BIG;
                    } else if (i <= coin + colorfulBig + colorfulSmall) {
                        adStyle = AdStyle.COLORFUL_SMALL;
                    } else if (i <= coin + colorfulBig + colorfulSmall + fullScreen) {
                        adStyle = AdStyle.FULL_SCREEN;
                    } else if (i <= coin + colorfulBig + colorfulSmall + fullScreen + redPacket) {
                        adStyle = AdStyle.RED_PACKET;
                    }
                }
                return adStyle;

            }
        }
    }

    /**
     * 按触发时机查找广告配置
     *
     * @param adShowTime 触发时机
     * @return 第一个匹配的配置，没有则为null
     */
    public AdConfig findAdConfig(int adShowTime) {
        // A linear scan in list order, so when two configs share a trigger value the earlier one
        // wins. A null or empty list, or no match, returns null.
        AdConfig adConfig = null;
        if (adConfigs != null && !adConfigs.isEmpty()) {
            for (AdConfig config : adConfigs) {
                if (config.triggerCondition == adShowTime) {
                    adConfig = config;
                    break;
                }
            }

        }
        return adConfig;
    }


    public boolean isFgPopAd() {
        return isFgPopAd;
    }

    /**
     * A null or empty string, or text that does not parse as a JSON object, returns null. After a
     * successful parse, adConfigs is never null, even when "adConfigList" is absent.
     */
    public static AdPlan fromJson(String planJsonStr) {
        if (TextUtils.isEmpty(planJsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(planJsonStr);
            AdPlan adPlan = new AdPlan();
            adPlan.abTest = jsonObj.optBoolean("abTest");
            JSONArray jsonArray = jsonObj.optJSONArray("adConfigList");
            adPlan.adConfigs = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An array element that is not an object is skipped.
                    AdConfig adConfig = AdConfig.fromJson(jsonArray.optJSONObject(i));
                    if (adConfig != null) {
                        adPlan.adConfigs.add(adConfig);
                    }
                }
            }

            adPlan.appId = jsonObj.optString("appId");
            // Missing scalar keys fall back to the opt defaults: false for flags and 0 for
            // numbers.
            adPlan.id = jsonObj.optInt("id");
            adPlan.intervalSeconds = jsonObj.optInt("intervalSeconds");
            adPlan.isFgNotify = jsonObj.optBoolean("isFgNotify");
            adPlan.isFgPopAd = jsonObj.optBoolean("isFgPopAd");
            adPlan.isKeepAlive = jsonObj.optBoolean("isKeepAlive");
            adPlan.isMusicService = jsonObj.optBoolean("isMusicService");
            adPlan.isOnePixel = jsonObj.optBoolean("isOnePixel");
            adPlan.planId = jsonObj.optString("planId");
            adPlan.status = jsonObj.optBoolean("status");
            adPlan.notifyTitle = jsonObj.optString("notifyTitle");
            adPlan.notifyDesc = jsonObj.optString("notifyDesc");
            adPlan.notifyIcon = jsonObj.optString("notifyIcon");
            adPlan.notifyBtnText = jsonObj.optString("notifyBtnText");
            adPlan.installMinutes = jsonObj.optInt("installMinutes");
            adPlan.date = jsonObj.optInt("date", AdConfigVersion.getVersion());
            return adPlan;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the same keys fromJson reads, so the output can be parsed back with fromJson. Returns
     * null if the JSON library throws.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("abTest", abTest);
            JSONArray adConfigList = new JSONArray();
            // This loop needs adConfigs to be non-null; fromJson always sets it, but a plan built
            // directly must set it before calling this.
            for (AdConfig adConfig : adConfigs) {
                adConfigList.put(adConfig.toJson());
            }
            jsonObject.put("adConfigList", adConfigList);
            jsonObject.put("appId", appId);
            jsonObject.put("id", id);
            jsonObject.put("intervalSeconds", intervalSeconds);
            jsonObject.put("isFgNotify", isFgNotify);
            jsonObject.put("isFgPopAd", isFgPopAd);
            jsonObject.put("isKeepAlive", isKeepAlive);
            jsonObject.put("isMusicService", isMusicService);
            jsonObject.put("isOnePixel", isOnePixel);
            jsonObject.put("planId", planId);
            jsonObject.put("status", status);
            jsonObject.put("notifyTitle", notifyTitle);
            jsonObject.put("notifyDesc", notifyDesc);
            jsonObject.put("notifyIcon", notifyIcon);
            jsonObject.put("notifyBtnText", notifyBtnText);
            jsonObject.put("installMinutes", installMinutes);
            jsonObject.put("date", date);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getInstallMinutes() {
        return installMinutes;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }


}
