package com.solvatro.app.ejianlian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.solvatro.app.ejianlian.activity.VCodeLoginActivity;
import com.solvatro.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens under Robolectric against the backend replacement (stubs/server), as a user
 * does: start a screen, click its views, let the looper and the network run, read what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;
    /**
     * Static, so the click gap also holds across tests run in the same JVM.
     */
    private static long lastClick;

    @Before
    public void startBackend() throws IOException, ReflectiveOperationException {
        server = BackendServer.start();
        // Routes the app's requests to this server.
        server.useAsProxy();
        // each test is a new app process: drop the LocalBroadcastManager singleton (and the application
        // it holds) that an earlier test made
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // The next getInstance then builds a new instance bound to this test's application.
        instance.set(null, null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper, letting the network and image threads answer, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        // Ten-second limit. The condition is checked after every idle, so one that already holds
        // returns after a single pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what is queued on the main looper, including results that background threads
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in 10 s");
            }
            try {
                // Gives the background threads time before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server has received a request on that path (e.g. "/interface/order/save"). */
    protected void waitForRequest(String path) {
        waitFor(() -> !server.requests(path).isEmpty());
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component: an implicit intent has none, and this throws.
            Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume, and makes the activity visible.
            return Robolectric.buildActivity(activityClass, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app asked to open last, or null. */
    protected Intent nextStarted() {
        // Each call takes the intent off the queue, so the next call returns the one after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app asked to open last, as the host would. */
    protected <T extends Activity> T startNext() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("the app opened no screen");
        }
        return start(intent);
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks as a user does: xUtils drops an @Event click that comes within 300 ms of the one before. */
    protected void click(View view) {
        // 310 is the 300 ms gap plus a 10 ms margin: a click 100 ms after the last one first
        // sleeps 210 ms.
        long wait = lastClick + 310 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        // Taken after the click, so the next wait counts from its end.
        lastClick = System.currentTimeMillis();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores data through the server's own API (name, value, ...), as another user of the app would. */
    protected String post(String url, Object... params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Params alternate name and value, and only values are URL-encoded: ("a", 1, "b", "x y")
        // gives a=1&b=x+y.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 answer fails here, before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in through the SMS-code screen with the code the server sent; returns the user's id. */
    protected long login(String mobile) {
        VCodeLoginActivity login = start(VCodeLoginActivity.class);
        type(login, R.id.edit_login_mobile, mobile);
        click(login, R.id.btn_get_msg_code);
        waitFor(() -> server.smsCode(mobile) != null);
        type(login, R.id.edit_login_password, server.smsCode(mobile));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Drops the screen opened after login, so later nextStarted calls see only screens opened
        // after it.
        nextStarted();
        // Returns 0 when the login stored no uid.
        return com.solvatro.app.ejianlian.util.PrefsUtils.getLong(login, "uid", 0L);
    }
}
