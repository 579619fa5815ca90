/*
 * Holds the fixed rocket list and stores the chosen rocket and each rocket's unlock progress in a
 * PrefStore named "rocket_cache". Progress is a per-rocket counter kept under the key that
 * getUnlockKey builds. A rocket counts as unlocked once its counter reaches its rank.
 * addUnlockProgress increments the counter and, at or past the rank, shows a toast and sends an
 * analytics event. The current rocket code defaults to 0 when nothing has been stored.
 */
package rocket.ui;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import app.monitor.core.R;
import app.monitor.info.RankItem;
import app.monitor.stats.UmengEvent;
import base.common.core.util.PrefStore;
import core.base.common.utils.ToastUtil;

public class RocketManager {

  /**
   * Created when the class loads; getInstance returns this same object.
   */
  public final static RocketManager instance = new RocketManager();
  public PrefStore cache;
  public List<RankItem> rockets;

  private final static String SP_KEY_CURRENT_ROCKET = "SP_KEY_CURRENT_ROCKET";
  private final static String SP_KEY_UNLOCK_VIDEO_TIMES = "SP_KEY_UNLOCK_VIDEO_TIMES";

  public RocketManager() {
    cache = PrefStore.getInstance("rocket_cache");
    initRockets();
  }

  public void doNothing(){}

  public static RocketManager getInstance() {return instance;}

  /**
   * List positions 0 to 3 equal the rocket codes, and setCurrentRocket and notifyUnlocked rely on
   * that when they call rockets.get(code).
   */
  public final void initRockets() {
    rockets = new ArrayList<>();
    rockets.add(new RankItem(0, "神州一号", 0, 0, R.drawable.ic_rocket_1));
    rockets.add(new RankItem(1, "神州二号", 1, 0.03f, R.drawable.ic_rocket_2));
    rockets.add(new RankItem(2, "神州三号", 3, 0.08f, R.drawable.ic_rocket_3));
    rockets.add(new RankItem(3, "神州四号", 5, 0.10f, R.drawable.ic_rocket_4));
    //仅占位使用
    rockets.add(new RankItem());
  }

  public int getCurrentRocket() {
    return cache.getInt(SP_KEY_CURRENT_ROCKET, 0);
  }

  public void setCurrentRocket(int code) {
    cache.putInt(SP_KEY_CURRENT_ROCKET, code);
    // The code is used as a list index, so it must lie between 0 and rockets.size() - 1, or get
    // throws.
    ToastUtil.show("正在使用：" + rockets.get(code).title);
  }

  public final void notifyUnlocked(int code) {
    ToastUtil.show("成功解锁：" + rockets.get(code).title);
  }

  public List<RankItem> getRockets() {
    return rockets;
  }

  public final String getUnlockKey(int code) {
    // For example, code 2 gives "SP_KEY_UNLOCK_VIDEO_TIMES_2", so each rocket has its own
    // counter.
    return SP_KEY_UNLOCK_VIDEO_TIMES + "_" + code;
  }

  @DrawableRes
  public int getCurrentRocketIcon() {
    // Any stored code without a case, including 0, returns the default rocket icon.
    switch (getCurrentRocket()) {
      case 0:
      default:
        return R.drawable.ic_rocket;
      case 1:
        return R.drawable.ic_mini_rocket_1;
      case 2:
        return R.drawable.ic_mini_rocket_2;
      case 3:
        return R.drawable.ic_mini_rocket_3;
    }
  }

  public boolean isUnlocked(RankItem rocket) {
    return getUnlockProgress(rocket.code) >= rocket.rank;
  }

  public RankItem getCurrentRocketInfo() {
    int currentRocket = getCurrentRocket();
    for (RankItem rocket : rockets) {
      if (rocket.code == currentRocket) {
        return rocket;
      }
    }
    // Reached only when the stored code matches no rocket in the list.
    return null;
  }

  public void addUnlockProgress(RankItem rocket) {
    int progress = cache.getInt(getUnlockKey(rocket.code), 0) + 1;
    cache.putInt(getUnlockKey(rocket.code), progress);

    // This fires on every increment at or past the rank, not only the first. With rank 3, the
    // third and fourth calls both notify, and a rank-0 rocket notifies on its first call.
    if (progress >= rocket.rank) {
      notifyUnlocked(rocket.code);
      UmengEvent event = UmengEvent.create("click_unlock_rocket_succeed");
      event.addParam("from", rocket.title);
      event.send();
    }
  }

  public int getUnlockProgress(int code) {
    // Returns 0 for a rocket that has never been advanced.
    return cache.getInt(getUnlockKey(code), 0);
  }
}
