package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.image.loader.request.ImageOptions;
import sdk.ad.util.common.ImageLoader;

import app.planet.ui.PlanetsDataManager;

/**
 * This view is built only from XML, since its sole constructor takes attributes.
 */
public class PlanetView extends FrameLayout {
    public ImageView planetImage;
    public ImageView coverImage;

    public PlanetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.planetImage = new ImageView(getContext());
        this.planetImage.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.planetImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The planet image is added first, so the cover image, added after it, is drawn on
        // top.
        this.addView(this.planetImage);
        this.coverImage = new ImageView(getContext());
        this.coverImage.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(this.coverImage);
    }

    public void loadImages(String imageUrl, String coverImageUrl) {
        // When coverImageUrl equals firstCoverImageUrl (ignoring case), the planet image loads at no
        // fixed size. Otherwise it is sized to 55% of this view.
        if (!PlanetsDataManager.getInstance().firstCoverImageUrl.equalsIgnoreCase(coverImageUrl)) {
            // With no size yet, loading waits for the first layout, and the listener removes
            // itself so the load happens once.
            if (getWidth() == 0 || getHeight() == 0) {
                // Size is not known yet, load once laid out
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // For a 400x300 view the target size is 220x165.
                        final int targetWidth = (int) (getWidth() * 0.55f);
                        final int targetHeight = (int) (getHeight() * 0.55f);
                        ImageLoader.with(getContext())
                                .load(imageUrl)
                                .options(new ImageOptions().size(targetWidth, targetHeight))
                                .into(planetImage);
                    }
                });
            } else {
                final int targetWidth = (int) (getWidth() * 0.55f);
                final int targetHeight = (int) (getHeight() * 0.55f);
                ImageLoader.with(getContext())
                        .load(imageUrl)
                        .options(new ImageOptions().size(targetWidth, targetHeight))
                        .into(planetImage);
            }
        } else {
            ImageLoader.with(getContext()).load(imageUrl).into(planetImage);
        }
        // The cover image always loads right away, at no fixed size, whatever the branch above did.
        ImageLoader.with(getContext()).load(coverImageUrl).into(coverImage);
    }
}
