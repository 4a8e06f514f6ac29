/*
 * Robolectric tests for the account and pay dialogs: balance check, account deletion, contact
 * notice, password reset and the two phone forms. Each test shows a dialog, fills its inputs,
 * clicks by id, and checks texts, the latest toast, and calls, which logs listener calls in order.
 * The SDK is started before each test because the phone forms request a code over the network.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.bean.AccountBean;
import com.garnorio.ccpay.bean.ContactInfo;
import com.garnorio.ccpay.bean.PayInfo;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startSdk();
        activity = TestSupport.activity();
    }

    private String text(BaseDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void click(BaseDialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private void toast(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    private void type(BaseDialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /**
     * Builds, shows and returns a check dialog whose pay and recharge taps are logged to calls.
     */
    private AccountCheckDialog check(float balance, float price) {
        PayInfo info = new PayInfo();
        info.balance = balance;
        info.price = price;
        info.orderName = "月卡";
        AccountCheckDialog dialog = new AccountCheckDialog(activity, info, new CheckListener() {
            public void onPay() {
                calls.add("pay");
            }

            public void onRecharge() {
                calls.add("recharge");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void checkDialogPaysAndCloses() {
        AccountCheckDialog dialog = check(30f, 6f);
        // Floats are shown with one decimal, so 30f reads 30.0.
        assertEquals("30.0", text(dialog, R.id.lion_dlg_ccpay_check_balance));
        assertEquals("月卡", text(dialog, R.id.lion_dlg_ccpay_check_order_name));
        assertEquals("6.0", text(dialog, R.id.lion_dlg_ccpay_check_price));
        click(dialog, R.id.lion_dlg_ccpay_check_btn);
        assertFalse(dialog.isShowing());
        assertEquals("[pay]", calls.toString());
    }

    @Test
    public void checkDialogRechargesOnlyBelowPrice() {
        // A balance equal to the price still pays, and the button shows notice_4. A balance of
        // 5.99, below 6, switches the button to notice_5, and the tap recharges and closes the
        // dialog.
        AccountCheckDialog equal = check(6f, 6f);
        assertEquals(activity.getString(R.string.lion_dlg_ccpay_check_notice_4), text(equal, R.id.lion_dlg_ccpay_check_btn));
        click(equal, R.id.lion_dlg_ccpay_check_btn);
        AccountCheckDialog low = check(5.99f, 6f);
        assertEquals(activity.getString(R.string.lion_dlg_ccpay_check_notice_5), text(low, R.id.lion_dlg_ccpay_check_btn));
        click(low, R.id.lion_dlg_ccpay_check_btn);
        assertFalse(low.isShowing());
        assertEquals("[pay, recharge]", calls.toString());
    }

    @Test
    public void deleteDialogCancelsOrConfirms() {
        AccountBean account = new AccountBean();
        account.accountName = "cc123";
        DeleteAccountDialog dialog = new DeleteAccountDialog(activity, account);
        dialog.setConfirmListener(v -> calls.add("delete"));
        dialog.show();
        assertEquals("是否注销账号cc123", text(dialog, R.id.lion_dlg_apply_delete_account));
        // Close dismisses without calling the confirm listener; only sure does.
        click(dialog, R.id.lion_dlg_close);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.lion_dlg_sure);
        assertFalse(dialog.isShowing());
        assertEquals("[delete]", calls.toString());
    }

    @Test
    public void contactDialogJumpsThenCloses() {
        ContactInfo info = new ContactInfo();
        info.content = "请联系客服";
        info.needJump = true;
        info.jumpType = "url";
        info.jumpValue = "https://example.com/";
        ContactDialog dialog = new ContactDialog(activity, info);
        // Logs whether the dialog is still showing when the dismiss listener runs, so "closed"
        // means the dismissal came first.
        dialog.setDismissListener(() -> calls.add(dialog.isShowing() ? "open" : "closed"));
        dialog.show();
        assertEquals("请联系客服", text(dialog, R.id.lion_dlg_notice_content));
        // needJump is true and jumpType is url, so sure starts an ACTION_VIEW intent on jumpValue
        // and then closes the dialog.
        click(dialog, R.id.lion_dlg_sure);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(info.jumpValue, intent.getDataString());
        assertEquals("[closed]", calls.toString());
    }

    @Test
    public void resetPasswordChecksThenSubmits() {
        ResetPasswordDialog dialog = new ResetPasswordDialog(activity);
        dialog.setListener((old, pwd) -> calls.add(old + ">" + pwd));
        dialog.show();
        // An old password of five characters gets the length toast. The new pair differ in the
        // last letter, so the mismatch toast comes once the old password is fixed.
        type(dialog, R.id.lion_dlg_input_old_pwd, "12345");
        type(dialog, R.id.lion_dlg_input_new_pwd, "abcdef");
        type(dialog, R.id.lion_dlg_input_second_pwd, "abcdeg");
        click(dialog, R.id.lion_dlg_sure);
        toast(R.string.lion_toast_pwd_length_error);
        assertTrue(dialog.passwordInput.isFocusableInTouchMode());
        type(dialog, R.id.lion_dlg_input_old_pwd, "123456");
        click(dialog, R.id.lion_dlg_sure);
        toast(R.string.lion_toast_two_password_not_unified);
        type(dialog, R.id.lion_dlg_input_second_pwd, "abcdef");
        click(dialog, R.id.lion_dlg_sure);
        // Once every check passes, the listener gets the old password, then the new one.
        assertEquals("[123456>abcdef]", calls.toString());
    }

    @Test
    public void phoneFormsSendCodeThenSubmit() {
        AccountFormDialog form = new AccountFormDialog(activity);
        form.setListener((phone, code) -> calls.add("form " + phone + " " + code));
        AccountBindDialog bind = new AccountBindDialog(activity);
        bind.setListener((phone, code) -> calls.add("bind " + phone + " " + code));
        String sent = activity.getString(R.string.lion_toast_send_security_code_success);
        int n = 0;
        for (BaseDialog dialog : new BaseDialog[]{form, bind}) {
            dialog.show();
            // The phone is 13800000000 in the first dialog and 13800000001 in the second.
            type(dialog, R.id.lion_dlg_input_phone, "1380000000" + n);
            click(dialog, R.id.lion_dlg_get_security);
            // The code request runs off the main thread, so the looper is pumped until the success
            // toast shows.
            TestSupport.waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
            // An 11-digit number starting with 2 is rejected with the phone error toast.
            type(dialog, R.id.lion_dlg_input_phone, "23800000000");
            type(dialog, R.id.lion_dlg_input_security, "123456");
            click(dialog, R.id.lion_dlg_sure);
            toast(R.string.lion_toast_phone_is_error);
            type(dialog, R.id.lion_dlg_input_phone, "1380000000" + n);
            type(dialog, R.id.lion_dlg_input_security, "12");
            click(dialog, R.id.lion_dlg_sure);
            toast(R.string.lion_toast_verification_code_length_error);
            // Spaces around the code are trimmed, so 123456 reaches the listener.
            type(dialog, R.id.lion_dlg_input_security, " 123456 ");
            click(dialog, R.id.lion_dlg_sure);
            // Close dismisses this dialog before the next one is tried.
            click(dialog, R.id.lion_dlg_close);
            assertFalse(dialog.isShowing());
            n++;
        }
        assertEquals("[form 13800000000 123456, bind 13800000001 123456]", calls.toString());
    }
}
