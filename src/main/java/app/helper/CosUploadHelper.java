/*
 * Reads a whole file into memory, Base64-encodes it and posts it with the app and user ids to
 * api/upload through ActionSender. Every outcome reaches the UploadCallback on the main thread. A
 * read error is posted there directly with code -1, and the server's answer arrives through
 * ActionSender's own main-thread delivery.
 */
package app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import base.net.http.api.ActionSender;
import base.net.http.api.ApiCallback;

/**
 * Uploads a file to the backend's storage (api/upload); the answer is the stored path.
 */
public class CosUploadHelper {

    public interface UploadCallback {
        void onSuccess(String remotePath);

        void onFailure(int code, String message);
    }

    /**
     * Reads the file on the calling thread; the callback runs on the main thread.
     */
    public static void uploadFile(Context context, String path, UploadCallback callback) {
        File file = new File(path);
        // Sized from the file's length. A missing file throws in FileInputStream and ends in
        // onFailure with code -1, while an empty file uploads as empty content.
        byte[] content = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(content);
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, e.getMessage()));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        params.put("fileName", file.getName());
        // NO_WRAP keeps the encoding on one line, with no newlines inside the JSON string.
        params.put("content", Base64.encodeToString(content, Base64.NO_WRAP));
        ActionSender.send("api/", "upload", params, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
