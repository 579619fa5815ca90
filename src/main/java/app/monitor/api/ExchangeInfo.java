/*
 * Gson reads the JSON field exchangeValue into this int.
 */
package app.monitor.api;

import com.google.gson.annotations.SerializedName;

public class ExchangeInfo {
    @SerializedName("exchangeValue")
    public int exchangeValue;
}
