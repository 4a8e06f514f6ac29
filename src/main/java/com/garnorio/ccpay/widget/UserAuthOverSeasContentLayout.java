/*
 * Collects a name and a document number for an overseas real-name check and posts both to the
 * server as method v3.user.realNameAuthOverseas. The two inputs are looked up in onFinishInflate,
 * so submit must not run before inflation ends. The listener from setSdkAuthenticationListener is
 * handed to the request callback when submit runs, so it must be set before then.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.network.ApiRequest;
import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * 海外实名认证：姓名与证件号码，含自己的提交按钮
 */
public class UserAuthOverSeasContentLayout extends LinearLayout {

    private EditText nameInput;
    private EditText documentInput;
    private SdkAuthenticationListener authListener;

    public UserAuthOverSeasContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only after inflation, so before this both input fields are null.
        super.onFinishInflate();
        nameInput = (EditText) findViewById(R.id.lion_layout_user_anti_addict_system_content_name);
        documentInput = (EditText) findViewById(R.id.lion_layout_user_anti_addict_system_content_card);
    }

    public void setSdkAuthenticationListener(SdkAuthenticationListener listener) {
        authListener = listener;
    }

    /**
     * Name and document number must not be empty; then they go to the server.
     */
    public void submit() {
        // TextUtils.isEmpty treats null and "" alike. The name is checked first, so when both
        // fields are empty only the name notice is shown.
        String name = FormUtils.getInputText(nameInput);
        String documentNo = FormUtils.getInputText(documentInput);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), getContext().getString(R.string.lion_text_user_anti_addict_system_notice_name));
            return;
        }
        if (TextUtils.isEmpty(documentNo)) {
            ToastUtils.show(getContext(), getContext().getString(R.string.lion_text_user_anti_addict_system_notice_card_2));
            return;
        }
        // The listener is captured here, so setting a new listener later does not reach a request
        // that has already been sent.
        new ApiRequest(getContext(), "v3.user.realNameAuthOverseas", new AuthRequestCallback(getContext(), authListener))
                .addParam("name", name)
                .addParam("documentNo", documentNo)
                .postRequest();
    }
}
