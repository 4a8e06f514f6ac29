/*
 * Callback that the daily rewards dialog's request handler calls after a reward claim succeeds.
 */
package com.garnorio.ccpay.dialog;

/**
 * Rewards callback
 */
public interface RewardsCallback {
    void onRewardClaimed();
}
