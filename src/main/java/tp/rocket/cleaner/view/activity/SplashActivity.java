/*
 * Launcher page built on ToSplashAdActivity. It supplies the logo and background drawables and
 * opens MainActivity when onGoNextNotSkipped is called.
 */
package tp.rocket.cleaner.view.activity;

import android.content.Intent;

import com.to.withdraw.activity.ToSplashAdActivity;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * Launcher: the cold-start splash ad, then the home screen.
 */
public class SplashActivity extends ToSplashAdActivity {

    @Override
    public void onGoNextNotSkipped() {
        // Only starts MainActivity; nothing here finishes this page.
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
}
