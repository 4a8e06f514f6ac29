package com.garnorio.ccpay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecurityCodeTest {

    @Test
    public void countsDownDisabledThenServerRefusesResend() throws Exception {
        TestSupport.startSdk();
        Activity activity = TestSupport.activity();
        TextView phone = new TextView(activity);
        SecurityCode code = new SecurityCode(activity);
        code.setText("获取验证码");
        code.bindPhoneView(phone).setApiMethod("v3.user.sendSmsToPhone");

        phone.setText("1380000");
        code.performClick();
        assertEquals(activity.getString(R.string.lion_toast_phone_is_error), ShadowToast.getTextOfLatestToast());

        phone.setText("13800000002");
        code.performClick();
        TestSupport.waitUntil(() -> !code.isEnabled());
        assertEquals(activity.getString(R.string.lion_toast_send_security_code_success), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.lion_text_remaining_second, 60), code.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());

        // The stand-in server keeps real time: a second code within 60 s is refused.
        code.performClick();
        TestSupport.waitUntil(() -> "发送过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }
}
