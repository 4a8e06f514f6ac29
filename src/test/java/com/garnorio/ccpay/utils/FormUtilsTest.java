package com.garnorio.ccpay.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FormUtilsTest {

    private static void rule(String what, char expected, BooleanSupplier check, String error) {
        ShadowToast.reset();
        boolean ok = check.getAsBoolean();
        assertEquals(what, expected == '1', ok);
        assertEquals(what, ok ? null : error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCodeAndPasswordRules() {
        Activity activity = TestSupport.activity();
        EditText input = new EditText(activity);
        // value, then whether it passes as phone, code, password
        String[][] cases = {
                {"13800000000", "101"}, {" 13800000000 ", "100"}, {"23800000000", "001"}, {"1380000000", "001"},
                {"1234", "010"}, {"123456", "011"}, {"1234567", "001"}, {"12a4", "000"},
                {"abc def", "000"}, {"abcdefghijklmnop", "001"}, {"abcdefghijklmnopq", "000"},
        };
        for (String[] c : cases) {
            input.setText(c[0]);
            rule(c[0], c[1].charAt(0), () -> FormUtils.checkPhone(input),
                    activity.getString(R.string.lion_toast_phone_is_error));
            rule(c[0], c[1].charAt(1), () -> FormUtils.checkSecurityCode(input),
                    activity.getString(R.string.lion_toast_verification_code_length_error));
            rule(c[0], c[1].charAt(2), () -> FormUtils.checkPassword(input),
                    activity.getString(R.string.lion_toast_pwd_length_error));
        }
    }
}
