package core.image.loader.request;

/**
 * Size an image is decoded for; 0 keeps the full size.
 */
public class ImageOptions {
    public int width;
    public int height;

    public ImageOptions size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
