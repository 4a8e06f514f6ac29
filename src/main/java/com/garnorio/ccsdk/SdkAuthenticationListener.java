package com.garnorio.ccsdk;

/**
 * Told when a real-name check has been accepted by the server.
 */
public interface SdkAuthenticationListener {
    /**
     * Takes no arguments; the listener learns only that the check passed.
     */
    void onAuthenticationSuccess();
}
