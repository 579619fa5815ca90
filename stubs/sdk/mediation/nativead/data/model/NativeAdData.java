// Stand-in for TopOn (AnyThink mediation SDK) CustomNativeAd, used under the renamed package
// sdk.mediation: the material of a native ad.
package sdk.mediation.nativead.data.model;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public interface NativeAdData {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getAdFrom();

    String getIconImageUrl();

    String getMainImageUrl();

    String getAdChoiceIconUrl();

    View getAdIconView();

    Bitmap getAdLogo();

    View getAdMediaView(ViewGroup parent, int width);

    boolean isNativeExpress();
}
