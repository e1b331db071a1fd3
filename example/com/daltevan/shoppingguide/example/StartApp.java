/*
 * Command-line start. It starts the stub API server, points ApiClient's URL property at it, stores
 * the tab to open, and runs ShowScreen through JUnitCore. The properties must be set before
 * runClasses, because the test and the app read them while running. Afterwards it stops the
 * server, prints each failure's stack trace, and exits with 0 on success or 1 otherwise.
 */
package com.daltevan.shoppingguide.example;

import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.stubserver.GuideApiServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start: launches the stub API server on 127.0.0.1, points the app's setting at it
 * and runs the app's IndexActivity under Robolectric (ShowScreen), which opens the tab named on
 * the command line (default 今日疯抢), prints the screen's texts and writes its PNG to target/.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) throws Exception {
        // Passing 0 leaves the port choice to start; the address actually used is read back
        // through baseUrl().
        GuideApiServer server = GuideApiServer.start(0);
        System.setProperty(ApiClient.API_URL_PROPERTY, server.baseUrl());
        // With no argument, the 今日疯抢 tab is opened.
        System.setProperty(ShowScreen.TAB_PROPERTY, args.length > 0 ? args[0] : "今日疯抢");
        Result result = JUnitCore.runClasses(ShowScreen.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status mirrors the test result, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
