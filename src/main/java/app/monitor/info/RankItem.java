package app.monitor.info;

/**
 * 等级项目
 */
public class RankItem {
    /**
     * Stays -1 when the no-argument constructor is used.
     */
    public int code = -1;
    public String title;
    public int rank;
    public int iconRes;
    public float weight;

    /**
     * Argument order is code, title, rank, weight, iconRes, which differs from the field order.
     */
    public RankItem(int code, String title, int rank, float weight, int iconRes) {
        this.code = code;
        this.title = title;
        this.weight = weight;
        this.iconRes = iconRes;
        this.rank = rank;
    }

    public RankItem() {
    }
}
