/*
 * Shown after registration, the dialog builds one styled text block from fixed lines, the account
 * name and the password, with two parts coloured red. The bind button, the skip button and the
 * cancel event each get a listener object that holds this dialog. initView reads accountName and
 * password only when it formats the text, so values set after it runs never appear. The first time
 * the window gains focus, the dialog captures the decor view's drawing cache and hands a copy to a
 * background thread; without external storage it only shows a toast.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.task.support.SupportUtils;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.StorageUtils;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 注册成功后提示用户绑定手机号的弹出框
 */
public class AccountNoticeDialog extends BaseDialog {
    DialogListener listener;
    private String accountName;
    private String password;
    /**
     * Guards onWindowFocusChanged so that the capture is attempted at most once per dialog
     * instance, even if focus is lost and regained.
     */
    private boolean shown = false;

    public AccountNoticeDialog(Context context) {
        super(context);
    }

    public AccountNoticeDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void setAccountName(String name) {
        accountName = name;
    }

    public void setPassword(String pwd) {
        password = pwd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice_ccpay_account;
    }

    @Override
    public void initView(View view) {
        setCanceledOnTouchOutside(false);

        TextView tvContent = (TextView) view
                .findViewById(R.id.lion_dlg_notice_ccpay_account_content);
        int redColor = mContext.getResources().getColor(
                R.color.lion_common_basic_red);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        String notice1 = "注册成功~为保证账号数据安全，请尽快绑定手机号！\n";
        // length tracks the end offset of the text appended so far; the first red span covers
        // exactly notice1.
        int length = notice1.length();
        spanBuilder.append(notice1);
        spanBuilder.setSpan(new ForegroundColorSpan(redColor), 0, length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String notice2 = getContext().getString(
                R.string.lion_dlg_phone_register_account, accountName);
        length += notice2.length();
        spanBuilder.append(notice2);

        String notice3 = getContext().getString(
                R.string.lion_dlg_phone_register_pwd, password);
        length += notice3.length();
        spanBuilder.append(notice3);

        String notice4 = "（已为你保存截图至手机，请牢记账号密码）\n\n";
        length += notice4.length();
        spanBuilder.append(notice4);

        String noticeTip = "温馨提示：\n";
        length += noticeTip.length();
        // startPosition is taken after noticeTip's length is added, so it marks where notice5
        // begins and the heading itself stays uncoloured; with notice1 to notice4 totalling L
        // characters and the 6-character heading, the red span starts at L+6.
        int startPosition = length;
        spanBuilder.append(noticeTip);

        String notice5 = "1.绑定手机号更能保证账号安全，可随时用手机号修改、找回密码！\n";
        // The span ends at startPosition plus notice5's length, so the red colour covers notice5
        // including its trailing newline.
        int endPosition = startPosition + notice5.length();
        spanBuilder.append(notice5);
        spanBuilder.setSpan(new ForegroundColorSpan(redColor), startPosition,
                endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The service contact comes from SupportUtils each time the text is built, and this part
        // keeps the default colour.
        String notice6 = "2.刷机、卸载游戏、清除缓存等操作会导致账号记录丢失，务必牢记账号；\n3.若之前使用此功能注册的账号无法找回，请添加客服QQ（"
                + SupportUtils.getServiceQQ(mContext) + "）寻求帮助！";
        length += notice6.length();
        spanBuilder.append(notice6);

        tvContent.setText(spanBuilder);

        view.findViewById(R.id.lion_dlg_notice_ccpay_account_bind_phone)
                .setOnClickListener(new BindPhoneClickListener(this));
        view.findViewById(R.id.lion_dlg_notice_ccpay_account_not_bind_phone)
                .setOnClickListener(new SkipBindPhoneClickListener(this));
        setOnCancelListener(new NoticeCancelListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Capturing on first focus, rather than in initView, means the decor view is already
        // attached and sized when its cache is built.
        if (hasFocus && !shown) {
            shown = true;
            // Without external storage no capture is made and only a toast appears; shown is
            // already true, so later focus changes do not retry.
            if (StorageUtils.isSdcardAvailable()) {
                View currentView = getWindow().getDecorView();
                currentView.setDrawingCacheEnabled(true);
                currentView.buildDrawingCache();
                Bitmap cache = currentView.getDrawingCache();
                // A null drawing cache gives a null bitmap, which is still handed to the save
                // thread.
                Bitmap bitmap = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);

                // Saving runs on its own thread so it does not block the UI thread; it gets a copy,
                // since the view redraws or recycles its cache on this thread.
                new Thread(new SaveScreenshotRunnable(this, bitmap)).start();
            } else {
                ToastUtils.show(mContext,
                        mContext.getString(R.string.lion_toast_sdcard_unable));
            }
        }
    }

}
