/*
 * Gson reads the JSON field leftGold into this int.
 */
package app.monitor.api;

import com.google.gson.annotations.SerializedName;

public class GoldInfo {
    @SerializedName("leftGold")
    public int leftGold;
}
