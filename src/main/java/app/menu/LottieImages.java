/*
 * Supplies ImageAssetDelegate instances that Lottie calls to fetch each image of an animation from
 * assets, substituting the selected rocket or planet for specific frames. Each loader reads
 * ordinary images from its own lottie/.../images folder. Its named frames go instead to
 * loadRocketFrame or loadPlanetFrame, which pick a file under lottie_res from RocketManager or
 * PlanetsDataManager state at fetch time. Every decode uses buildDecodeOptions, and any Throwable
 * makes the delegate return null for that image.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.lib.common.base.BaseApplication;

import java.io.File;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import common.ui.core.util.BitmapDecoder;

import app.planet.ui.PlanetsDataManager;

import rocket.ui.RocketManager;

public final class LottieImages {


    /**
     * Chooses the pixel format from the extension. A .png decodes as ARGB_4444, which keeps alpha,
     * and a .jpg as RGB_565, which has no alpha. Any other name keeps the default config. The
     * match is case-sensitive, so "A.PNG" also gets the default. inScaled with inDensity 160
     * (DENSITY_DEFAULT) marks the source as mdpi for density scaling.
     */
    public static BitmapFactory.Options buildDecodeOptions(String assetFileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (assetFileName.endsWith(".png")) {
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        } else if (assetFileName.endsWith(".jpg")) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        options.inScaled = true;
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        return options;
    }


    // The rocket frame inside the animation is swapped for the currently selected rocket.
    public static ImageAssetDelegate rocket2Loader() {
        return new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                try {
                    // The swapped frame differs per animation: img_4.png here and in
                    // rocket4Loader, img_0.png in rocket3Loader, and img_5.png in rocket1Loader.
                    if (image.getFileName().equals("img_4.png")) {
                        return loadRocketFrame();
                    } else {
                        // Builds the path from the folder and the asset's own file name;
                        // img_1.png, for example, becomes lottie/rocket2/images/img_1.png.
                        return BitmapDecoder.decode(BaseApplication.getInstance(), "lottie/rocket2/images" + File.separator + image.getFileName(),
                                buildDecodeOptions(image.getFileName()));
                    }
                } catch (Throwable ignore) {
                    // A decode failure, including one in loadRocketFrame, returns null for this
                    // image instead of propagating the error.
                    return null;
                }
            }
        };
    }


    public static ImageAssetDelegate rocket3Loader() {
        return new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                try {
                    if (image.getFileName().equals("img_0.png")) {
                        return loadRocketFrame();
                    } else {
                        return BitmapDecoder.decode(BaseApplication.getInstance(), "lottie/rocket3/images" + File.separator + image.getFileName(),
                                buildDecodeOptions(image.getFileName()));
                    }
                } catch (Throwable ignore) {
                    return null;
                }
            }
        };
    }


    public static ImageAssetDelegate rocket4Loader() {
        return new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                try {
                    if (image.getFileName().equals("img_4.png")) {
                        return loadRocketFrame();
                    } else {
                        return BitmapDecoder.decode(BaseApplication.getInstance(), "lottie/rocket4/images" + File.separator + image.getFileName()
                                , buildDecodeOptions(image.getFileName()));
                    }
                } catch (Throwable ignore) {
                    return null;
                }
            }
        };
    }


    /**
     * Maps the current rocket to a file: 0 gives rocket_001.png, 1 gives rocket_002.png and 2
     * gives rocket_003.png. Any other value, including a negative one, gives rocket_004.png. The
     * state is read on each call, so every fetch uses the rocket selected at that moment.
     */
    public static Bitmap loadRocketFrame() {
        String path;
        int currentRocket = RocketManager.getInstance().getCurrentRocket();
        switch (currentRocket) {
            case 0: {
                path = "lottie_res/rocket/rocket_001.png";
                break;
            }
            case 1: {
                path = "lottie_res/rocket/rocket_002.png";
                break;
            }
            case 2: {
                path = "lottie_res/rocket/rocket_003.png";
                break;
            }
            default: {
                path = "lottie_res/rocket/rocket_004.png";
                break;
            }
        }
        // The path ends in .png, so this frame decodes as ARGB_4444 like the other PNG images.
        return BitmapDecoder.decode(BaseApplication.getInstance(), path, buildDecodeOptions(path));
    }


    // Frames img_0 and img_2 are swapped for the images of the currently selected planet.
    public static ImageAssetDelegate planetLoader() {
        return new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                try {
                    // The argument passed on is an image index, not the frame number: img_0.png
                    // asks for index 0 and img_2.png for index 1.
                    if (image.getFileName().equals("img_0.png")) {
                        return loadPlanetFrame(0);
                    } else if (image.getFileName().equals("img_2.png")) {
                        return loadPlanetFrame(1);
                    } else {
                        return BitmapDecoder.decode(BaseApplication.getInstance(), "lottie/planet/images" + File.separator + image.getFileName(),
                                buildDecodeOptions(image.getFileName()));
                    }
                } catch (Throwable ignore) {
                    return null;
                }
            }
        };
    }

    /**
     * Chooses the current planet's folder by id. Ids 1 to 7 each have their own folder, and any
     * other id, such as 0 or 8, falls back to the 8haiwang folder. frame 0 returns that folder's
     * img_0.png, and any other value returns img_2.png, so loadPlanetFrame(1) and
     * loadPlanetFrame(5) give the same image. Both paths are built, but only one is decoded.
     */
    public static Bitmap loadPlanetFrame(int frame) {
        String img0Path, img2Path;
        int currentPlanetId = PlanetsDataManager.getInstance().getCurrentPlanetId();
        switch (currentPlanetId) {
            case 1: {
                img0Path = "lottie_res/planet/1shui/img_0.png";
                img2Path = "lottie_res/planet/1shui/img_2.png";
                break;
            }
            case 2: {
                img0Path = "lottie_res/planet/2jin/img_0.png";
                img2Path = "lottie_res/planet/2jin/img_2.png";
                break;
            }
            case 3: {
                img0Path = "lottie_res/planet/3earth/img_0.png";
                img2Path = "lottie_res/planet/3earth/img_2.png";
                break;
            }
            case 4: {
                img0Path = "lottie_res/planet/4huo/img_0.png";
                img2Path = "lottie_res/planet/4huo/img_2.png";
                break;
            }
            case 5: {
                img0Path = "lottie_res/planet/5mu/img_0.png";
                img2Path = "lottie_res/planet/5mu/img_2.png";
                break;
            }
            case 6: {
                img0Path = "lottie_res/planet/6tu/img_0.png";
                img2Path = "lottie_res/planet/6tu/img_2.png";
                break;
            }
            case 7: {
                img0Path = "lottie_res/planet/7tianwang/img_0.png";
                img2Path = "lottie_res/planet/7tianwang/img_2.png";
                break;
            }
            default: {
                img0Path = "lottie_res/planet/8haiwang/img_0.png";
                img2Path = "lottie_res/planet/8haiwang/img_2.png";
                break;
            }
        }
        if (frame == 0) {
            return BitmapDecoder.decode(BaseApplication.getInstance(), img0Path, buildDecodeOptions(img0Path));
        }
        return BitmapDecoder.decode(BaseApplication.getInstance(), img2Path, buildDecodeOptions(img2Path));
    }

    public static ImageAssetDelegate rocket1Loader() {
        return new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                try {
                    if (image.getFileName().equals("img_5.png")) {
                        return loadRocketFrame();
                    } else {
                        return BitmapDecoder.decode(BaseApplication.getInstance(), "lottie/rocket1/images" + File.separator + image.getFileName(),
                                buildDecodeOptions(image.getFileName()));
                    }
                } catch (Throwable ignore) {
                    return null;
                }
            }
        };
    }

}
