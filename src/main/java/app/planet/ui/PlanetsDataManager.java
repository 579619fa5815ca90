/*
 * Keeps one process-wide store for planet data: the planet list, the current planet id, the travel
 * distance and the coin balance, the last three held in a PrefStore. init first fills the list
 * from three built-in planets, then asks RewardApi for the coin balance and the server planet
 * list; on success the list is replaced, each planet's ratios are computed and a
 * PlanetChangedEvent is posted. exchangeStatus drives the flow: discoverNextPlanet moves the first
 * planet at 0 to 1, and exchangePlanet moves a planet to 2 after deducting coins. Both loading
 * paths end the list with an empty PlanetBean, which PlanetAdapter shows as its placeholder row.
 */
package app.planet.ui;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.google.gson.Gson;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;

import app.monitor.api.ExchangeInfo;
import app.monitor.api.GoldInfo;
import app.monitor.api.RewardApi;
import app.monitor.stats.UmengEvent;
import base.net.http.api.ApiCallback;
import com.google.gson.reflect.TypeToken;
import common.core.base.event.EventBusHelper;
import base.common.core.event.PlanetChangedEvent;
import base.common.core.util.PrefStore;
import core.base.common.utils.ToastUtil;

public class PlanetsDataManager {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final PlanetsDataManager INSTANCE = new PlanetsDataManager();
    /**
     * Set only after the server planet list loads, so a failed load lets a later loadPlanets call
     * try again.
     */
    public boolean dataLoaded = false;
    /**
     * One store holds the travel distance, the current planet id and the coin balance, each under
     * its own key.
     */
    public PrefStore prefs = PrefStore.getInstance("SP_KEY_PLANET_DISTANCE");
    /**
     * getPlanets hands out this same list, so callers see every later clear and add.
     */
    public List<PlanetBean> planets = new ArrayList<>();
    public String firstCoverImageUrl = "";
    /**
     * Running maxima across every server planet; they scale each planet's values to ratios in
     * loadPlanets.
     */
    public float maxDensity;
    public float maxQuality;
    public float maxTemperature;
    public float maxVolume;

    /**
     * Appends to planets without clearing it, and finishes with the placeholder entry.
     */
    public final void loadBuiltInPlanets() {
        Gson gson = new Gson();
        String data = "[\n" +
                "    {\n" +
                "        \"id\":1,\n" +
                "        \"name\":\"水星\",\n" +
                "        \"exchangeGold\":0,\n" +
                "        \"isJustDesc\":false,\n" +
                "        \"description\":\"\",\n" +
                "        \"coverImgUrl\":\"https://cdn.example/img/cleaner/rocket/cover/bg1.png\",\n" +
                "        \"imgUrl\":\"https://cdn.example/img/cleaner/rocket/discover/id1_img_discovery_6fc25a.png\",\n" +
                "        \"volume\":\"0.056\",\n" +
                "        \"quality\":\"0.05\",\n" +
                "        \"surfaceTemperature\":\"-173~427\",\n" +
                "        \"density\":\"5.46\",\n" +
                "        \"status\":1,\n" +
                "        \"createTime\":\"2021-01-05 13:38:24\",\n" +
                "        \"updateTime\":\"2021-01-08 12:51:04\",\n" +
                "        \"exchangeStatus\":2\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":2,\n" +
                "        \"name\":\"金星\",\n" +
                "        \"exchangeGold\":2000,\n" +
                "        \"isJustDesc\":false,\n" +
                "        \"description\":\"\",\n" +
                "        \"coverImgUrl\":\"https://cdn.example/img/cleaner/rocket/cover/bg1.png\",\n" +
                "        \"imgUrl\":\"https://cdn.example/img/cleaner/rocket/discover/id2_img_discovery_e89f9f.png\",\n" +
                "        \"volume\":\"0.856\",\n" +
                "        \"quality\":\"0.82\",\n" +
                "        \"surfaceTemperature\":\"464\",\n" +
                "        \"density\":\"5.26\",\n" +
                "        \"status\":1,\n" +
                "        \"createTime\":\"2021-01-05 13:43:08\",\n" +
                "        \"updateTime\":\"2021-01-08 12:51:06\",\n" +
                "        \"exchangeStatus\":1\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":3,\n" +
                "        \"name\":\"地球\",\n" +
                "        \"exchangeGold\":3000,\n" +
                "        \"isJustDesc\":false,\n" +
                "        \"description\":\"\",\n" +
                "        \"coverImgUrl\":\"https://cdn.example/img/cleaner/rocket/cover/bg1.png\",\n" +
                "        \"imgUrl\":\"https://cdn.example/img/cleaner/rocket/discover/id3_img_discovery_5413a3.png\",\n" +
                "        \"volume\":\"1\",\n" +
                "        \"quality\":\"1\",\n" +
                "        \"surfaceTemperature\":\"15\",\n" +
                "        \"density\":\"5.52\",\n" +
                "        \"status\":1,\n" +
                "        \"createTime\":\"2021-01-05 13:43:11\",\n" +
                "        \"updateTime\":\"2021-01-08 12:51:07\",\n" +
                "        \"exchangeStatus\":1\n" +
                "    }\n" +
                "]";
        TypeToken<List<PlanetBean>> token = new TypeToken<List<PlanetBean>>() {
        };
        List<PlanetBean> planetBeans = gson.fromJson(data, token.getType());
        planets.addAll(planetBeans);
        // Taken from the first entry in the parsed order.
        firstCoverImageUrl = planetBeans.get(0).coverImageUrl;

        // An empty bean closes the list as the adapter's placeholder row.
        planets.add(new PlanetBean());
    }

