package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the booking and order jobs' tests share. */
abstract class ShopTestCase extends AppTestCase {

    /** Waits until the app asks to open that screen (skipping others). */
    Intent waitForStart(Class<? extends Activity> screen) {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // keeps the match across polls.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Intents for other screens that are read while waiting are not kept, so a later check
            // cannot find them.
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails here with a clear assertion when no popup was shown, instead of a null pointer
        // further on.
        assertNotNull(popup);
        return popup;
    }

    /** Moves the calendar to next month and clicks its first day with free places; returns it as yyyyMMdd. */
    String pickFutureDay(AppointActivity appoint) {
        click(appoint, R.id.btn_calendar_right_arrow);
        GridView grid = (GridView) appoint.findViewById(R.id.gv_date);
        String path = "/interface/reservation/find" + (appoint.orderType.equals("courseOrder") ? "Course" : "") + "ByMonth";
        // Expects exactly one month request before the arrow click; the second one is the month
        // the arrow asked for.
        waitFor(() -> server.requests(path).size() == 2 && cell(grid, true) != null);
        View cell = cell(grid, true);
        cell.performClick();
        // The month parameter is yyyyMM and the cell shows the day, so "201604" and "5" give
        // "20160405".
        return String.format("%s%02d", server.requests(path).get(1).get("month"),
                Integer.parseInt(text(cell, R.id.tv_calendar_date)));
    }

    // the first day cell of the grid that shows its places, free ones or none
    static View cell(GridView grid, boolean free) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView places = cell.findViewById(R.id.tv_calendar_order);
            // A hidden count is skipped; "剩余:0" means no places, so free=true wants any other text
            // and free=false wants exactly that one.
            if (places.getVisibility() == View.VISIBLE && places.getText().toString().equals("剩余:0") != free) {
                return cell;
            }
        }
        return null;
    }

    static void chooseTime(int position) {
        ListView times = (ListView) popup().getContentView().findViewById(R.id.lv_select_time);
        times.getAdapter().getView(position, null, times).performClick();
    }

    /** Opens the health check and orders it: the order screen, not yet confirmed. */
    CreateOrderActivity healthOrder() {
        HealthAppointActivity health = start(HealthAppointActivity.class);
        // Waits for the store and the price first, so that ordering has the data it needs.
        waitFor(() -> health.store != null && !text(health, R.id.tv_health_sumprice).isEmpty());
        click(health, R.id.rl_order_now);
        return startNext();
    }

    /** Confirms the order and opens the pay screen it asks for. */
    AliPayActivity confirm(CreateOrderActivity create) {
        click(create, R.id.btn_submit_order);
        return start(waitForStart(AliPayActivity.class));
    }

    /** Opens the balance screen from the pay screen. */
    RemainPayActivity balanceScreen(AliPayActivity pay) {
        waitFor(() -> !text(pay, R.id.tv_remaining_money).isEmpty());
        click(pay, R.id.btn_remain_pay);
        return start(waitForStart(RemainPayActivity.class));
    }

    /** Pays there with the SMS code; the host hands the result back to the pay screen. */
    RemainPayActivity payByBalance(AliPayActivity pay, RemainPayActivity remain, String mobile) {
        String loginCode = server.smsCode(mobile);
        click(remain, R.id.tv_get_msg_code);
        // Waits until the stored code differs from the one taken before the click, so the new code
        // is typed, not the login code.
        waitFor(() -> !server.smsCode(mobile).equals(loginCode));
        type(remain, R.id.edit_msg_code, server.smsCode(mobile));
        click(remain, R.id.tv_confirm_pay);
        waitFor(() -> "恭喜您，支付成功!".equals(notice(remain)));
        // Lets delayed main-looper work from the success run before the result is passed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric does not hand results between screens on its own, so the balance screen's
        // result code goes to the pay screen here.
        shadowOf(pay).receiveResult(remain.getIntent(), shadowOf(remain).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return remain;
    }

    RemainPayActivity payByBalance(AliPayActivity pay, String mobile) {
        return payByBalance(pay, balanceScreen(pay), mobile);
    }

    /** The text of the notice dialog shown last (tag "loading"), or null. */
    static String notice(BaseActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("loading");
        // Null both when there is no dialog and when its view is not made yet.
        return dialog == null || dialog.getView() == null ? null
                : ((TextView) dialog.getView().findViewById(R.id.tv_dialog_title)).getText().toString();
    }
}
