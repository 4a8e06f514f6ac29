/*
 * Image captcha dialog. It loads a verification image from a URL made of baseUrl, a timestamp, the
 * phone or user id, and the device number. It reloads the image when the image is tapped or
 * refreshImage is called. The entered code goes through VerifyCodeSubmitListener to the callback.
 * dismissOnSubmit decides both whether mPhone is sent as userId or as phone and whether the dialog
 * closes after submit.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.DeviceUtils;
import com.garnorio.ccpay.utils.ImageUtils;

/**
 * 图形验证码弹窗
 */
public class VerifyCodeDialog extends BaseDialog {
    private String baseUrl;
    EditText codeInput;
    boolean dismissOnSubmit;
    private ImageView verifyImageView;
    private TextView sureView;
    VerifyCodeCallback callback;
    /**
     * Holds a phone number or a user id, depending on dismissOnSubmit.
     */
    String mPhone;

    public VerifyCodeDialog(Context context, String phone, String url) {
        // Defaults to the phone parameter and keeps the dialog open after submit.
        this(context, phone, url, false);
    }

    public VerifyCodeDialog(Context context, String phone, String url, boolean dismiss) {
        super(context);
        mPhone = phone;
        baseUrl = url;
        dismissOnSubmit = dismiss;
    }

    /**
     * build verify image url
     */
    private String buildVerifyUrl() {
        // Example: base B, value P and a false flag give B/?v=<millis>&phone=P&deviceNo=<device
        // number>.
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("/?");
        sb.append("v=");
        // A fresh timestamp makes every built URL different, so each load asks for a new image.
        sb.append(System.currentTimeMillis());
        if (dismissOnSubmit) {
            sb.append("&userId=");
        } else {
            sb.append("&phone=");
        }
        // mPhone is appended as it is, without URL encoding.
        sb.append(mPhone);
        sb.append("&deviceNo=");
        sb.append(DeviceUtils.getInstance(mContext).getDeviceNo());
        return sb.toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_verify;
    }

    @Override
    public void initView(View rootView) {
        //允许弹窗弹出时处理软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        codeInput = (EditText) rootView.findViewById(R.id.dlg_input_verify_code);
        verifyImageView = (ImageView) rootView.findViewById(R.id.dlg_get_verify_img);

        // The first image loads as soon as the view is built.
        ImageUtils.displayImage(buildVerifyUrl(), verifyImageView, ImageUtils.getDefaultOptions());

        verifyImageView.setOnClickListener(new VerifyImageClickListener(this));

        //提交按钮
        sureView = (TextView) rootView.findViewById(R.id.dlg_sure);
        sureView.setText(R.string.lion_dlg_commit);
        sureView.setOnClickListener(new VerifyCodeSubmitListener(this));
        //取消按钮
        rootView.findViewById(R.id.dlg_close).setOnClickListener(new VerifyCloseClickListener(this));
    }

    /**
     * refresh image
     */
    public void refreshImage() {
        // Before initView runs the image view is null, so an early refresh does nothing.
        if (verifyImageView != null) {
            ImageUtils.displayImage(buildVerifyUrl(), verifyImageView, ImageUtils.getDefaultOptions());
        }
    }

    public void setCallback(VerifyCodeCallback callback) {
        this.callback = callback;
    }
}
