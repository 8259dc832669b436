/*
 * Drives the booking screens under Robolectric against a test server that records each request's
 * parameters by path. Each test starts an activity, clicks through popups and the screens they
 * open, waits for server traffic or shown text, and then asserts on the text and on the recorded
 * parameters. Lessons go from list to detail to calendar to order confirmation to payment, and a
 * training booked from the menu follows the same path from the calendar on. The health check
 * reaches the order without a calendar, and logged-out steps must open the login screen instead.
 * The last three tests cover the calendar alone: recreation, recycled day cells and month changes.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solvatro.app.ejianlian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.YearMonth;
import java.util.Map;

/** Lesson list and detail, booking through the calendar, health check, create order. */
public class BookingJobsTest extends ShopTestCase {

    @Test
    public void lessonListPagesAndALessonShowsItsDetailAndSharePopup() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_order);
        // The order tab shows a popup menu, and the lesson entry in its content view opens the
        // lesson list.
        popup().getContentView().findViewById(R.id.tv_order_lesson).performClick();
        LessonAppointActivity lessons = startNext();
        ListView list = lessons.lessonList.getRefreshableView();
        // The wrapped list counts headers and footers, so two lessons mean a count of 2 plus those
        // extra views.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("瑜伽体验课", text(first, R.id.tv_lesson_title));

        // Pulling up asks for the next page, and the second recorded course/list request carries
        // offset 10, so the first page held ten slots.
        lessons.onPullUpToRefresh(lessons.lessonList);
        waitFor(() -> server.requests("/interface/course/list").size() == 2);
        assertEquals("10", server.requests("/interface/course/list").get(1).get("offset"));

        first.performClick();
        LessonDetailActivity detail = startNext();
        waitFor(() -> text(detail.headerView, R.id.tv_lesson_detail_title).equals("瑜伽体验课"));
        assertEquals("99.0", text(detail, R.id.tv_health_sumprice));
        assertEquals(2, ((GridView) detail.headerView.findViewById(R.id.gv_lesson_detail)).getAdapter().getCount());
        assertEquals(1, detail.lessonListView.getAdapter().getCount() - 2); // content images between header and footer
        click(detail, R.id.tv_share);
        GridView share = (GridView) popup().getContentView();
        assertEquals(4, share.getAdapter().getCount());
        // Clicks the fourth of the four share targets (index 3). The cancel toast awaited next is
        // the outcome this test expects from it.
        share.performItemClick(share.getAdapter().getView(3, null, share), 3, 3);
        waitFor(() -> "分享已取消".equals(latestToast()));
        // booking needs a user: the login screen opens
        click(detail, R.id.btn_appoint);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLessonIsBookedOnAFutureDayThroughTheCalendar() {
        // Logs in first, because the previous test shows that booking from the detail screen
        // otherwise opens the login screen.
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class);
        // Opens the detail screen directly, with lesson id 1 as the extra, instead of going
        // through the list.
        LessonDetailActivity detail = start(intent.putExtra("lessonId", 1L));
        waitFor(() -> text(detail.headerView, R.id.tv_lesson_detail_title).equals("瑜伽体验课"));
        click(detail, R.id.btn_appoint);
        AppointActivity appoint = startNext();
        waitForRequest("/interface/reservation/findCourseByMonth");
        // Pressing the confirm button before a day is picked only shows the choose-a-date toast
        // and starts nothing.
        click(appoint, R.id.btn_test);
        assertEquals("请选择日期", latestToast());

        String day = pickFutureDay(appoint);
        // The price leaves 0.00 only once the day's course and start-time answers have arrived, so
        // the assertions below wait for that.
        waitFor(() -> !"0.00".equals(text(appoint, R.id.tv_order_price)));
        assertEquals("19:00", text(appoint, R.id.tv_order_start_time));
        assertEquals("20:00", text(appoint, R.id.tv_order_end_time));
        assertEquals("99.00", text(appoint, R.id.tv_order_price));
        // The day query carries the lesson id 1 as cid, and the start-time query carries the same
        // day string that pickFutureDay chose.
        assertEquals("1", server.requests("/interface/reservation/findCourseByDay").get(0).get("cid"));
        assertEquals(day, server.requests("/interface/reservation/findCourseByStartTime").get(0).get("day"));

        click(appoint, R.id.btn_test);
        CreateOrderActivity create = startNext();
        assertEquals("瑜伽体验课", text(create, R.id.tv_confirm_order_title));
        AliPayActivity pay = confirm(create);
        assertEquals("¥99.00", text(pay, R.id.order_price));
        // The saved order is typed courseOrder with cid 1, while the menu-booked training below is
        // saved as productOrder.
        assertEquals("courseOrder", server.requests("/interface/order/save").get(0).get("type"));
        assertEquals("1", server.requests("/interface/order/save").get(0).get("cid"));
    }

    @Test
    public void aTrainingBookedFromTheMenuBecomesAnOrderToPay() {
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_order);
        popup().getContentView().findViewById(R.id.tv_order_training).performClick();
        AppointActivity appoint = startNext();
        click(appoint, R.id.ll_order_end_time);
        // Choosing an end time before any start time shows the choose-start-time toast instead of
        // opening a chooser.
        assertEquals("请选择开始时间", latestToast());
        pickFutureDay(appoint);
        waitFor(() -> "30.00".equals(text(appoint, R.id.tv_order_price)));
        // another start time, then a longer end time
        click(appoint, R.id.ll_order_start_time);
        chooseTime(2);
        waitFor(() -> "30.00".equals(text(appoint, R.id.tv_order_price)));
        assertEquals("10:00", text(appoint, R.id.tv_order_start_time));
        click(appoint, R.id.ll_order_end_time);
        chooseTime(2);
        assertEquals("13:00", text(appoint, R.id.tv_order_end_time));
        assertEquals("90.00", text(appoint, R.id.tv_order_price));
        waitFor(() -> text(appoint, R.id.tv_order_location).equals("城南路88号"));
        click(appoint, R.id.btn_test);

        CreateOrderActivity create = startNext();
        assertEquals("自由健", text(create, R.id.tv_confirm_order_title));
        assertTrue(text(create, R.id.tv_confirm_order_end).endsWith("13:00"));
        // The order screen masks the logged-in number 13800000002, keeping the first three and
        // last four digits.
        assertEquals("138****0002", text(create, R.id.tv_confirm_order_phone));
        click(create, R.id.tv_new_rules);
        assertEquals(RulesActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(create, R.id.btn_submit_order);
        // Submitting saves the order and starts the payment screen. Its intent extras carry the
        // formatted price and a positive order id.
        Intent pay = waitForStart(AliPayActivity.class);
        Map<String, String> saved = server.requests("/interface/order/save").get(0);
        assertEquals("productOrder", saved.get("type"));
        assertEquals("10:00", saved.get("start"));
        assertEquals("13:00", saved.get("end"));
        assertEquals("¥90.00", pay.getStringExtra("price"));
        assertTrue(pay.getIntExtra("orderId", 0) > 0);
    }

    @Test
    public void theHealthCheckFromTheMenuShowsAndOrdersIt() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_order);
        popup().getContentView().findViewById(R.id.tv_order_health).performClick();
        // ordering needs a user: the login screen opens
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("13800000003");
        click(main, R.id.ll_tab_order);
        popup().getContentView().findViewById(R.id.tv_order_health).performClick();
        HealthAppointActivity health = startNext();
        // Waits for both the store data and the header title, since the price and the order button
        // depend on the loaded store.
        waitFor(() -> health.store != null && text(health.headView, R.id.tv_health_title).equals("体能评估"));
        assertEquals("199.00", text(health, R.id.tv_health_sumprice));
        click(health, R.id.rl_order_now);

        CreateOrderActivity create = startNext();
        assertEquals("体能评估", text(create, R.id.tv_confirm_order_title));
        // For a health check the confirmation shows a contact-the-shop note where the end time
        // would be, and the store phone in the sum field.
        assertEquals("提前与店家联系", text(create, R.id.tv_confirm_order_end));
        assertEquals("010-62345678", text(create, R.id.tv_confirm_order_sum));
        assertEquals("199.00", text(create, R.id.tv_confirm_order_fee));
    }

    @Test
    public void theLessonsCalendarComesBackWhenTheSystemRecreatesTheBookingScreen() {
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), AppointActivity.class)
                .putExtra("orderType", "courseOrder").putExtra("lessonId", 1L);
        // Builds the activity through a controller so the test can recreate it as the system
        // would.
        ActivityController<AppointActivity> appoint = Robolectric.buildActivity(AppointActivity.class, booking).setup();
        waitForRequest("/interface/reservation/findCourseByMonth");
        // Recreation must keep the lesson id, so every month request, before and after, carries
        // cid 1.
        appoint.recreate();
        // the calendar the system restores is replaced at once, and the queue it stops may drop its request
        waitFor(() -> server.requests("/interface/reservation/findCourseByMonth").size() >= 2);
        for (Map<String, String> month : server.requests("/interface/reservation/findCourseByMonth")) {
            assertEquals("1", month.get("cid"));
        }
    }

    @Test
    public void aDaysCellRecycledForADayOutsideTheMonthLosesItsLookAndClick() {
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), AppointActivity.class);
        AppointActivity appoint = start(booking.putExtra("orderType", "productOrder"));
        GridView days = (GridView) appoint.findViewById(R.id.gv_date);
        // Waits until the grid holds any day cell, found with either flag, before looking for a
        // day outside the month.
        waitFor(() -> cell(days, true) != null || cell(days, false) != null);
        // a month that fills its weeks exactly has no day outside it; the next one has
        if (outsideDay(days) < 0) {
            click(appoint, R.id.btn_calendar_right_arrow);
            waitFor(() -> server.requests("/interface/reservation/findByMonth").size() == 2 && cell(days, true) != null);
        }
        View recycled = cell(days, true) != null ? cell(days, true) : cell(days, false);
        // Passes a view that showed a real day as the convert view for an outside day. The adapter
        // must clear that view's background and click listener.
        days.getAdapter().getView(outsideDay(days), recycled, days);
        assertNull(recycled.findViewById(R.id.rl_cellview_container).getBackground());
        assertFalse(recycled.hasOnClickListeners());
    }

    @Test
    public void theCalendarOffersOnlyFutureDaysAndAMonthChangeClearsTheChoice() {
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), AppointActivity.class);
        AppointActivity appoint = start(booking.putExtra("orderType", "productOrder"));
        pickFutureDay(appoint);
        waitFor(() -> !text(appoint, R.id.tv_order_start_time).equals("请选择"));
        // Two steps back land on last month, so after pickFutureDay the calendar stood one month
        // ahead of the current one.
        YearMonth last = YearMonth.now().minusMonths(1);
        click(appoint, R.id.btn_calendar_left_arrow);
        click(appoint, R.id.btn_calendar_left_arrow);
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", text(appoint, R.id.tv_calendar_month_year));
        // Changing the month clears the chosen start time back to the placeholder.
        assertEquals("请选择", text(appoint, R.id.tv_order_start_time));
        // last month is past: no day has places, a click on one asks for nothing
        GridView grid = (GridView) appoint.findViewById(R.id.gv_date);
        // The month requests so far are the first load, one for the month the day was picked in,
        // and one per back step. That makes four, and the fourth is last month.
        waitFor(() -> server.requests("/interface/reservation/findByMonth").size() == 4 && cell(grid, false) != null);
        // YearMonth prints as yyyy-MM, and the request's month parameter is the same text without
        // the dash.
        assertEquals(last.toString().replace("-", ""),
                server.requests("/interface/reservation/findByMonth").get(3).get("month"));
        // A past month offers no cell with places. Clicking a plain cell sends no day query, so
        // only the earlier pick's findByDay remains.
        assertEquals(null, cell(grid, true));
        cell(grid, false).performClick();
        click(appoint, R.id.btn_test);
        assertEquals("请选择日期", latestToast());
        assertEquals(1, server.requests("/interface/reservation/findByDay").size());
    }

    // the first cell of the grid for a day outside its month, or -1
    private int outsideDay(GridView days) {
        // A cell whose date text is empty marks a day outside the month. Each cell is built fresh
        // through the adapter, without a convert view.
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            if (text(days.getAdapter().getView(i, null, days), R.id.tv_calendar_date).isEmpty()) {
                return i;
            }
        }
        return -1;
    }
}
