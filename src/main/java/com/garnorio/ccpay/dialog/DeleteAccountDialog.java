/*
 * Confirmation dialog for deleting an account. It shows the account name after a fixed prompt and
 * wires the close and confirm buttons to separate listener classes, each given this dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.AccountBean;
import com.garnorio.pay.sdk.lion.R;

public class DeleteAccountDialog extends BaseDialog {

    private AccountBean account;
    /**
     * Package-visible so listener classes in this package can read the listener stored by
     * setConfirmListener.
     */
    View.OnClickListener confirmListener;

    public DeleteAccountDialog(Context context, AccountBean account) {
        super(context);
        this.account = account;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_apply_detete;
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.lion_dlg_apply_delete_account)).setText("是否注销账号" + account.accountName);
        rootView.findViewById(R.id.lion_dlg_close)
                .setOnClickListener(new DeleteAccountCancelListener(this));
        rootView.findViewById(R.id.lion_dlg_sure)
                .setOnClickListener(new DeleteAccountConfirmListener(this));
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
