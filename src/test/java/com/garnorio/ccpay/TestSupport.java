package com.garnorio.ccpay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garnorio.ccpay.sdk.SDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/**
 * What a game does before it uses the SDK, and waiting for work that other threads hand to the
 * main looper.
 */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /** A fresh stand-in server on a free port, and the SDK started against it. */
    public static ApiServer startSdk() throws IOException {
        // Each start stops the previous server, so only the newest one is serving.
        if (server != null) {
            server.stop();
        }
        // Port 0 takes any free port, and every start gets its own temporary file directory.
        server = ApiServer.start(0, Files.createTempDirectory("files").toFile());
        // The SDK is re-initialised each time, so requests go to the newest server's URL.
        SDK.getInstance().init(RuntimeEnvironment.getApplication(), server.getApiUrl());
        return server;
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks that other threads have posted to the main looper. Callbacks and
            // toasts appear only after this.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out");
            }
            try {
                // A short pause lets background threads move on between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
