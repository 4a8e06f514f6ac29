/*
 * Builds the bind-phone form. BaseDialog's onCreate sets the inflated layout as content and then
 * calls initView. initView wires a phone input and a code input, binds the get-code button to the
 * phone input with the bind-phone SMS method, and hands both inputs to the submit listener. The
 * close button only dismisses, with no callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.pay.sdk.lion.R;

/**
 * 绑定手机号弹窗：手机号与短信验证码
 */
public class AccountBindDialog extends BaseDialog {

    /**
     * Null until setListener is called.
     */
    AccountBindListener listener;

    public AccountBindDialog(Context context) {
        super(context);
    }

    public void setListener(AccountBindListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_bind_phone;
    }

    @Override
    protected void initView(View rootView) {
        //允许弹窗弹出时处理软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Both ids must exist in the layout, or the setup calls below fail with
        // NullPointerException.
        EditText phoneInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_phone);
        EditText codeInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_security);
        FormUtils.setupInput(phoneInput);
        FormUtils.setupInput(codeInput);
        // 获取验证码
        ((SecurityCode) rootView.findViewById(R.id.lion_dlg_get_security)).bindPhoneView(phoneInput)
                .setApiMethod("v3.user.sendSmsToBindPhone");
        rootView.findViewById(R.id.lion_dlg_sure).setOnClickListener(new BindSubmitListener(this, phoneInput, codeInput));
        rootView.findViewById(R.id.lion_dlg_close).setOnClickListener(new CloseClickListener(this));
    }
}
