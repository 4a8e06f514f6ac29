package com.garnorio.ccpay.dialog;

/**
 * 支付确认框的回调
 */
public interface CheckListener {

    /**
     * 余额足够，继续支付
     */
    void onPay();

    /**
     * 余额不足，去充值
     */
    void onRecharge();
}
