package com.zenlevio;

import com.zenlevio.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that run the app against the backend stand-in: a fresh one for each test, stopped after it. */
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() {
        // A new server for each test keeps one test's backend state from reaching the next.
        server = TestSupport.startServer();
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
