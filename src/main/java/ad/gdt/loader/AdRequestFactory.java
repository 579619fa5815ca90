package ad.gdt.loader;

import sdk.core.result.AdParams;

public class AdRequestFactory {

    /**
     * Platform and scene are empty and no ad code is set. platformId, the request's generated id,
     * goes into the fallback id and adCodeId, the slot's ad id, into the ad id.
     */
    public static AdParams buildRequest(String platformId, String adCodeId){
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        builder.setPlatform("");
        builder.setPlatformId(platformId);
        builder.setSceneName("");
        builder.setAdId(adCodeId);
        return builder.build();
    }

}
