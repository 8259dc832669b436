/*
 * Checks the welcome screen's start-up path: it asks the test server for a welcome image and shows
 * it, then after a delay finishes and opens the guide on a first run or the main screen on a later
 * one, including offline and with the server stopped. One test counts Volley NetworkDispatcher
 * threads to check that destroying the screen ends the ones its setup started. The delay is
 * advanced by hand through afterDelay, which runs the main looper three seconds at a time until
 * the screen is finishing.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.NetworkDispatcher;
import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.MyApplication;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void startsThroughTheApplicationAndAsksForTheWelcomeImage() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The application Robolectric created is the same object that MyApplication.getInstance
        // returns.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertNotNull(welcome.findViewById(R.id.iv_welcome_view));
        waitForRequest("/interface/home/appImage");
    }

    @Test
    public void showsTheServersWelcomeImageInItsView() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ImageView image = welcome.findViewById(R.id.iv_welcome_view);
        waitFor(() -> JobViews.showsImage(image, "http://files.example/img/splash.jpg"));
    }

    @Test
    public void offlineItSaysSoAsksNothingAndStillMovesOn() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(welcome.getString(R.string.no_net_text), latestToast());
        // The offline start sent no image request at all.
        assertTrue(server.requests("/interface/home/appImage").isEmpty());
        waitFor(() -> afterDelay(welcome));
        // Even offline, the delay still leads to GuideActivity on a fresh install.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withTheServerDownItStillMovesOn() {
        // The server is stopped before the screen starts, so the image request fails.
        server.stop();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitFor(() -> afterDelay(welcome));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aClosedScreenStopsItsNetworkThreads() {
        // A snapshot of the dispatcher threads already alive, so that threads from earlier tests
        // or the application are not counted.
        Set<Thread> before = networkThreads();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Set<Thread> its = networkThreads();
        its.removeAll(before);
        // Setting up this one screen added exactly four dispatcher threads.
        assertEquals(4, its.size());
        // The screen is taken through pause, stop and destroy; the wait then ends only when each
        // of its four threads has died.
        welcome.pause().stop().destroy();
        waitFor(() -> its.stream().noneMatch(Thread::isAlive));
    }

    /**
     * Every live thread in the JVM that is a Volley NetworkDispatcher.
     */
    private static Set<Thread> networkThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher && thread.isAlive()).collect(Collectors.toSet());
    }

    @Test
    public void aFreshInstallOpensTheGuideAndALaterStartTheMainScreen() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitFor(() -> afterDelay(welcome));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first run stores "isGuide" as true, which is what sends the second start to
        // MainActivity.
        assertTrue(PrefsUtils.getBoolean(welcome, "isGuide"));

        WelcomeActivity again = start(WelcomeActivity.class);
        waitFor(() -> afterDelay(again));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Each call runs the main looper's work due within three seconds, then reports whether the
     * screen is finishing; waitFor repeats it until the delayed move has run.
     */
    private boolean afterDelay(WelcomeActivity welcome) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return welcome.isFinishing();
    }
}
