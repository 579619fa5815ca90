// Stand-in for TopOn (AnyThink mediation SDK) ATNativeAdRenderer, used under the renamed package
// sdk.mediation: the app's side of rendering a native ad into its own layout.
package sdk.mediation.nativead.api;

import android.content.Context;
import android.view.View;

public interface NativeAdBinder<T> {
    View createView(Context context, int networkType);

    void bindView(View view, T ad);
}
