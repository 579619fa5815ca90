/*
 * Sends every backend request as a JSON POST on one daemon worker thread, so requests go out one
 * at a time in the order queued and never block the caller. send(prefix, action, ...) does the
 * transfer, and the event and reward-config helpers build their bodies on it with the app id and
 * the per-install user id. Outcomes are delivered on the main thread: onSuccess for code 0,
 * onError for another server code, onFailure for HTTP or transport trouble.
 */
package base.net.http.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.common.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.common.core.util.PrefStore;
import lib.sdk.common.event.EventParams;
import tp.rocket.cleaner.R;

/**
 * The backend client. Every request is a JSON POST to the base URL (string api_base_url) plus its
 * path, sent off the main thread; the server answers {"code":0,"msg":"","data":...} and the
 * callback runs on the main thread.
 */
public class ActionSender {
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * The device's OAID, null until set; ApiAction waits for it.
     */
    public static String oaid;

    private static final ActionSender INSTANCE = new ActionSender();
    /**
     * One daemon thread: the executor keeps requests in order, and the thread does not hold up VM
     * shutdown.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "action-sender");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static ActionSender getInstance() {
        return INSTANCE;
    }

    /**
     * Made once per install and kept in preferences.
     */
    public static synchronized String getAppUserId() {
        // Synchronized so two first-time callers cannot each create and store a different id.
        PrefStore sp = PrefStore.getInstance("sp_name_sdk");
        String userId = sp.getString("sp_key_app_user_id");
        if (userId.isEmpty()) {
            userId = UUID.randomUUID().toString();
            sp.putString("sp_key_app_user_id", userId);
        }
        return userId;
    }

    /**
     * 上报事件
     */
    public static void send(String event, ApiCallback<String> callback) {
        send(event, null, callback);
    }

    public static void send(String event, EventParams params, ApiCallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("appId", APP_ID);
        body.put("appUserId", getAppUserId());
        body.put("event", event);
        // Gson drops null values by default, so without params the key is left out of the body.
        body.put("params", params == null ? null : params.values);
        send("api/", "reportEvent", body, callback);
    }

    /**
     * 激励配置
     */
    public static void requestConfig(ApiCallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("appId", APP_ID);
        body.put("appUserId", getAppUserId());
        send("api/", "getRewardConfig", body, callback);
    }

    public static void send(String prefix, String action, Map<String, Object> params, ApiCallback<String> callback) {
        // URL and body are built on the caller's thread; params are serialized before the worker
        // runs, so later changes to the map do not affect this request.
        String url = BaseApplication.getInstance().getString(R.string.api_base_url) + prefix + action;
        String body = new Gson().toJson(params);
        EXECUTOR.execute(() -> {
            int code;
            String message;
            String data = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                // The connect and the read each wait up to 10 seconds.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = conn.getResponseCode();
                // Any non-200 status is a failure with the status as its code; for example, 500
                // gives onFailure(500, "HTTP 500").
                if (status != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    deliver(callback, status, "HTTP " + status, null, true);
                    return;
                }
                String answer;
                try (InputStream in = conn.getInputStream()) {
                    answer = readText(in);
                }
                conn.disconnect();
                // Malformed JSON or a missing code throws and lands in the catch below as code -1.
                JsonObject root = JsonParser.parseString(answer).getAsJsonObject();
                code = root.get("code").getAsInt();
                message = root.has("msg") ? root.get("msg").getAsString() : "";
                JsonElement element = root.get("data");
                if (element != null && !element.isJsonNull()) {
                    // A string primitive comes back without quotes, and objects and arrays as JSON
                    // text. For example, {"data":{"a":1}} yields {"a":1}, and a number 3 yields
                    // "3".
                    data = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                }
            } catch (Exception e) {
                // String.valueOf turns a missing exception message into the text "null" instead of
                // passing null.
                deliver(callback, -1, String.valueOf(e.getMessage()), null, true);
                return;
            }
            deliver(callback, code, message, data, false);
        });
    }

    private static void deliver(ApiCallback<String> callback, int code, String message, String data, boolean failed) {
        // Callers that pass null, such as event reports, simply ignore the answer.
        if (callback == null) {
            return;
        }
        MAIN_HANDLER.post(() -> {
            if (failed) {
                callback.onFailure(code, message);
            } else if (code == 0) {
                callback.onSuccess(code, data);
            } else {
                callback.onError(code, message);
            }
        });
    }

    private static String readText(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Decoding once at the end keeps multibyte UTF-8 characters that straddle a 4096-byte
        // chunk intact.
        return out.toString("UTF-8");
    }
}
