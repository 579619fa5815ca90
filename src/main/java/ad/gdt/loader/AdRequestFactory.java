package ad.gdt.loader;

import sdk.core.result.AdParams;

public class AdRequestFactory {

    /**
     * Platform and scene are empty and no ad code is set. requestId is the request's generated
     * id and adId the slot's ad id.
     */
    public static AdParams buildAdParams(String requestId, String adId){
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        builder.setType("");
        builder.setRequestId(requestId);
        builder.setSceneName("");
        builder.setAdId(adId);
        return builder.build();
    }

}
