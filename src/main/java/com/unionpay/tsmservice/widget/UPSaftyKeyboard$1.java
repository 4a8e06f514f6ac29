/*
 * Routes keyboard messages by their what code: 0 reports showing, 1 reports hiding and then calls
 * onHidden, and 2 passes arg1 on as the new editor type.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1
  implements Handler.Callback
{
  final UPSaftyKeyboard keyboard;

  UPSaftyKeyboard$1(UPSaftyKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }

  @Override
  public final boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      // Returning false lets the Handler handle unrecognised codes itself.
      return false;
    case 0:
      if (this.keyboard.onShowListener != null)
        this.keyboard.onShowListener.onShow();
      return true;
    case 1:
      if (this.keyboard.hideListener != null)
        this.keyboard.hideListener.onHide();
      UPSaftyKeyboard.onHidden(this.keyboard);
      return true;
    case 2:
    }
    // Case 2 falls through to here; editorType is only stored when an editor listener exists.
    if (this.keyboard.editorListener != null)
    {
      this.keyboard.editorType = msg.arg1;
      this.keyboard.editorListener.onEditorChanged(this.keyboard.editorType);
    }
    return true;
  }
}
