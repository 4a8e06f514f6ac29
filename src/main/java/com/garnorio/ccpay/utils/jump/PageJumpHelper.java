package com.garnorio.ccpay.utils.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page by type: "url" a web page, "qq" a QQ chat; other types do nothing.
 */
public class PageJumpHelper {

    public static void jump(Context context, String type, String value, String title) {
        Intent intent;
        if ("url".equals(type)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        } else if ("qq".equals(type)) {
            // value is appended as given, not URL-encoded.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + value));
        } else {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context such as the application needs a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
