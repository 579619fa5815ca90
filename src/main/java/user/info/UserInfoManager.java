/*
 * Keeps one process-wide copy of the signed-in user. On first use it is rebuilt from an encoded
 * JSON string in the "sp_name_withdraw" preference store, and it is written back there when
 * points, the user or the account change. Getters read through the cached UserInfo and fall back
 * to 0 or an empty string when the user or its account is absent. Token and points are also held
 * in their own fields. Each account change pushes the account ratio into AdConfigVersion before
 * the points string is parsed.
 */
package user.info;

import android.text.TextUtils;

import com.to.base.common.TLog;

import tosdk.core.withdraw.util.AdConfigVersion;
import tosdk.core.withdraw.util.StringCipher;
import base.common.core.util.PrefStore;
import tosdk.core.withdraw.model.UserInfo;
import tosdk.core.withdraw.model.AccountInfo;

/**
 * 用户信息持久化
 */
public class UserInfoManager {

    /**
     * The holder is initialised when first referenced, normally through getInstance, so the
     * constructor's preference read runs lazily and once; JVM class initialisation makes that
     * creation thread-safe.
     */
    public static class SingletonHolder {
        public static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // data
    public String token;
    /**
     * Cached integer form of the account's points string, kept in step with the account by
     * setPoints, setUserInfo and updateAccount.
     */
    public int points;
    public UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public double getBalance() {
        if (userInfo != null && userInfo.getAccount() != null) {
            return userInfo.getAccount().getBalance();
        }
        return 0;

    }

    public int getPoints() {
        return points;
    }

    public int getVipLevel() {
        if (userInfo != null && userInfo.getAccount() != null) {
            return userInfo.getAccount().getVipLevel();
        }
        return 0;
    }

    public double getAmountValue() {
        if (userInfo != null && userInfo.getAccount() != null) {
            // The account's raw amount goes through AdConfigVersion.parseAmount; with no user or
            // account the result is 0.
            return AdConfigVersion.parseAmount(userInfo.getAccount().getAmount());
        }
        return 0;
    }

    public String getUserId() {
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        return "";
    }

    public int getStatus() {
        if (userInfo != null && userInfo.getAccount() != null) {
            return userInfo.getAccount().getStatus();
        }
        return 0;
    }

    /**
     * 返回用户信息对象
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 判断当前是否已登录
     */
    public boolean isLoggedIn() {
        if (userInfo != null) {
            // Both the user id and the auth key must be non-empty, and TextUtils.isEmpty treats
            // null and "" alike, so a stored user missing either counts as logged out.
            return !TextUtils.isEmpty(userInfo.getUserId()) &&
                    !TextUtils.isEmpty(userInfo.getAuthKey());
        }
        return false;
    }

    private UserInfoManager() {
        TLog.d("ToSdk", "UserInfoManager init start");
        String userInfoStr = StringCipher.decode(PrefStore.getInstance("sp_name_withdraw").getString("sp_key_user_info"));
        TLog.d("ToSdk", "UserInfoManager", "userInfoStr = " + userInfoStr);
        // When the decoded string is empty or fromJson gives null, userInfo, token and points stay
        // null, null and 0, and the getters report a logged-out user.
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = UserInfo.fromJson(userInfoStr);
            if (userInfo != null) {
                token = userInfo.getToken();
                if (userInfo.getAccount() != null) {
                    // The ratio is set before the points are parsed, the same order that
                    // setUserInfo and updateAccount use.
                    AdConfigVersion.setRatio(userInfo.getAccount().getRatio());
                    points = AdConfigVersion.parsePoints(userInfo.getAccount().getPoints());
                }
            }
        }
        TLog.d("ToSdk", "UserInfoManager init end");
    }


    /**
     * Only the in-memory field changes; nothing is written to the preference store.
     */
    public void setToken(String token) {
        this.token = token;
    }


    public void setPoints(int points) {
        // The field changes even with no user, but the account copy and the stored JSON are
        // rewritten only when a user with an account exists. For example, setPoints(150) stores
        // "150" in the account and re-encodes the whole user.
        this.points = points;

        if (userInfo != null && userInfo.getAccount() != null) {
            userInfo.getAccount().setPoints(String.valueOf(points));

            PrefStore.getInstance("sp_name_withdraw")
                    .putString("sp_key_user_info", StringCipher.encode(userInfo.toJson()));
        }
    }


    /**
     * 设置用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // The argument must be non-null because its account is read at once. The whole user is
        // stored even with no account, and in that case ratio and points keep their old values.
        this.userInfo = userInfo;

        if (userInfo.getAccount() != null) {
            AdConfigVersion.setRatio(this.userInfo.getAccount().getRatio());
            this.points = AdConfigVersion.parsePoints(this.userInfo.getAccount().getPoints());
        }

        PrefStore.getInstance("sp_name_withdraw")
                .putString("sp_key_user_info", StringCipher.encode(this.userInfo.toJson()));

    }


    public void updateAccount(AccountInfo accountInfo) {
        // A null user or a null account makes this do nothing, so it never creates a user.
        // Otherwise it replaces the account, refreshes the ratio and points, and stores the user.
        if (userInfo != null && accountInfo != null) {
            userInfo.setAccount(accountInfo);
            AdConfigVersion.setRatio(accountInfo.getRatio());
            this.points = AdConfigVersion.parsePoints(accountInfo.getPoints());
            PrefStore.getInstance("sp_name_withdraw")
                    .putString("sp_key_user_info", StringCipher.encode(userInfo.toJson()));
        }
    }
}
