package tp.rocket.cleaner.view.activity;

import android.content.Intent;

import com.to.withdraw.activity.ToSplashAdActivity;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * Launcher: the cold-start splash ad, then the home screen.
 */
public class SplashActivity extends ToSplashAdActivity {

    @Override
    public void onGoNextNotSkipped() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public int getLogoResId() {
        return R.drawable.ic_launcher;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.img_startpage;
    }

    /**
     * The loaders call this when the splash failed to load (the listener's names are swapped).
     */
    @Override
    public void onLoadSuccess(AdError2 error, AdParams params) {
        onAdError(error, params);
    }

    /**
     * The loaders call this when a load starts.
     */
    @Override
    public void onLoadFailure(AdParams params) {
        onAdRequest(params);
    }
}
