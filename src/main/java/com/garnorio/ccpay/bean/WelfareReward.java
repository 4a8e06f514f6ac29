package com.garnorio.ccpay.bean;

/**
 * 每日福利的一项奖励：积分或代金券
 */
public class WelfareReward {
    /**
     * 0 is coin (积分); any other value is a coupon (代金券).
     */
    public int rewardType;
    /**
     * The amount as shown, e.g. "50" coins or "10" yuan.
     */
    public String value;
    /**
     * A coupon's threshold in yuan (满useLimit元可用).
     */
    public int useLimit;
    /**
     * A coupon's expiry as text, or empty when it has none.
     */
    public String timeLimit;
    public boolean selected;
    public boolean received;
    public boolean available;

    public boolean isCoin() {
        return rewardType == 0;
    }

    /**
     * Exactly one of isCoin and isCoupon is true for any rewardType.
     */
    public boolean isCoupon() {
        return rewardType != 0;
    }

    /**
     * Not received yet.
     */
    public boolean canReceive() {
        // Depends only on received; available is kept apart and read through isAvailable.
        return !received;
    }

    public boolean isAvailable() {
        return available;
    }
}
