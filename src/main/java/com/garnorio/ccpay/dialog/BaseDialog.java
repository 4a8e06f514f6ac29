package com.garnorio.ccpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garnorio.ccpay.utils.ViewInflater;

/**
 * Base of the SDK's dialogs: no title, content inflated from {@link #getLayoutId()} and handed to
 * {@link #initView(View)} once it is the dialog's content.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = ViewInflater.inflate(mContext, getLayoutId());
        setContentView(view);
        // initView runs once the view is the content, so the window and view lookups are ready.
        initView(view);
    }
}
