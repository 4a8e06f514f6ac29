/*
 * Receives the list position of a tapped receivable reward from RewardAdapter.
 */
package com.garnorio.ccpay.adapter;

/**
 * 奖励内容监听
 */
public interface RewardListener {
    void onItemClick(int position);
}
