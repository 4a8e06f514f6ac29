package com.unionpay.tsmservice.widget;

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
public class UPSaftyKeyboardHandlerTest {

    @Test
    public void showHideAndEditorChangeReachTheirListeners() {
        final StringBuilder heard = new StringBuilder();
        UPSaftyKeyboard keyboard = new UPSaftyKeyboard();
        // No editor listener yet: the type is left alone.
        keyboard.changeEditor(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, keyboard.editorType);

        keyboard.setOnShowListener(() -> heard.append("show,"));
        keyboard.setOnHideListener(() -> heard.append("hide,"));
        keyboard.setOnEditorListener(type -> heard.append("editor ").append(type));
        keyboard.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keyboard.isShowing());
        keyboard.hide();
        keyboard.changeEditor(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keyboard.isShowing());
        assertEquals(3, keyboard.editorType);
        assertEquals("show,hide,editor 3", heard.toString());

        assertFalse(new UPSaftyKeyboard$1(keyboard).handleMessage(Message.obtain(keyboard.handler, 9)));
        assertEquals("show,hide,editor 3", heard.toString());
    }
}
