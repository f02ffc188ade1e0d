// Starts the stand-in for the app's backend server (stubs/server, BackendServer) when the test run starts;
// surefire names this JUnit RunListener. It runs outside the Robolectric sandbox, in the tests' JVM.
package com.dorviRio.stubs;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        BackendServer.start();
    }
}
