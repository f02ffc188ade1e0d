/*
 * Runs the Launch test through JUnit from a plain main method and reports on the screen the app
 * settles on. BackendServer is started first, so the app's requests have a server to reach. Launch
 * builds MainActivityNew under Robolectric, then keeps building each activity the current one
 * starts until one starts nothing. It prints that last screen's class name, title and visible
 * text, and the process exits with the failure count.
 */
package com.dorviRio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.stubs.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's runner: it does the host's part and no more. It starts the stand-in server,
 * launches the manifest's launcher activity under Robolectric, follows the screen it hands on to,
 * and prints what that screen shows.
 */
public class StartApp {

    public static void main(String[] args) {
        BackendServer.start();
        // runClasses honours Launch's @RunWith, so the activities run inside Robolectric's Android
        // environment and not as plain JVM classes.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Launch has one test method, so the exit status is 0 when the walk completed and 1 when
        // it failed; each failure's trace is printed just above.
        System.exit(result.getFailureCount());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Activity activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            // Returns the next intent started through the app, or null when none was started, and
            // that null is what ends the loop below.
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null) {
                // Lets work the previous screen posted to the main looper run before the next
                // screen is built from its intent.
                shadowOf(Looper.getMainLooper()).idle();
                // The intent itself is passed to the builder so the started screen sees its
                // extras; asSubclass throws if the named class is not an Activity.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
            print(activity.getWindow().getDecorView(), "  ");
        }

        /**
         * Depth-first walk that hands the same indent to every child, so all printed lines line
         * up. An INVISIBLE or GONE view is skipped along with its whole subtree.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Only an EditText shows its hint; with empty text and a hint of Mobile, the line
                // ends ":  (Mobile)".
                String hint = text instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
                // A TextView with neither text nor hint prints nothing, but its subclasses,
                // buttons among them, print whenever they carry a label.
                if (text.getText().length() > 0 || hint.length() > 0) {
                    System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText() + hint);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }
    }
}
