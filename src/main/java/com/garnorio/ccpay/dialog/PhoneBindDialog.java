/*
 * Non-cancelable dialog that shows the current phone number and asks for an SMS security code. The
 * SecurityCode view is tied to the phone text view and given the send-to-current-phone API method.
 * The submit button passes the entered code through PhoneBindSubmitListener to the listener stored
 * here. dismiss clears that listener, so callbacks only reach it while the dialog is showing.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 手机绑定弹窗
 */
public class PhoneBindDialog extends BaseDialog {

    private String phone;
    /**
     * Package-visible so PhoneBindSubmitListener can call it; it becomes null once the dialog is
     * dismissed.
     */
    PhoneBindListener listener;

    public PhoneBindDialog(Context context, String phone) {
        super(context);
        this.phone = phone;
        //设置弹窗不可取消
        setCancelable(false);
    }

    public void setListener(PhoneBindListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone;
    }

    @Override
    public void initView(View rootView) {
        //允许弹窗弹出时处理软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // 提示文本
        ((TextView) findViewById(R.id.lion_dlg_tv_phone_notice)).setText(R.string.lion_dlg_bind_phone_notice_1);

        // 手机号
        TextView tvPhoneNum = (TextView) rootView.findViewById(R.id.lion_dlg_tv_bind_phonenum);
        // With a null or empty phone, the text view keeps the text the layout gives it.
        if (!TextUtils.isEmpty(phone)) {
            tvPhoneNum.setText(phone);
        }

        // 验证码输入框
        LinearLayout securityCodeInputLayout = (LinearLayout) rootView.findViewById(R.id.lion_dlg_input_security_code_ll);
        EditText securityInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_security);

        // 获取验证码
        SecurityCode codeView = (SecurityCode) rootView.findViewById(R.id.lion_dlg_get_security);
        // The code view is bound to the phone text view, not to an editable input, because the
        // number shown here is fixed.
        codeView.bindPhoneView(tvPhoneNum).setApiMethod("v3.user.sendSmsToCurrentPhone");

        FormUtils.setupInput(securityInput);
        // The code input is linked to its surrounding layout, which holds it in the form.
        FormUtils.bindInputLayout(securityInput, securityCodeInputLayout);

        //提交按钮
        TextView sureView = (TextView) rootView.findViewById(R.id.lion_dlg_sure);
        //设置点击文字
        sureView.setText(R.string.lion_dlg_bind_phone_notice_2);
        //提交返回
        sureView.setOnClickListener(new PhoneBindSubmitListener(this, securityInput));
        //取消按钮
        rootView.findViewById(R.id.lion_dlg_close).setOnClickListener(new PhoneBindCloseListener(this));
    }

    @Override
    public void dismiss() {
        // The listener is cleared after super.dismiss, so a later submit on this instance calls
        // nothing.
        super.dismiss();
        if (listener != null) {
            listener = null;
        }
    }
}
