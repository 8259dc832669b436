/*
 * Runs the app's main flows, from the guide pager to the update check. Each test starts the
 * screens it needs and reads the outcome from views, started intents, dialogs and the server's
 * request log. Taps that need a user first open LoginActivity, and then succeed after
 * login(MOBILE). choose keeps the intent it saw in lastChosen, so that a test can read that
 * intent's extras. The helpers below the tests read state the views hold: the guide page, the
 * selected tab, the titles in the order lists and the showing dialog. pressBack waits for a titled
 * dialog, and updateDialog finds one by its title.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.service.DownLoadService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The guide, the main tabs, the booking menu, leaving and the update check. */
public class MainJobsTest extends AppTestCase {

    /**
     * Every login in this class uses this number, and so does the saved order's telephone field.
     */
    private static final String MOBILE = "13900000009";

    @Test
    public void theGuidesLastPageLeadsIntoTheMainScreen() {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.iv_guide_viewpager);
        // The guide has five pages, and only the last one (index 4) leads on.
        assertEquals(5, pager.getAdapter().getCount());
        // a tap on the first page does nothing
        guidePage(guide, 0).performClick();
        assertNull(nextStarted());

        // Moving to the last page makes the pager create its fragment, and guidePage returns null
        // until it has.
        pager.setCurrentItem(4);
        waitFor(() -> guidePage(guide, 4) != null);
        // The indicator's private currentPage field, read by reflection, must have followed the
        // pager to page 4.
        assertEquals(4, JobViews.drawn(guide.findViewById(R.id.view_guide_viewPager), "currentPage"));
        // Tapping the last page starts MainActivity and also finishes the guide.
        guidePage(guide, 4).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theTabsSwitchAndTheOrdersTabShowsALoggedInUsersOrders() throws IOException {
        MainActivity main = start(MainActivity.class);
        // The sport tab is the one selected when the main screen starts.
        assertTab(main, R.id.iv_tab_sport, R.id.tv_tab_sport, R.id.lv_sport);
        click(main, R.id.ll_tab_circle);
        // The circle screen's list only exists once that screen has been added, so the test waits
        // for it before checking the tabs.
        waitFor(() -> main.findViewById(R.id.lv_circle_issue) != null);
        assertTab(main, R.id.iv_tab_circle, R.id.tv_tab_circle, R.id.lv_circle_issue);
        click(main, R.id.ll_tab_me);
        waitFor(() -> main.findViewById(R.id.ll_login_head) != null);
        assertTab(main, R.id.iv_tab_me, R.id.tv_tab_me, R.id.ll_login_head);
        // logged out, the orders tab asks for a login and stays where it was
        click(main, R.id.ll_tab_orders);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTab(main, R.id.iv_tab_me, R.id.tv_tab_me, R.id.ll_login_head);

        // login returns the new uid. The health order is saved for that uid directly through the
        // API, so the orders tab has an order to show.
        long uid = login(MOBILE);
        saveHealthOrder(uid);
        click(main, R.id.ll_tab_orders);
        // Waits until some list in the order pager shows the health check's title.
        waitFor(() -> orderTitles(main).contains("体能评估"));
        assertTab(main, R.id.iv_tab_orders, R.id.tv_tab_orders, R.id.iv_my_order_viewpager);
        // The order list request must carry the logged-in user's uid.
        assertEquals(String.valueOf(uid), server.requests("/interface/order/orderByUser").get(0).get("uid"));
        click(main, R.id.ll_tab_sport);
        assertTab(main, R.id.iv_tab_sport, R.id.tv_tab_sport, R.id.lv_sport);
    }

    @Test
    public void theBookingMenuOpensLessonHealthAndTrainingBooking() {
        MainActivity main = start(MainActivity.class);
        // logged out: the lesson list opens, the health check asks for a login
        assertEquals(LessonAppointActivity.class, choose(main, R.id.tv_order_lesson));
        assertEquals(LoginActivity.class, choose(main, R.id.tv_order_health));

        login(MOBILE);
        // After login, the health entry opens its own booking screen, and the training entry opens
        // AppointActivity with orderType productOrder.
        assertEquals(HealthAppointActivity.class, choose(main, R.id.tv_order_health));
        assertEquals(AppointActivity.class, choose(main, R.id.tv_order_training));
        assertEquals("productOrder", lastChosen.getStringExtra("orderType"));
    }

