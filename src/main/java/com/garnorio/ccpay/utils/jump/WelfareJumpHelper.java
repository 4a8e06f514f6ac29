package com.garnorio.ccpay.utils.jump;

import android.content.Context;
import android.net.Uri;

import com.garnorio.ccpay.sdk.SDK;

/**
 * Pages of the welfare card.
 */
public class WelfareJumpHelper {

    /**
     * Opens the renew page, /welfare/renew on the API server's host.
     */
    public static void startRenew(Context context) {
        Uri api = Uri.parse(SDK.getInstance().getApiUrl());
        // Keeps scheme, host and port; the API URL's path is dropped.
        String url = api.getScheme() + "://" + api.getEncodedAuthority() + "/welfare/renew";
        PageJumpHelper.jump(context, "url", url, "续费");
    }
}
