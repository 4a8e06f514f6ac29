/*
 * Reads the customer-service QQ number from the app's string resources.
 */
package com.garnorio.ccpay.task.support;

import android.content.Context;

import com.garnorio.pay.sdk.lion.R;

public class SupportUtils {

    /**
     * 客服 QQ，随主代码发布的设置（字符串 lion_text_qq）
     */
    public static String getServiceQQ(Context context) {
        return context.getString(R.string.lion_text_qq);
    }
}
