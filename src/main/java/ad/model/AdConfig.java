/*
 * Plain holder that pairs an ad type with an ad style, both public and mutable.
 */
package ad.model;

import com.to.external.AdStyle;
import com.to.external.AdType;

public class AdConfig {
    public AdStyle style;
    public AdType type;

    public AdConfig(AdType type, AdStyle style) {
        this.type = type;
        this.style = style;
    }
}
