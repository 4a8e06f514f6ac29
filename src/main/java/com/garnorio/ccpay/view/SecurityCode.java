package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：点击后向绑定的手机号发送短信验证码，成功后倒计时 60 秒
 */
public class SecurityCode extends TextView {

    TextView phoneView;
    String apiMethod;

    public SecurityCode(Context context) {
        this(context, null);
    }

    public SecurityCode(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SecurityCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor reaches this one, so each button gets the listener. bindPhoneView and
        // setApiMethod must be called before the first tap.
        setOnClickListener(new SecurityCodeClickListener(this));
    }

    /**
     * The view whose text is the phone number the code is sent to.
     */
    public SecurityCode bindPhoneView(TextView phoneView) {
        // Returns this so setup calls can be chained.
        this.phoneView = phoneView;
        return this;
    }

    /**
     * The API method that sends the SMS, e.g. v3.user.sendSmsToPhone.
     */
    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }
}
