/*
 * Holds one planet's data, which Gson fills from JSON through the @SerializedName keys and which
 * Android passes between components as a Parcelable. writeToParcel and the Parcel constructor move
 * every field, the four ratio floats included, in one shared order. exchangeStatus starts at -1,
 * and because Gson uses the no-argument constructor, that value remains when the JSON has no
 * "exchangeStatus" key.
 */
package tp.rocket.cleaner.function.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanetBean implements Parcelable {

    /**
     * The JSON key "id" maps to planetId.
     */
    @SerializedName("id")
    public int planetId;
    /**
     * 行星封面图
     */
    @SerializedName("coverImgUrl")
    public String coverImageUrl;
    /**
     * 密度
     */
    @SerializedName("density")
    public String density;
    /**
     * 描述
     */
    @SerializedName("description")
    public String description;
    /**
     * 兑换金币（兑换行星要多少金币）
     */
    @SerializedName("exchangeGold")
    public int exchangeGold;
    /**
     * 兑换状态
     */
    @SerializedName("exchangeStatus")
    public int exchangeStatus = -1;
    /**
     * 图片地址
     */
    @SerializedName("imgUrl")
    public String imageUrl;
    /**
     * 是否为名片
     */
    @SerializedName("isJustDesc")
    public boolean isJustDesc;
    /**
     * 名称
     */
    @SerializedName("name")
    public String planetName;
    /**
     * 品质
     */
    @SerializedName("quality")
    public String quality;
    /**
     * 状态
     */
    @SerializedName("status")
    public int status;
    /**
     * 表面温度
     */
    @SerializedName("surfaceTemperature")
    public String surfaceTemperature;
    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * 体积
     */
    @SerializedName("volume")
    public String volume;

    public float densityRatio;

    public float qualityRatio;

    public float temperatureRatio;

    public float volumeRatio;

    @Override
    public String toString() {
        // planetId and the four ratio fields are left out, and density is printed under the label
        // exchangeValue.
        return "PlanetBean{" +
                "coverImgUrl='" + coverImageUrl + '\'' +
                ", exchangeValue='" + density + '\'' +
                ", description='" + description + '\'' +
                ", exchangeGold=" + exchangeGold +
                ", exchangeStatus=" + exchangeStatus +
                ", imgUrl='" + imageUrl + '\'' +
                ", isJustDesc=" + isJustDesc +
                ", name='" + planetName + '\'' +
                ", quality='" + quality + '\'' +
                ", status=" + status +
                ", surfaceTemperature='" + surfaceTemperature + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", volume='" + volume + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; a field
        // added at a different position in either one shifts every later value into the wrong
        // field.
        dest.writeInt(this.planetId);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.density);
        dest.writeString(this.description);
        dest.writeInt(this.exchangeGold);
        dest.writeInt(this.exchangeStatus);
        dest.writeString(this.imageUrl);
        // The boolean is stored as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.isJustDesc ? (byte) 1 : (byte) 0);
        dest.writeString(this.planetName);
        dest.writeString(this.quality);
        dest.writeInt(this.status);
        dest.writeString(this.surfaceTemperature);
        dest.writeString(this.updateTime);
        dest.writeString(this.volume);
        dest.writeFloat(this.densityRatio);
        dest.writeFloat(this.qualityRatio);
        dest.writeFloat(this.temperatureRatio);
        dest.writeFloat(this.volumeRatio);
    }

    /**
     * Gson and callers use this constructor, which keeps the field defaults, including
     * exchangeStatus = -1.
     */
    public PlanetBean() {
    }

    /**
     * Fields are read in the same order writeToParcel wrote them.
     */
    public PlanetBean(Parcel in) {
        this.planetId = in.readInt();
        this.coverImageUrl = in.readString();
        this.density = in.readString();
        this.description = in.readString();
        this.exchangeGold = in.readInt();
        this.exchangeStatus = in.readInt();
        this.imageUrl = in.readString();
        this.isJustDesc = in.readByte() != 0;
        this.planetName = in.readString();
        this.quality = in.readString();
        this.status = in.readInt();
        this.surfaceTemperature = in.readString();
        this.updateTime = in.readString();
        this.volume = in.readString();
        this.densityRatio = in.readFloat();
        this.qualityRatio = in.readFloat();
        this.temperatureRatio = in.readFloat();
        this.volumeRatio = in.readFloat();
    }

    /**
     * Android uses CREATOR to rebuild instances; newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<PlanetBean> CREATOR = new Creator<PlanetBean>() {
        @Override
        public PlanetBean createFromParcel(Parcel source) {
            return new PlanetBean(source);
        }

        @Override
        public PlanetBean[] newArray(int size) {
            return new PlanetBean[size];
        }
    };
}
