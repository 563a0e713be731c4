/*
 * A JUnit rule that starts a new ApiServer before each test and stops it afterwards, exposing it
 * through the public server field. before() puts the server's base URL in the system property
 * hh.api.host; after() clears that property and resets ErrorNotifier, so neither carries into the
 * next test. Reply gathers one callback result, and await runs the main looper until that result
 * arrives.
 */
package apistub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.galmenix.com.hhsdk.account.DoctorInfoCallback;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.ErrorNotifier;

import org.junit.rules.ExternalResource;

import java.util.List;

/**
 * For tests: a fresh API stand-in on loopback for each test, with hh.api.host pointing at it, and
 * a way to wait for the app's replies while the main looper runs.
 */
public class ApiServerRule extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer().start();
        System.setProperty("hh.api.host", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("hh.api.host");
        ErrorNotifier.clear();
    }

    /** The last SMS code the server sent to the phone, from its log. */
    public String smsCode(String phone) {
        List<String> log = server.log();
        // Walks the log from the newest line backwards, so the last code sent wins; a matching
        // line reads "SMS to <phone> <code>", and the code is its last space-separated word.
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.startsWith("SMS to " + phone + " ")) return line.substring(line.lastIndexOf(' ') + 1);
        }
        // Fails the test when no code was sent to that phone.
        throw new AssertionError("no SMS to " + phone);
    }

    /** The outcome of one request, for callers that take a ResultListener or DoctorInfoCallback. */
    public static class Reply implements ResultListener, DoctorInfoCallback {
        public boolean success;
        public String reason;
        /**
         * Set on every callback path, so await can tell a failed reply from no reply at all.
         */
        private boolean done;

        @Override
        public void onResult(boolean result, String reason) {
            this.success = result;
            this.reason = reason;
            done = true;
        }

        @Override
        public void onSuccess() {
            // Both DoctorInfoCallback methods go through onResult, so success and reason read the
            // same whichever interface the caller used; a success carries no reason.
            onResult(true, null);
        }

        @Override
        public void onFail(String message) {
            onResult(false, message);
        }

        public Reply await() {
            // counted, not timed: Robolectric's clock stands still while the looper is paused
            for (int i = 0; i < 750 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Fails with "no reply" when the rounds run out.
            assertTrue("no reply", done);
            return this;
        }
    }
}
