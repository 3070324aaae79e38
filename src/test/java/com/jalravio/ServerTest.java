package com.jalravio;

import org.junit.After;
import org.junit.Before;

/** A test of the app against the stub server: the server runs, and no reply outlives the test. */
public abstract class ServerTest {

    @Before
    public void server() throws Exception {
        // Starts the server before any app class reads its address.
        TestServer.get();
    }

    @After
    public void settle() throws Exception {
        TestServer.settle();
    }
}
