// Stand-in for TopOn (AnyThink mediation SDK) ATSDK, used under the renamed package sdk.mediation:
// the SDK version.
package sdk.mediation.common.model;

public class SdkInfo {

    public static String getVersion() {
        return "stand-in";
    }
}
