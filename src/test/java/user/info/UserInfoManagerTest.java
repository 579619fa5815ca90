/*
 * Tests that UserInfoManager decides login from the user's auth key and persists the user and
 * account: a second instance made through the private constructor must read back every value set
 * on the singleton.
 */
package user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Constructor;

import tosdk.core.withdraw.model.AccountInfo;
import tosdk.core.withdraw.model.UserInfo;
import tp.rocket.cleaner.AppTest;

/**
 * The withdraw account store.
 */
public class UserInfoManagerTest extends AppTest {

    @Test
    public void storedAccountIsReadBackAndLoginFollowsIdAndKey() throws Exception {
        UserInfoManager manager = UserInfoManager.getInstance();
        // An empty auth key with a user id still counts as logged out; the same user with key
        // "key-1" counts as logged in.
        manager.setUserInfo(user(""));
        assertFalse(manager.isLoggedIn());
        manager.setUserInfo(user("key-1"));
        assertTrue(manager.isLoggedIn());
        AccountInfo account = new AccountInfo();
        account.balance = 12.5;
        account.vipLevel = 2;
        account.amount = "3.5";
        account.points = "300";
        manager.updateAccount(account);
        // setPoints after updateAccount replaces the account's "300", so 450 is what is read back.
        manager.setPoints(450);

        // A fresh instance from the private constructor has none of the singleton's memory, so
        // passing checks show the values were stored and loaded again.
        Constructor<UserInfoManager> constructor = UserInfoManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        UserInfoManager restored = constructor.newInstance();
        assertTrue(restored.isLoggedIn());
        assertEquals("u-1", restored.getUserId());
        assertEquals("token-1", restored.getToken());
        assertEquals(12.5, restored.getBalance(), 0);
        assertEquals(2, restored.getVipLevel());
        // The amount is kept as the string "3.5" and read back as the number 3.5.
        assertEquals(3.5, restored.getAmountValue(), 0);
        assertEquals(450, restored.getPoints());
    }

    private static UserInfo user(String authKey) {
        UserInfo user = new UserInfo();
        user.userId = "u-1";
        user.authKey = authKey;
        user.token = "token-1";
        return user;
    }
}
