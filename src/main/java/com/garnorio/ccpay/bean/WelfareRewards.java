package com.garnorio.ccpay.bean;

import java.util.List;

/**
 * 今日可领的福利奖励
 */
public class WelfareRewards {
    /**
     * Only coins today: take claims a coin without a choice.
     */
    public boolean coinOnly;
    /**
     * When the welfare card expires, in epoch ms; 0 when no reminder is due.
     */
    public long expireTime;
    /**
     * The {@link WelfareReward}s to choose from.
     */
    public List rewardList;

    /**
     * The rewards joined with 、, e.g. 50积分、10元代金券.
     */
    public String getRewardDesc() {
        StringBuilder desc = new StringBuilder();
        // rewardList must not be null; an empty list gives an empty string.
        for (int i = 0; i < rewardList.size(); i++) {
            WelfareReward reward = (WelfareReward) rewardList.get(i);
            if (i > 0) {
                desc.append("、");
            }
            // Coins take 积分 and any other type 元代金券; values 50 and 10 give 50积分、10元代金券.
            desc.append(reward.value).append(reward.isCoin() ? "积分" : "元代金券");
        }
        return desc.toString();
    }
}
