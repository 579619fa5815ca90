// Stand-in for the account-sync keep-alive setup (not available): does nothing.
package app.sync;

import android.app.Application;

public final class SyncSetup {

    /**
     * The real trick adds a sync account, which needs an authenticator and a sync adapter the app
     * does not declare; the stand-in has nothing to set up.
     */
    public static void init(Application application) {
    }
}
