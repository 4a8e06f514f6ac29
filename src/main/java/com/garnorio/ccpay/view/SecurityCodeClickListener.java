/*
 * Sends the SMS-code request when the button is tapped. The bound phone view is checked, and its
 * trimmed number is posted under the button's API method with a SecurityCodeCallback. phoneView
 * and apiMethod must be set before the first tap.
 */
package com.garnorio.ccpay.view;

import android.view.View;

import com.garnorio.ccpay.network.ApiRequest;
import com.garnorio.ccpay.utils.FormUtils;

/**
 * 获取验证码点击事件
 */
class SecurityCodeClickListener implements View.OnClickListener {

    final SecurityCode codeView;

    SecurityCodeClickListener(SecurityCode codeView) {
        this.codeView = codeView;
    }

    @Override
    public void onClick(View v) {
        // A wrong number is toasted by checkPhone and nothing is sent.
        if (!FormUtils.checkPhone(codeView.phoneView)) {
            return;
        }
        String phone = codeView.phoneView.getText().toString().trim();
        new ApiRequest(codeView.getContext(), codeView.apiMethod, new SecurityCodeCallback(codeView))
                .addParam("phone", phone)
                .postRequest();
    }
}
