/*
 * Full-screen in-app browser started with a URL and a title passed as intent extras. start ignores
 * empty URLs and launches in a new task. onCreate makes the activity show over the lock screen
 * before super runs. initView sets up the header, the WebView settings and a WebViewClient that
 * sends link navigations to openUrl, then loads the URL. openUrl keeps http and https links in the
 * WebView and hands other schemes to the system.
 */
package tp.rocket.cleaner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lib.common.base.BaseActivity;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

import base.analytics.applog.v1.ClickTracker;
import core.ui.bar.HighlightHelper;

public class WebViewActivity extends BaseActivity {

    public static void start(Context from, String url, String title) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(from, WebViewActivity.class);
        // NEW_TASK lets a context that is not an activity, such as the Application, start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARGS_URL, url);
        intent.putExtra(ARGS_TITLE, title);
        from.startActivity(intent);
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // API 27 and above use the activity's own methods; older versions set the equivalent
        // window flags, which also dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        HighlightHelper.setLayoutPadding(this, 0, 0);
        HighlightHelper.apply(this);
        HighlightHelper.highlight(this, mHeaderView);

        // Tapping the left header icon closes the activity.
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override public void onLeftClick(View view) {
                finish();
            }
        });
        mHeaderView.setTitle(getIntent().getStringExtra(ARGS_TITLE));

        WebSettings webSettings = mWebView.getSettings();
        // Page JavaScript sees this activity under the name "javatojs"; from API 17 only methods
        // annotated @JavascriptInterface can be called from JavaScript.
        mWebView.addJavascriptInterface(this, "javatojs");
        //是否可以执行JS脚本
        webSettings.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //可以进行DOM操作
        webSettings.setDomStorageEnabled(true);
        //关闭 Application Caches 功能
        webSettings.setAppCacheEnabled(false);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // Together with overview mode below, the wide viewport fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        //内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 gives a limit of 1,048,576 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024);
        // getDir returns a private directory, created if needed, named "app_cache"; its path is
        // used as the database location.
        String appCachePath = getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(appCachePath);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSavePassword(false);
        //如果所有的内容都是https 可以改成MIXED_CONTENT_COMPATIBILITY_MODE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 21 this overload sends the URL to openUrl; from API 21 it returns the
                // default false, so the WebView loads the URL itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return openUrl(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request or a null URL falls back to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.getUrl() != null) {
                    return openUrl(view, request.getUrl()
                            .toString());
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //网页加载完毕
                ClickTracker.trackPageFinished(this, view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                //网页开始加载
                ClickTracker.trackPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });
        // The URL is read from the intent again; if it is empty, the WebView stays blank.
        String url = getIntent().getStringExtra(ARGS_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public final boolean openUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                view.loadUrl(url);
            }
        }
        return true;
    }

    /**
     * The generated WebViewActivity_ViewBinding assigns both fields.
     */
    @BindView(R.id.header_view) public CommonHeaderView mHeaderView;
    @BindView(R.id.web_view) public WebView mWebView;

    @Override public
    int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * start and initView both use these keys for the intent extras.
     */
    private static final String ARGS_URL = "key_url";
    private static final String ARGS_TITLE = "key_title";
}
