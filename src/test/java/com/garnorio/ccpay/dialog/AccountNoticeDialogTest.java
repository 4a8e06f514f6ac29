/*
 * Drives the account notice dialog under Robolectric. open() shows a dialog whose listener appends
 * "confirm" or "cancel" to the shared calls list. The first test checks the notice text and its
 * coloured lines, the screenshot saved once the window has focus, and how each button and Back
 * reports; the second checks that without mounted storage only a toast appears.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountNoticeDialogTest {
    private Activity activity;
    /**
     * Shared by every dialog open() makes in one test, so its order records the listener calls
     * across dialogs.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startSdk();
        activity = TestSupport.activity();
    }

    private AccountNoticeDialog open() {
        AccountNoticeDialog dialog = new AccountNoticeDialog(activity).setListener(new DialogListener() {
            public void onConfirm() {
                calls.add("confirm");
            }

            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.setAccountName("cc123");
        dialog.setPassword("pw6789");
        dialog.show();
        return dialog;
    }

    @Test
    public void showsNoticeSavesScreenshotAndBinds() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountNoticeDialog dialog = open();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.lion_dlg_notice_ccpay_account_content)).getText();
        String s = text.toString();
        assertTrue(s.contains("账号：cc123\n密码：pw6789\n"));
        assertTrue(s.endsWith("请添加客服QQ（" + activity.getString(R.string.lion_text_qq) + "）寻求帮助！"));
        // Collects the text under each colour span; the expected list has exactly two entries, so
        // the account and password lines are not coloured.
        List<String> red = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            red.add(s.substring(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        assertEquals("[注册成功~为保证账号数据安全，请尽快绑定手机号！\n, 1.绑定手机号更能保证账号安全，可随时用手机号修改、找回密码！\n]",
                red.toString());

        // Focus comes once the window is laid out and drawn.
        TestSupport.waitUntil(() -> dialog.getWindow().getDecorView().getHeight() > 0);
        dialog.onWindowFocusChanged(true);
        // Formatting the saved message with an empty argument gives the text before the file path,
        // so the toast's remainder after prefix.length() characters is the written file's path.
        String prefix = activity.getString(R.string.lion_toast_screenshot_successfully_saved, "");
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        File png = new File(ShadowToast.getTextOfLatestToast().substring(prefix.length()));
        // The file must sit directly in the public Pictures directory and be non-empty, so the
        // capture was actually written.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), png.getParentFile());
        assertTrue(png.length() > 0);

        dialog.findViewById(R.id.lion_dlg_notice_ccpay_account_bind_phone).performClick();
        assertFalse(dialog.isShowing());
        // Each open() makes a fresh dialog on the same listener, so not-bind and Back each add one
        // "cancel" after the first dialog's "confirm".
        open().findViewById(R.id.lion_dlg_notice_ccpay_account_not_bind_phone).performClick();
        open().onBackPressed();
        TestSupport.waitUntil(() -> calls.size() == 3);
        assertEquals("[confirm, cancel, cancel]", calls.toString());
    }

    @Test
    public void withoutStorageOnlyToasts() {
        // With media removed, focus skips the screenshot and only toasts; no layout wait is needed
        // for that check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AccountNoticeDialog dialog = open();
        dialog.onWindowFocusChanged(true);
        assertEquals(activity.getString(R.string.lion_toast_sdcard_unable), ShadowToast.getTextOfLatestToast());
    }
}
