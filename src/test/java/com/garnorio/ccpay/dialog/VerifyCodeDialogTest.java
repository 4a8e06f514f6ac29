/*
 * Tests the picture-captcha dialog against the stub server at a /captcha path. The dialog loads
 * its picture through Universal Image Loader, reloads it on a tap, and on confirm gives the phone
 * and the typed code to its callback. The second test reads the URI the loader is fetching to
 * check its query, which names the phone or, with the extra true argument, the user id, followed
 * by the device number.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.utils.DeviceUtils;
import com.garnorio.pay.sdk.lion.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeDialogTest {

    @Test
    public void showsPictureAndSubmitsCode() throws Exception {
        String url = TestSupport.startSdk().getBaseUrl() + "/captcha";
        Activity activity = TestSupport.activity();
        List<String> got = new ArrayList<>();
        VerifyCodeDialog dialog = new VerifyCodeDialog(activity, "13800000003", url);
        dialog.setCallback((phone, code) -> got.add(phone + ":" + code));
        dialog.show();

        ImageView image = (ImageView) dialog.findViewById(R.id.dlg_get_verify_img);
        // Loading is asynchronous, so the test waits for a drawable, taps the picture and waits
        // until a different one replaces it.
        TestSupport.waitUntil(() -> image.getDrawable() != null);
        Drawable first = image.getDrawable();
        image.performClick();
        TestSupport.waitUntil(() -> image.getDrawable() != first);

        EditText input = (EditText) dialog.findViewById(R.id.dlg_input_verify_code);
        // Blank input never reaches the callback; a filled code reaches it once, and in the phone
        // form the dialog stays open afterwards.
        input.setText("  ");
        dialog.findViewById(R.id.dlg_sure).performClick();
        assertTrue(got.isEmpty());
        input.setText("1234");
        dialog.findViewById(R.id.dlg_sure).performClick();
        assertEquals("13800000003:1234", got.get(0));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dlg_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pictureUrlNamesPhoneOrUserId() throws Exception {
        String url = TestSupport.startSdk().getBaseUrl() + "/captcha";
        Activity activity = TestSupport.activity();
        String deviceNo = DeviceUtils.getInstance(activity).getDeviceNo();
        assertNotNull(deviceNo);

        VerifyCodeDialog byPhone = new VerifyCodeDialog(activity, "13800000004", url);
        byPhone.show();
        assertUrl(byPhone, url, "&phone=13800000004&deviceNo=" + deviceNo);

        VerifyCodeDialog byUser = new VerifyCodeDialog(activity, "42", url, true);
        byUser.show();
        assertUrl(byUser, url, "&userId=42&deviceNo=" + deviceNo);
        ((EditText) byUser.findViewById(R.id.dlg_input_verify_code)).setText("1234");
        byUser.findViewById(R.id.dlg_sure).performClick();
        // In the user-id form, confirm with a code closes the dialog even with no callback set.
        assertFalse(byUser.isShowing());
    }

    /** UIL keeps the URI (plus "_WxH") it is loading for a view until the picture is shown. */
    private static void assertUrl(VerifyCodeDialog dialog, String url, String params) {
        ImageView image = (ImageView) dialog.findViewById(R.id.dlg_get_verify_img);
        String loading = ImageLoader.getInstance().getLoadingUriForView(image);
        // The pattern pins the base URL, "/?v=" with a run of digits, the exact parameters and the
        // size suffix; waiting for the drawable afterwards lets this load finish before the next
        // dialog starts.
        assertTrue(loading, loading.matches(Pattern.quote(url + "/?v=") + "\\d+" + Pattern.quote(params) + "_\\d+x\\d+"));
        TestSupport.waitUntil(() -> image.getDrawable() != null);
    }
}