    // largest number found in the text, e.g. 427 for "-173~427"
    public final float extractMaxNumber(String str) {
        // Starts at 0, so text with no match, or only zeros, gives 0.
        float max = 0;
        try {
            // The first alternative matches numbers that begin with 1 to 9, the second matches 0.
            // followed by digits ending in 1 to 9, such as 0.056; a minus sign is never part of a
            // match, so -173 counts as 173.
            Pattern p = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
            Matcher m = p.matcher(str);
            while (m.find()) {
                if (Float.valueOf(m.group()) > max) {
                    max = Float.valueOf(m.group());
                }
            }
        } catch (Exception ignored) {
        }

        return max;
    }

    public static PlanetsDataManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Built-ins come first, so the list has entries before the server answers and replaces
        // them.
        loadBuiltInPlanets();
        loadPlanets();
    }

    public boolean isExchanged(int id) {
        // The id must be in planets; otherwise findPlanet returns null and this line throws
        // NullPointerException.
        return findPlanet(id).exchangeStatus == 2;
    }

    /**
     * Returns false when no planet is left with exchangeStatus 0. Otherwise roll is 1 to 100, so
     * one finished task gives a 20% chance, five or more always succeed, and none never does.
     */
    public boolean rollDiscoveryChance(int taskCount) {
        boolean hasUndiscovered = false;
        for (PlanetBean planet : planets) {
            if (planet.exchangeStatus == 0) {
                hasUndiscovered = true;
                break;
            }
        }
        if (!hasUndiscovered) return false;
        int roll = 1 + new Random().nextInt(100);
        return roll <= taskCount * 20;
    }

    /**
     * Picks the first planet at status 0 in list order and returns it at once, before the server
     * answers; its status only becomes 1 in onSuccess, so the returned bean may still read 0.
     * Returns null when no planet is at 0.
     */
    public PlanetBean discoverNextPlanet() {
        PlanetBean discover = null;
        for (PlanetBean planet : planets) {
            if (planet.exchangeStatus == 0) {
                discover = planet;
                break;
            }
        }
        if (null == discover) {
            return null;
        }
        PlanetBean finalDiscover = discover;
        RewardApi.exchangeStar(false, discover.planetId, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                ExchangeInfo info = new Gson().fromJson(data, ExchangeInfo.class);
                // Every entry with that id is updated, not just the first.
                for (PlanetBean planet : planets) {
                    if (planet.planetId == finalDiscover.planetId) {
                        planet.exchangeStatus = 1;
                    }
                }
                TLog.d("PlanetsDM", "星球发现成功", data);
            }

            @Override
            public void onError(int errorCode, String message) {
                TLog.d("PlanetsDM", "星球发现失败", message);
            }
        });

        return discover;
    }

    /**
     * Sends two independent requests: one saves the server coin balance, the other replaces the
     * planet list. The dataLoaded guard only skips both once the planet list has loaded.
     */
    public void loadPlanets() {
        if (dataLoaded) {
            return;
        }
        RewardApi.getRedPacketInfo(new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                GoldInfo info = new Gson().fromJson(data, GoldInfo.class);
                if (null != info) {
                    // The server value replaces the local balance rather than being added to it.
                    prefs.putInt("SP_KEY_DISTANCE_COINS", info.leftGold);
                    TLog.d("PlanetsDM", "金币保存成功", info.leftGold);
                } else {
                    TLog.d("PlanetsDM", "金币保存失败");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                TLog.d("PlanetsDM", "金币查询失败", message);
            }
        });
        RewardApi.getStarList(new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // The built-in entries and the old placeholder are dropped here before the server
                // list is added.
                planets.clear();
                Gson gson = new Gson();
                TypeToken<List<PlanetBean>> token = new TypeToken<List<PlanetBean>>() {
                };
                List<PlanetBean> planetBeans = gson.fromJson(data, token.getType());
                TLog.d("PlanetsDM", "星球数据获取成功", data);
                // The maxes cover every bean, including those skipped below. They are never reset,
                // so they can only grow.
                for (PlanetBean bean : planetBeans) {
                    maxDensity = Math.max(maxDensity, extractMaxNumber(bean.density));
                    maxQuality = Math.max(maxQuality, extractMaxNumber(bean.quality));
                    maxTemperature = Math.max(maxTemperature, extractMaxNumber(bean.surfaceTemperature));
                    maxVolume = Math.max(maxVolume, extractMaxNumber(bean.volume));

                    // Skipped beans still counted toward the maxima above but never enter the
                    // list.
                    if (TextUtils.isEmpty(bean.coverImageUrl) || TextUtils.isEmpty(bean.imageUrl) || bean.status == 0)
                        continue;
                    planets.add(bean);
                }
                // Each ratio is a value over the largest seen; e.g. a density of 5.46 against a
                // maximum of 5.52 gives about 0.989. A maximum still at 0 makes the float division
                // give NaN or Infinity instead of throwing.
                for (PlanetBean bean : planets) {
                    try {
                        if (!bean.isJustDesc) {
                            bean.densityRatio = extractMaxNumber(bean.density) / maxDensity;
                            bean.qualityRatio = extractMaxNumber(bean.quality) / maxQuality;
                            bean.temperatureRatio = extractMaxNumber(bean.surfaceTemperature) / maxTemperature;
                            bean.volumeRatio = extractMaxNumber(bean.volume) / maxVolume;
                        }
                    } catch (Exception ignored) {

                    }
                }
                // Taken from the first parsed bean, whether or not it passed the filter.
                firstCoverImageUrl = planetBeans.get(0).coverImageUrl;

                planets.add(new PlanetBean());

                TLog.d("PlanetsDM", "最大值", maxDensity, maxQuality, maxTemperature, maxVolume);
                dataLoaded = true;
                // Sends the same PlanetChangedEvent(2) that a successful exchange sends.
                EventBusHelper.post(new PlanetChangedEvent(2));
            }

            @Override
            public void onError(int errorCode, String message) {
                TLog.d("PlanetsDM", "星球数据获取失败", message);
            }
        });
    }

    /**
     * Asks the server to exchange the planet, then deducts info.exchangeValue from the stored
     * balance. Only when the stored balance covers it does the planet get status 2, followed by a
     * toast, a PlanetChangedEvent and the click_unlock_star_succeed analytics event carrying the
     * planet name; otherwise nothing changes locally.
     */
    public void exchangePlanet(int id) {
        RewardApi.exchangeStar(true, id, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                ExchangeInfo info = new Gson().fromJson(data, ExchangeInfo.class);
                if (spendCoins(info.exchangeValue)) {
                    PlanetBean star = findPlanet(id);
                    star.exchangeStatus = 2;
                    ToastUtil.show(star.planetName + " 兑换成功");
                    EventBusHelper.post(new PlanetChangedEvent(2));
                    TLog.d("PlanetsDM", "星球兑换成功", data);
                    UmengEvent event = UmengEvent.create("click_unlock_star_succeed");
                    event.addParam("from", star.planetName);
                    event.send();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                TLog.d("PlanetsDM", "星球兑换失败", message);
            }
        });
    }

    // discovered (1) or exchanged (2)
    public boolean isUnlocked(int id) {
        // An unknown id gives null here and so false, where isExchanged would throw.
        PlanetBean star = findPlanet(id);
        return null != star && (star.exchangeStatus == 1 || star.exchangeStatus == 2);
    }

    @DrawableRes
    public int getCurrentPlanetIconRes() {
        // Ids 2 to 8 each have their own icon; any other id, including the default 1, falls to the
        // mercury icon.
        int id = getCurrentPlanetId();
        int resId;
        switch (id) {
            case 6:
                resId = R.drawable.ic_planet_saturn;
                break;
            case 2:
                resId = R.drawable.ic_planet_venus;
                break;
            case 3:
                resId = R.drawable.ic_planet_earth;
                break;
            case 5:
                resId = R.drawable.ic_planet_jupiter;
                break;
            case 7:
                resId = R.drawable.ic_planet_uranus;
                break;
            case 8:
                resId = R.drawable.ic_planet_neptune;
                break;
            case 4:
                resId = R.drawable.ic_planet_mars;
                break;
            default:
                resId = R.drawable.ic_planet_mercury;
                break;
        }
        return resId;
    }

    public List<PlanetBean> getPlanets() {
        return planets;
    }

    /**
     * Linear scan that returns the first match, or null when no planet has the id.
     */
    public PlanetBean findPlanet(int id) {
        for (PlanetBean planet : getPlanets()) {
            if (planet.planetId == id) {
                return planet;
            }
        }
        return null;
    }

    public float getTravelDistance() {
        // Stored under a key equal to the store name, with 0 before anything is saved.
        return prefs.getFloat("SP_KEY_PLANET_DISTANCE", 0.0F);
    }

    public void setTravelDistance(float distance) {
        prefs.putFloat("SP_KEY_PLANET_DISTANCE", distance);
    }

    public int getCurrentPlanetId() {
        // With no stored value the current planet is id 1, the first built-in planet.
        return prefs.getInt("SP_KEY_CURRENT_PLANET", 1);
    }

    public void setCurrentPlanetId(int id) {
        prefs.putInt("SP_KEY_CURRENT_PLANET", id);
    }

    public int getDistanceCoins() {
        return prefs.getInt("SP_KEY_DISTANCE_COINS", 0);
    }

    /**
     * Example: with 2500 stored, spending 2000 leaves 500 and returns true; spending 3000 returns
     * false and leaves 2500.
     */
    public boolean spendCoins(int coins) {
        int currentCoins = prefs.getInt("SP_KEY_DISTANCE_COINS", 0);
        if (currentCoins < coins) {
            return false;
        }
        prefs.putInt("SP_KEY_DISTANCE_COINS", currentCoins - coins);
        return true;
    }

    public void collectCoins(int coins) {
        // Zero or negative amounts send no request. On success the server's leftGold replaces the
        // stored balance; on error the balance is left unchanged.
        if (coins > 0) {
            RewardApi.doGoldAward(coins, new ApiCallback<String>() {
                @Override
                public void onSuccess(int code, String data) {
                    GoldInfo info = new Gson().fromJson(data, GoldInfo.class);
                    if (null != info) {
                        prefs.putInt("SP_KEY_DISTANCE_COINS", info.leftGold);
                    }
                    TLog.d("PlanetsDM", "金币领取成功", data);
                }

                @Override
                public void onError(int errorCode, String message) {
                    TLog.d("PlanetsDM", "金币领取失败", message);
                }
            });
        }


    }
}
