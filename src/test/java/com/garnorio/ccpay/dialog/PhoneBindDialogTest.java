/*
 * Shows the phone binding dialog for a fixed number and walks its flow: the notice and number are
 * displayed, the send button asks for a code and is disabled after the success toast, and confirm
 * rejects malformed codes with a length toast, passes a well-formed one to the listener, and does
 * nothing once the dialog is closed.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindDialogTest {

    @Test
    public void sendsCodeThenSubmitsIt() throws Exception {
        TestSupport.startSdk();
        Activity activity = TestSupport.activity();
        List<String> codes = new ArrayList<>();
        PhoneBindDialog dialog = new PhoneBindDialog(activity, "13800000001");
        dialog.setListener(codes::add);
        dialog.show();

        assertEquals(activity.getString(R.string.lion_dlg_bind_phone_notice_1),
                ((TextView) dialog.findViewById(R.id.lion_dlg_tv_phone_notice)).getText().toString());
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.lion_dlg_tv_bind_phonenum)).getText().toString());

        TextView send = (TextView) dialog.findViewById(R.id.lion_dlg_get_security);
        send.performClick();
        String sent = activity.getString(R.string.lion_toast_send_security_code_success);
        // The request completes asynchronously, so the test waits for the toast before checking
        // that the send button is disabled.
        TestSupport.waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isEnabled());

        EditText input = (EditText) dialog.findViewById(R.id.lion_dlg_input_security);
        TextView sure = (TextView) dialog.findViewById(R.id.lion_dlg_sure);
        String bad = activity.getString(R.string.lion_toast_verification_code_length_error);
        // Empty, non-digit, too short and too long inputs all get the same toast; resetting the
        // toast shadow first makes each check see only its own click's toast.
        for (String code : new String[]{"", "12ab", "123", "1234567"}) {
            ShadowToast.reset();
            input.setText(code);
            sure.performClick();
            assertEquals(bad, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(codes.isEmpty());
        // Six digits is accepted and reaches the listener unchanged as the first code.
        input.setText("123456");
        sure.performClick();
        assertEquals("123456", codes.get(0));

        dialog.findViewById(R.id.lion_dlg_close).performClick();
        assertFalse(dialog.isShowing());
        // After close dismisses the dialog, a further confirm click adds no code.
        sure.performClick();
        assertEquals(1, codes.size());
    }
}
