/*
 * Builds the change-password form. After onCreate sets the content, initView looks up the old, new
 * and confirm inputs into fields and gives the sure button a listener that holds this dialog;
 * close only dismisses. The input fields stay null until the dialog is created.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.garnorio.pay.sdk.lion.R;

/**
 * 修改密码弹窗：原密码、新密码、确认新密码
 */
public class ResetPasswordDialog extends BaseDialog {

    EditText passwordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    /**
     * Null until setListener is called.
     */
    ResetPasswordListener listener;

    public ResetPasswordDialog(Context context) {
        super(context);
    }

    public void setListener(ResetPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_password;
    }

    @Override
    protected void initView(View rootView) {
        //允许弹窗弹出时处理软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        passwordInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_old_pwd);
        newPasswordInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_new_pwd);
        confirmPasswordInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_second_pwd);
        rootView.findViewById(R.id.lion_dlg_sure).setOnClickListener(new PasswordSubmitListener(this));
        rootView.findViewById(R.id.lion_dlg_close).setOnClickListener(new CloseClickListener(this));
    }
}
