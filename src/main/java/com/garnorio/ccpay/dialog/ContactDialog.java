/*
 * Shows a contact prompt. initView puts info's content into the text view and gives the sure
 * button a listener that holds this dialog. info's jump fields and dismissListener are kept on the
 * dialog but are not read here.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ContactInfo;
import com.garnorio.ccpay.listener.DialogDismissListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * 联系提示框：显示提示内容，按确定后按需跳转并关闭
 */
public class ContactDialog extends BaseDialog {

    ContactInfo info;
    DialogDismissListener dismissListener;

    public ContactDialog(Context context, ContactInfo info) {
        super(context);
        // info must be non-null, because initView reads info.content.
        this.info = info;
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_notice_content)).setText(info.content);
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(new DismissClickListener(this));
    }
}
