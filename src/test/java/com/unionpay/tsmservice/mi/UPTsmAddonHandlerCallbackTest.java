package com.unionpay.tsmservice.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UPTsmAddonHandlerCallbackTest {

    @Test
    public void bindConnectsUnbindDisconnectsOtherCodesFallThrough() {
        final StringBuilder heard = new StringBuilder();
        UPTsmAddon addon = UPTsmAddon.getInstance();
        addon.addConnectionListener(new UPTsmAddon.UPTsmConnectionListener() {
            public void onTsmConnected() { heard.append("connected,"); }
            public void onTsmDisconnected() { heard.append("disconnected"); }
        });
        addon.bind();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(addon.isConnected());
        addon.unbind();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(addon.isConnected());
        assertEquals("connected,disconnected", heard.toString());

        assertFalse(new UPTsmAddonHandlerCallback(addon).handleMessage(Message.obtain(addon.handler, 5)));
        assertEquals("connected,disconnected", heard.toString());
    }
}
