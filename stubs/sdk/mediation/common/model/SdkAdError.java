// Stand-in for TopOn (AnyThink mediation SDK) AdError, used under the renamed package
// sdk.mediation: a load or play error.
package sdk.mediation.common.model;

public class SdkAdError {
    private final int mCode;
    private final String mMessage;

    public SdkAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
