package com.garnorio.ccpay.utils;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * Reads and checks the SDK's form inputs; each check toasts what is wrong and answers false.
 */
public class FormUtils {

    public static String getInputText(EditText input) {
        // Trimmed, so an input of only spaces reads as empty.
        return input.getText().toString().trim();
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean checkPhone(TextView phoneView) {
        // The text is trimmed first, so spaces around the number still pass.
        return check(phoneView, phoneView.getText().toString().trim().matches("1\\d{10}"), R.string.lion_toast_phone_is_error);
    }

    /**
     * 4 to 6 digits.
     */
    public static boolean checkSecurityCode(EditText input) {
        return check(input, getInputText(input).matches("\\d{4,6}"), R.string.lion_toast_verification_code_length_error);
    }

    /**
     * 6 to 16 characters, none of them white space.
     */
    public static boolean checkPassword(EditText input) {
        // Not trimmed: spaces before or after the password fail, since \S excludes them.
        return check(input, input.getText().toString().matches("\\S{6,16}"), R.string.lion_toast_pwd_length_error);
    }

    /**
     * Toasts only on failure and returns ok unchanged, so callers can use the result directly.
     */
    private static boolean check(TextView view, boolean ok, int errorId) {
        if (!ok) {
            ToastUtils.show(view.getContext(), view.getContext().getString(errorId));
        }
        return ok;
    }

    /**
     * A single-line number input, as the code inputs are.
     */
    public static void setupInput(TextView input) {
        input.setSingleLine(true);
        // Number class without flags: digits only, no sign or decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The layout around an input shows selected while the input has focus.
     */
    public static void bindInputLayout(EditText input, LinearLayout layout) {
        input.setOnFocusChangeListener(new InputFocusListener(layout));
    }
}
