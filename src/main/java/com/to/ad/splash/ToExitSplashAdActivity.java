package com.to.ad.splash;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Exit splash page of the ToSdk. The app never opens it; the cold-start splash hands it the start
 * page background.
 */
public class ToExitSplashAdActivity extends AppCompatActivity {
    public static int backgroundResId;
}
