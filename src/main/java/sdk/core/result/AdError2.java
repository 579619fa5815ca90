/*
 * Error carried to ad callbacks as a text code and a message, which toString prints on one line.
 */
package sdk.core.result;

import sdk.mediation.common.model.SdkAdError;

/**
 * 广告错误：错误码和错误信息
 */
public class AdError2 {
    public String code;
    public String message;

    public AdError2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 聚合SDK返回的错误
     */
    public AdError2(SdkAdError error) {
        // The code is turned into text with String.valueOf, so a code of 4001 is stored as "4001".
        this(String.valueOf(error.getCode()), error.getMessage());
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
