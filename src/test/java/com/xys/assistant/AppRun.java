/*
 * Base for Robolectric tests. It starts one AppServer on loopback per JVM and offers helpers that
 * drive the app as a user would. login uses the app's own request, idle waits out network work and
 * the main looper, start, launch and next build activities from intents, and texts, dialog and
 * screen read back what shows. Every helper that sets off network work ends in idle, so callers
 * can assert right after.
 */
package com.xys.assistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.xys.assistant.bean.User;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.LoginParm;
import com.xys.assistant.util.UserUtil;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the app-server stand-in on loopback (the setting
 * "assistant.server" points the app at it before the application starts), waiting for the app's
 * network calls, following started activities and reading what a screen shows.
 */
public abstract class AppRun {

    /**
     * Static so that the server and its url last across test classes; the null check starts it
     * only once.
     */
    public static AppServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start();
            System.setProperty("assistant.server", server.url());
        }
    }

    /** Logs a user in through the server stand-in (the app's own phone-login request) and stores it, as the login page does. */
    public static User login(String phone) {
        LoginParm param = new LoginParm();
        param.phone = phone;
        param.code = "1234";
        // The answer arrives through an OkHttp call, so the user is stored only after idle has
        // waited it out.
        HttpClient.getInstance().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                UserUtil.saveUserToLocal(getEntity(new TypeToken<User>() {
                }));
            }
        });
        idle();
        return UserUtil.getUser();
    }

    /** Waits until no server call is running, then runs what the main looper has queued. */
    public static void idle() {
        // Up to 400 rounds of 25 ms, about 10 s, before failing. Each round first runs queued
        // main-looper work, since a callback there may start the next server call.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (HttpClient.okHttpClient.dispatcher().runningCallsCount() == 0
                    && HttpClient.okHttpClient.dispatcher().queuedCallsCount() == 0) {
                // One more pass delivers answers that finished between the first pass and the
                // count check.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            sleep(25);
        }
        throw new AssertionError("server calls still running");
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need not declare it.
            throw new RuntimeException(e);
        }
    }

    /** Starts the launcher activity of the manifest, as the home screen would. */
    public static Activity launch() throws Exception {
        // Needs a launcher activity in the manifest; without one the intent is null and start
        // fails.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen,
        // and idle then lets its first server calls finish.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that the app started last, or returns null when it started none. */
    public static Activity next() throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each started activity opens at
        // most once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any parent is hidden, so a whole hidden subtree is
        // skipped.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The dialog on top, while it shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives null, even if an older one still shows.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What the screen shows: the activity, its texts, any dialog and the last toast. */
    public static String screen(Activity activity) {
        // For example "== CheckoutActivity", a "texts: [...]" line, then dialog and toast lines
        // only when present.
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        out.append("texts: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        // The shadow keeps the latest toast, so it is reported even after it has faded.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }
}
