/*
 * Request for the daily welfare reward: the fixed API method plus the type parameter, which goes
 * out when the caller calls postRequest.
 */
package com.garnorio.ccpay.network.api.welfare;

import android.content.Context;

import com.garnorio.ccpay.network.ApiRequest;
import com.garnorio.ccpay.network.RequestCallback;

/**
 * 领取每日福利：type is "coin" or "coupon".
 */
public class RewardRequest extends ApiRequest {

    public RewardRequest(Context context, String type, RequestCallback callback) {
        super(context, "v3.welfare.receiveDailyReward", callback);
        addParam("type", type);
    }
}
