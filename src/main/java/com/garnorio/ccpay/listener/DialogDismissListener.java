package com.garnorio.ccpay.listener;

/**
 * Told when a dialog has gone away, whichever way it was closed.
 */
public interface DialogDismissListener {
    /**
     * Takes no argument, so one listener cannot tell which dialog closed.
     */
    void onDialogDismiss();
}
