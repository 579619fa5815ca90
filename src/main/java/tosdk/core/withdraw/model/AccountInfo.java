/*
 * Withdraw account record whose public fields are filled by name when a UserInfo is read with
 * Gson. Amount, ratio and points stay as text, and only points has a setter.
 */
package tosdk.core.withdraw.model;

/**
 * 提现账户
 */
public class AccountInfo {
    public double balance;
    public int vipLevel;
    public String amount;
    public int status;
    public String ratio;
    public String points;

    public double getBalance() {
        return balance;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getRatio() {
        return ratio;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
