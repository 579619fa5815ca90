/*
 * Withdraw user with a nested account, stored as JSON. fromJson fills the public fields by name
 * through Gson, and toJson writes them back the same way.
 */
package tosdk.core.withdraw.model;

import com.google.gson.Gson;

/**
 * 提现用户
 */
public class UserInfo {
    public String userId;
    public String authKey;
    public String token;
    public AccountInfo account;

    public static UserInfo fromJson(String json) {
        // Gson returns null for an empty string and ignores keys that match no field.
        return new Gson().fromJson(json, UserInfo.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getToken() {
        return token;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }
}
