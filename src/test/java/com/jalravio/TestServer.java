package com.jalravio;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalravio.server.StubServer;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/**
 * One stub server per test JVM. {@link #get()} starts it and points AllUrl at it, so every test
 * calls it before the app's classes run.
 */
public final class TestServer {
    public static StubServer server;

    public static synchronized StubServer get() throws Exception {
        // Only the first call starts the server; later tests reuse it and its seed data.
        if (server == null) {
            server = new StubServer("stubs/server/seed.json");
            // The address start returns goes into the system property that the app's URLs are
            // built from.
            System.setProperty("jalravio.server", server.start(0));
        }
        return server;
    }

    /**
     * Runs the main looper until no request is in flight, so that no reply lands in the next test
     * (Robolectric gives each test new activities but the same main looper).
     */
    public static void settle() throws Exception {
        okhttp3.Dispatcher dispatcher = com.jalravio.Utils.newHttpUtils.client.dispatcher();
        // Counts both running and queued calls on the app's shared HTTP client.
        await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        // One more pass delivers the callbacks posted by the last replies.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the server's replies come from other threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Fails with "timed out" after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
