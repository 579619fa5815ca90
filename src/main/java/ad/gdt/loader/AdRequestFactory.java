package ad.gdt.loader;

import sdk.core.result.AdParams;

public class AdRequestFactory {

    /**
     * Platform and scene are empty. platformId goes into the ad code id and adCodeId into the
     * fallback id.
     */
    public static AdParams buildRequest(String platformId, String adCodeId){
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        builder.setPlatform("");
        builder.setAdCodeId(platformId);
        builder.setSceneName("");
        builder.setFallbackId(adCodeId);
        return builder.build();
    }

}
