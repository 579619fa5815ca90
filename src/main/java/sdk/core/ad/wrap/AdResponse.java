package sdk.core.ad.wrap;

/**
 * 加载到的开屏广告，由AdEventListener.onAdReady交给调用方
 */
public interface AdResponse {
}
