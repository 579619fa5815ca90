/*
 * Loads an image from an http(s) URL or the app's assets on a shared thread pool, decodes it
 * (sampled down to the ImageOptions size if one is given) and sets it on the ImageView from the
 * main thread. load(url) and options() store state: into reads both, while the two- and
 * three-argument loads take their url as an argument and read only the options. A read or decode
 * failure gives a null bitmap, which leaves the view unchanged and calls onLoadFailed.
 */
package sdk.ad.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.util.core.concurrent.ThreadFactoryBuilder;
import core.image.loader.request.ImageOptions;

/**
 * Loads an image off the main thread and sets it on an ImageView. The source is an http(s) URL,
 * or else a path in the assets (with or without "file:///android_asset/").
 */
public class ImageLoader {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * A cached pool makes threads as needed and reuses idle ones, so many loads run in parallel
     * with no queue limit.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(
            new ThreadFactoryBuilder().setNameFormat("image-loader-%d").build());

    private String mUrl;
    private ImageOptions mOptions;

    /**
     * Each call returns a fresh loader, so url and options are never shared between requests.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        mUrl = url;
        return this;
    }

    public ImageLoader options(ImageOptions options) {
        mOptions = options;
        return this;
    }

    public void into(ImageView imageView) {
        load(imageView, mUrl, null);
    }

    public void load(ImageView imageView, String url) {
        load(imageView, url, null);
    }

    /**
     * The callback runs on the main thread, after the bitmap is set.
     */
    public void load(final ImageView imageView, final String url, final ImageLoadCallback callback) {
        final Context context = imageView.getContext().getApplicationContext();
        // Options are read now, so a later options() call on this loader does not change a load
        // that has already started.
        final ImageOptions options = mOptions;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sExecutor.execute(() -> {
            final Bitmap bitmap = decode(read(context, url), options);
            // Views may only be touched on the main thread, so the result is posted back there.
            mainHandler.post(() -> {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.onLoaded(bitmap);
                    }
                } else if (callback != null) {
                    callback.onLoadFailed();
                }
            });
        });
    }

    private static byte[] read(Context context, String url) {
        // A null or empty url gives null bytes, which decode turns into a null bitmap and so into
        // onLoadFailed.
        if (url == null || url.isEmpty()) {
            return null;
        }
        InputStream in = null;
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten seconds each for connecting and for reading; a timeout throws an
                // IOException, so the result is null.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                in = connection.getInputStream();
            } else {
                in = context.getAssets().open(url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : url);
            }
            // The whole body is held in memory because decode may read the bytes twice, once for
            // the bounds and once for the pixels.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * With a size, the image is sampled down by powers of two while it stays at least that large.
     */
    private static Bitmap decode(byte[] data, ImageOptions options) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // Without both a positive width and a positive height, the image decodes at full size.
        if (options != null && options.width > 0 && options.height > 0) {
            decodeOptions.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int sampleSize = 1;
            // Example: a 1600x1200 image asked at 300x200 halves to 800x600, so the size becomes
            // 2, then to 400x300, so it becomes 4; 1600/8=200 is below 300, so it stops at
            // inSampleSize 4 and a 400x300 bitmap.
            while (decodeOptions.outWidth / (sampleSize * 2) >= options.width
                    && decodeOptions.outHeight / (sampleSize * 2) >= options.height) {
                sampleSize *= 2;
            }
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = sampleSize;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
    }

    public interface ImageLoadCallback {
        void onLoaded(Bitmap bitmap);

        void onLoadFailed();
    }
}
