// Stand-in for TopOn (AnyThink mediation SDK) ATAdInfo, used under the renamed package
// sdk.mediation: which network served an ad, and its price.
package sdk.mediation.common.model;

public class LoadedAd {
    private final String mNetworkName;
    private final double mPrice;

    public LoadedAd(String networkName, double price) {
        mNetworkName = networkName;
        mPrice = price;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public double getPrice() {
        return mPrice;
    }
}
