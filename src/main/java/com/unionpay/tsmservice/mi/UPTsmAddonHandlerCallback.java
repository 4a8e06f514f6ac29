/*
 * Dispatches Handler messages for UPTsmAddon: what 0 and 1 each run a static UPTsmAddon call, and
 * other codes stay unhandled.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddonHandlerCallback implements Handler.Callback {
  final UPTsmAddon addon;
  
  UPTsmAddonHandlerCallback(UPTsmAddon addon) {
    this.addon = addon;
  }
  
  @Override
  public final synchronized boolean handleMessage(Message msg) {
    switch (msg.what) {
      default:
        // Returning false lets the Handler's own handleMessage process unknown codes.
        return false;
      case 1:
        UPTsmAddon.access$14800();
        return true;
      case 0:
        break;
    } 
    UPTsmAddon.access$14300();
    return true;
  }
}
