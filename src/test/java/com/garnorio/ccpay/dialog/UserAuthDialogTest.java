/*
 * Exercises the real-name authentication dialog with a Recorder that counts success, cancel and
 * switch-account reports. open() builds the dialog with the fromPay and dismissable flags, shows
 * it and drains the main looper so pages and tabs exist before any lookup. The tests cover a
 * successful inland submission against the started SDK, tabs that track the pager and collapse to
 * one page when inland-only is set, which of skip and close appear for each flag pair, each page's
 * validation toasts, and the one-second guard against repeated submits.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.utils.UserInfoManager;
import com.garnorio.pay.sdk.lion.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserAuthDialogTest {

    /** Counts what the dialog reports. */
    static class Recorder implements UserAuthCallback {
        /**
         * Counters accumulate over every dialog opened in one test, so later assertions in a test
         * expect the running totals.
         */
        int success, cancel, switchAccount;

        public void onAuthSuccess() { success++; }

        public void onAuthCancel() { cancel++; }

        public void onSwitchAccount() { switchAccount++; }
    }

    /**
     * Field initialisers give each test its own Activity and Recorder, so counts never carry over
     * between tests.
     */
    private final Activity activity = TestSupport.activity();
    private final Recorder recorder = new Recorder();

    @After
    public void resetInlandOnly() {
        UserInfoManager.getInstance().setInlandOnly(false);
    }

    private UserAuthDialog open(boolean fromPay, boolean dismissable) {
        UserAuthDialog dialog = new UserAuthDialog(activity).setFromPay(fromPay)
                .setDismissable(dismissable).setCallback(recorder);
        dialog.show();
        // Runs pending main-thread work so the dialog is fully built before the test reads views
        // or flags.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Both pages use the same view ids, so the page passed in decides which form is filled.
     */
    private static void fill(View page, String name, String card) {
        ((EditText) page.findViewById(R.id.lion_layout_user_anti_addict_system_content_name)).setText(name);
        ((EditText) page.findViewById(R.id.lion_layout_user_anti_addict_system_content_card)).setText(card);
    }

    private static View submit(View page) {
        return page.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
    }

    @Test
    public void inlandAuthSuccessClosesDialogAndReports() throws Exception {
        // Only this test starts the SDK, as only a valid submission is sent on; the wait covers
        // the asynchronous reply, after which the dialog has been dismissed.
        TestSupport.startSdk();
        UserAuthDialog dialog = open(false, false);
        assertTrue(dialog.findViewById(R.id.lion_dlg_user_auth_inland).isSelected());

        fill(dialog.inlandContent, "张三", "11010519491231002X");
        submit(dialog.inlandContent).performClick();

        TestSupport.waitUntil(() -> recorder.success == 1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsFollowPagesAndInlandOnlyHidesOverseas() {
        UserAuthDialog dialog = open(false, false);
        View inland = dialog.findViewById(R.id.lion_dlg_user_auth_inland);
        View overseas = dialog.findViewById(R.id.lion_dlg_user_auth_overseas);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lion_dlg_user_auth_tab_layout).getVisibility());
        // The adapter count follows the tab bar: two pages when it is visible, one when
        // inland-only hides it and leaves overseasContent null.
        assertEquals(2, dialog.viewPager.getAdapter().getCount());

        overseas.performClick();
        assertEquals(1, dialog.viewPager.getCurrentItem());
        assertTrue(overseas.isSelected());
        assertFalse(inland.isSelected());
        // Selection must also follow a page change made without a tab click.
        dialog.viewPager.setCurrentItem(0); // as a swipe back ends
        assertTrue(inland.isSelected());
        assertFalse(overseas.isSelected());
        dialog.dismiss();

        UserInfoManager.getInstance().setInlandOnly(true);
        dialog = open(false, false);
        assertEquals(View.GONE, dialog.findViewById(R.id.lion_dlg_user_auth_tab_layout).getVisibility());
        assertEquals(1, dialog.viewPager.getAdapter().getCount());
        assertNull(dialog.overseasContent);
    }

    @Test
    public void skipAndCloseShowByFromPayAndDismissable() {
        // With neither flag set, skip and close are both hidden, and switching account dismisses
        // and reports once.
        UserAuthDialog dialog = open(false, false);
        assertEquals(View.GONE, dialog.findViewById(R.id.lion_activity_user_auth_skip).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lion_activity_user_auth_close_layout).getVisibility());
        dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_switch_account).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, recorder.switchAccount);

        // Dismissable without fromPay shows skip but not close; skip reports a cancel.
        dialog = open(false, true);
        assertEquals(View.GONE, dialog.findViewById(R.id.lion_activity_user_auth_close_layout).getVisibility());
        dialog.findViewById(R.id.lion_activity_user_auth_skip).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, recorder.cancel);

        // With fromPay as well, skip is hidden and close is shown instead; close reports the
        // second cancel.
        dialog = open(true, true);
        assertEquals(View.GONE, dialog.findViewById(R.id.lion_activity_user_auth_skip).getVisibility());
        dialog.findViewById(R.id.lion_activity_user_auth_close_layout).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, recorder.cancel);

        dialog = open(true, true);
        dialog.onBackPressed();
        // Back cancels through a posted message, so the looper is drained before counting the
        // third cancel; success stays at zero throughout.
        shadowOf(Looper.getMainLooper()).idle(); // the cancel message
        assertFalse(dialog.isShowing());
        assertEquals(3, recorder.cancel);
        assertEquals(0, recorder.success);
    }

    @Test
    public void faultsAreToastedBeforeAnythingIsSent() {
        UserAuthDialog dialog = open(false, false);
        // Each row is name, card and expected toast: a blank name, then an empty, a 16-character,
        // a rejected 18-digit and a letter-bearing card; the card value doubles as the assertion
        // message.
        String[][] cases = {
                {" ", "11010519491231002X", "请输入真实姓名"},
                {"张三", "", "请输入正确的18位身份证号码"},
                {"张三", "1101051949123100", "请输入正确的18位身份证号码"},
                {"张三", "110105194912310021", "请输入正确的18位身份证号码"},
                {"张三", "1101051949123100AX", "请输入正确的18位身份证号码"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            fill(dialog.inlandContent, c[0], c[1]);
            dialog.inlandContent.submit();
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // The overseas page reports a blank document number, and with a number present it reports
        // the empty name, each with its own toast.
        fill(dialog.overseasContent, "John", " ");
        dialog.overseasContent.submit();
        assertEquals("请输入证件号码", ShadowToast.getTextOfLatestToast());
        fill(dialog.overseasContent, "", "E1234567");
        dialog.overseasContent.submit();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondSubmitWithinOneSecondIsIgnored() {
        UserAuthDialog dialog = open(false, false);
        View submit = submit(dialog.inlandContent);
        // The empty form makes each handled click show one toast, so the count shows which clicks
        // got through: 999 ms later is ignored, and a further 1 ms, one second in all, is handled.
        submit.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        submit.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        submit.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