    @Test
    public void theBackKeyAsksBeforeLeavingAndConfirmingClosesEveryScreen() {
        // A second activity is started first, to check that confirming the exit finishes it as
        // well as the main screen.
        GuideActivity other = start(GuideActivity.class);
        MainActivity main = start(MainActivity.class);
        // The first back press only opens the exit dialog. Cancelling it dismisses the dialog and
        // keeps the main screen open.
        Dialog dialog = pressBack(main);
        assertEquals("确定要退出程序吗？", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(main.isFinishing());

        // A new back press opens a new dialog, and confirming that one finishes both started
        // activities.
        pressBack(main).findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theSportTabOffersANewerVersionAndDownloadsItOnConfirm() {
        // the server offers this version: nothing is shown
        MainActivity same = start(MainActivity.class);
        // After the version request arrives, one more second is allowed to pass, so that a dialog
        // following the reply would have had time to appear. Only then does its absence mean
        // something.
        waitForRequest("/interface/home/version");
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(updateDialog());
        same.finish();

        // Raising the server's latest version to code 2, named 1.1, makes the next main screen
        // offer the update.
        server.setLatestVersion(2, "1.1");
        start(MainActivity.class);
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("新版本 1.1 已发布", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
        // Confirming starts DownLoadService with the offered AppBean, whose version code must be
        // the 2 set above.
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(2, ((AppBean) service.getSerializableExtra("appbean")).getVersionCode());
    }

    /**
     * Intent of the screen opened by the last choose call, so that a test can read its extras.
     */
    private Intent lastChosen;

    /** Opens the booking menu from the tab bar, taps the entry; returns the screen it opened. */
    private Class<?> choose(MainActivity main, int entry) {
        // The booking menu is a popup window. It must be showing after the tab tap and closed
        // after an entry is tapped.
        click(main, R.id.ll_tab_order);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        assertFalse(popup.isShowing());
        // The class name of the started intent is loaded back as a Class, so callers can compare
        // it with an activity class. A name that cannot be loaded fails the test.
        lastChosen = nextStarted();
        try {
            return Class.forName(lastChosen.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Support pager fragments are looked up by the tag FragmentPagerAdapter gives them,
     * android:switcher:<pager id>:<position>. A null result means the page has not been created
     * yet.
     */
    private View guidePage(GuideActivity guide, int position) {
        Fragment page = guide.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.iv_guide_viewpager + ":" + position);
        // the support library wraps the page's own view
        return page == null ? null : ((ViewGroup) page.getView()).getChildAt(0);
    }

    /** The selected tab is the only one selected, and its screen is the one shown. */
    private void assertTab(MainActivity main, int icon, int label, int shownView) {
        // The main looper is idled first, so that pending tab switches have been applied before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        int[] icons = {R.id.iv_tab_sport, R.id.iv_tab_circle, R.id.iv_tab_orders, R.id.iv_tab_me};
        int[] labels = {R.id.tv_tab_sport, R.id.tv_tab_circle, R.id.tv_tab_orders, R.id.tv_tab_me};
        // For each of the four tabs, the icon and the label must be selected exactly when they are
        // the expected ones.
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i] == icon, main.findViewById(icons[i]).isSelected());
            assertEquals(labels[i] == label, main.findViewById(labels[i]).isSelected());
        }
        ViewGroup container = main.findViewById(R.id.ll_fragment_container);
        // Each child of the fragment container must be visible exactly when it contains shownView.
        for (int i = 0; i < container.getChildCount(); i++) {
            View screen = container.getChildAt(i);
            assertEquals(screen.findViewById(shownView) != null, screen.getVisibility() == View.VISIBLE);
        }
    }

    /** The order titles the order tab's lists show. */
    private List<String> orderTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        ViewPager pager = main.findViewById(R.id.iv_my_order_viewpager);
        // The pager is null until the orders tab has been shown, which gives an empty list. Each
        // page holds a pull-to-refresh list whose inner ListView is read.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            PullToRefreshListView list = pager.getChildAt(i).findViewById(R.id.lv_order_list);
            titles.addAll(JobViews.texts(list.getRefreshableView(), R.id.tv_order_title));
        }
        return titles;
    }

    /** Books the health check as CreateOrderActivity.buildParams sends it. */
    private void saveHealthOrder(long uid) throws IOException {
        // Posts straight to the save interface as a healthOrder priced 199.0, without going
        // through the booking screens.
        post("http://api.example/interface/order/save", "uid", uid, "telephone", MOBILE, "type", "healthOrder",
                "totalPrice", "199.0", "payment", "199.0", "pid", 1);
    }

    private Dialog pressBack(Activity activity) {
        // The wait ends only once the latest dialog is showing and has a title view.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The showing "new version" dialog, or null. */
    private Dialog updateDialog() {
        // Every dialog shown so far is searched, so a later dialog cannot hide this one. It is the
        // one still showing whose title reads the new-version text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.findViewById(R.id.tv_dialog_title);
            if (dialog.isShowing() && title != null && text(dialog.getWindow().getDecorView(),
                    R.id.tv_dialog_title).equals("发现新版本")) {
                return dialog;
            }
        }
        return null;
    }
}
