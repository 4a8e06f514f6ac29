/*
 * Form for the domestic real-name check, filled from its inflated children. onFinishInflate looks
 * up the notice and the two inputs that the other methods use, so those methods work only after
 * inflation with these ids. submit checks that the name is not empty and that the ID number passes
 * its checksum, toasting the first failure. It then posts both to the server with an
 * AuthRequestCallback that carries whatever listener was set before.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.network.ApiRequest;
import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * 国内实名认证：姓名与身份证号
 */
public class UserAuthContentExtendLayout extends LinearLayout {

    /**
     * GB 11643 weights of the first 17 digits, and the check character for each sum mod 11.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private View headerNotice;
    private EditText nameInput;
    private EditText idCardInput;
    /**
     * May stay unset; the callback then ignores success.
     */
    private SdkAuthenticationListener authListener;

    public UserAuthContentExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerNotice = findViewById(R.id.lion_layout_user_anti_addict_system_content_header_notice);
        nameInput = (EditText) findViewById(R.id.lion_layout_user_anti_addict_system_content_name);
        idCardInput = (EditText) findViewById(R.id.lion_layout_user_anti_addict_system_content_card);
    }

    /**
     * The header notice shows only when the real-name check is required.
     */
    public void setRealNameRequired(boolean required) {
        // headerNotice is found in onFinishInflate, so this must come after inflation.
        headerNotice.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    public void setSdkAuthenticationListener(SdkAuthenticationListener listener) {
        authListener = listener;
    }

    /**
     * Checks name and ID number, toasting the first fault; then sends them to the server.
     */
    public void submit() {
        String name = FormUtils.getInputText(nameInput);
        String idCard = FormUtils.getInputText(idCardInput);
        // The name is checked first, so when both are wrong only the name message shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), getContext().getString(R.string.lion_text_user_anti_addict_system_notice_name));
            return;
        }
        if (!isIdCard(idCard)) {
            ToastUtils.show(getContext(), getContext().getString(R.string.lion_text_user_anti_addict_system_notice_card));
            return;
        }
        // The trimmed values are sent; the request runs off the main thread and its callback
        // answers on the main thread.
        new ApiRequest(getContext(), "v3.user.realNameAuth", new AuthRequestCallback(getContext(), authListener))
                .addParam("name", name)
                .addParam("idCard", idCard)
                .postRequest();
    }

    /**
     * 18 characters: 17 digits and the GB 11643 check character (x as X).
     */
    private static boolean isIdCard(String idCard) {
        // Passing the regex also guarantees that there are 18 characters and the first 17 are
        // digits, so each char minus '0' in the loop is 0 to 9.
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // E.g. 17 ones give the sum of all weights, 100; 100 mod 11 is 1, which picks '0', so
        // 111111111111111110 passes.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Upper-casing lets a lowercase x match the X in the table.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
