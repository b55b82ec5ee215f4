/*
 * Walks the app from its launcher activity screen by screen: it prints each screen, presses the
 * positive button of an alert dialog when one is shown, and moves on to the next activity until
 * there is none.
 */
package com.xys.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the app under Robolectric as Android would, from the manifest's
 * launcher activity, agrees to the privacy dialog as a user would, follows the activities the
 * app opens by itself and prints what each screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppRun {

    @Test
    public void start() throws Exception {
        System.out.println("app server stand-in: " + server.url());
        Activity activity = launch();
        while (activity != null) {
            System.out.print(screen(activity));
            // Only an AlertDialog is answered; any other dialog is left open.
            if (dialog() instanceof AlertDialog) {
                System.out.println("-> agree");
                ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
            }
            activity = next();
        }
    }
}
