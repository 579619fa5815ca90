// Stand-in for the AppLog auto-track hooks (not available): records clicks, item selections and page loads as AppLog events.
package base.analytics.applog.v1;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import java.util.Arrays;

import base.analytics.applog.AppLogEvents;

public final class ClickTracker {

    public static void track(View view) {
        AppLogEvents.EVENTS.add("click" + Arrays.asList(viewName(view)));
    }

    public static void trackItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppLogEvents.EVENTS.add("item_selected" + Arrays.asList(viewName(parent), position));
    }

    public static void trackPageStarted(WebViewClient client, WebView view, String url, Bitmap favicon) {
        AppLogEvents.EVENTS.add("page_started" + Arrays.asList(url));
    }

    public static void trackPageFinished(WebViewClient client, WebView view, String url) {
        AppLogEvents.EVENTS.add("page_finished" + Arrays.asList(url));
    }

    /**
     * The id's entry name, or the class name for a view without an id.
     */
    private static String viewName(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignore) {
            }
        }
        return view.getClass().getSimpleName();
    }
}
