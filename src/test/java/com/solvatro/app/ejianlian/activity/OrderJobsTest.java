/*
 * Runs the shop's order flows against the test server: paying a health order through Alipay,
 * WeChat or the balance, listing orders by tab in my orders and on the orders tab, refunding,
 * cancelling, and the cut-off after which a booking can no longer be refunded. Order building and
 * confirming come from ShopTestCase. The helpers here take a tab's list out of a ViewPager, count
 * list rows without header and footer views, fix the server's clock and collect local broadcasts.
 * Each test logs in with its own mobile, and asynchronous answers are awaited with waitFor or by
 * idling the main looper.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.fragment.OrderTabFragment;
import com.solvatro.app.ejianlian.listeners.OrderActionHelper;
import com.solvatro.app.ejianlian.view.RefundDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Pay, my orders, refund; a booking that can no longer be refunded. */
public class OrderJobsTest extends ShopTestCase {

    @Test
    public void alipayAnswersUnpaidUntilItPaysAndWechatIsNotThere() {
        login("13800000011");
        CreateOrderActivity create = healthOrder();
        AliPayActivity pay = confirm(create);
        // The pay screen fetches the Alipay info, the WeChat info and the balance separately; all
        // three must be in before the buttons are pressed, and this account's balance shows
        // 500.00.
        waitFor(() -> pay.payInfo != null && pay.wechatBean != null
                && text(pay, R.id.tv_remaining_money).equals("500.00"));
        assertEquals("¥199.00", text(pay, R.id.order_price));
        assertTrue(server.receivedOverHttpsOnly("/interface/order/alipayInfo"));
        assertTrue(server.receivedOverHttpsOnly("/interface/order/weixinInfo"));

        // No WeChat app is present, so the notice asks the user to install it.
        click(pay, R.id.btn_wechat_pay);
        waitFor(() -> notice(pay) != null);
        assertEquals("您还没有安装微信,请先下载微信客户端", notice(pay));

        // Unless answerNextPaid was called, the Alipay task answers unpaid, so this attempt ends
        // in the failure notice and the screen stays open.
        click(pay, R.id.btn_alipay_pay);
        waitFor(() -> "支付失败".equals(notice(pay)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pay.isFinishing());
        // Alipay answers that the payment is still being confirmed: the loading closes
        pay.handler.obtainMessage(1, "resultStatus={8000};memo={};result={}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付结果确认中", latestToast());
        assertNull(pay.loadingDialog);

        // Registered before paying, so the update_order broadcast sent on success is captured.
        List<Intent> updates = listen("update_order");
        // Makes only the next Alipay task answer that the order is paid.
        PayTask.answerNextPaid();
        click(pay, R.id.btn_alipay_pay);
        waitFor(() -> "恭喜您，支付成功!".equals(notice(pay)));
        // The success broadcast carries the order id and the update type for a payment.
        assertEquals(pay.orderId, updates.get(0).getIntExtra("orderId", 0));
        assertEquals("order_update_pay", updates.get(0).getStringExtra("update_order_type"));
        // One second later, both the pay screen and the order creation screen beneath it have
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pay.isFinishing());
        assertTrue(create.isFinishing());
    }

    @Test
    public void theBalancePaysWithTheSmsCodeAndFallsByThePrice() {
        login("13800000012");
        // a whole day of training: 08:00-22:00, 14 hours at 30.00
        AppointActivity appoint = lessonBooking();
        click(appoint, R.id.ll_order_end_time);
        // End-time entry 13 makes the 14-hour booking from the comment above, so the price is 14 ×
        // 30.00 = 420.00.
        chooseTime(13);
        click(appoint, R.id.btn_test);
        CreateOrderActivity create = startNext();
        AliPayActivity pay = confirm(create);
        assertEquals("¥420.00", text(pay, R.id.order_price));

        List<Intent> updates = listen("update_order");
        RemainPayActivity remain = balanceScreen(pay);
        // no code: nothing is sent; a wrong one: the server's answer
        click(remain, R.id.tv_confirm_pay);
        type(remain, R.id.edit_msg_code, "000000");
        click(remain, R.id.tv_confirm_pay);
        waitFor(() -> "验证码错误".equals(latestToast()));
        // Only the wrong code reached the server; the click with an empty code sent nothing, which
        // leaves one payByBalance request.
        assertEquals(1, server.requests("/interface/order/payByBalance").size());
        payByBalance(pay, remain, "13800000012");
        assertTrue(server.receivedOverHttpsOnly("/interface/order/payByBalance"));
        assertTrue(server.receivedOverHttpsOnly("/interface/user/sendVerifyCode"));
        // The balance screen shows the price followed by 元, and the mobile that pays.
        assertEquals("¥420.00元", text(remain, R.id.tv_remain_pay));
        assertEquals("13800000012", text(remain, R.id.tv_pay_phone));
        assertEquals(pay.orderId, updates.get(0).getIntExtra("orderId", 0));
        // A successful balance payment finishes the pay, create and booking screens.
        assertTrue(pay.isFinishing());
        assertTrue(create.isFinishing());
        assertTrue(appoint.isFinishing());
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class);
        // The detail of the paid order now offers a refund and names the balance as its pay
        // method.
        MyOrderDetailActivity paid = start(detail.putExtra("orderId", pay.orderId).putExtra("orderType", "productOrder"));
        waitFor(() -> text(paid, R.id.btn_order_agin).equals("申请退款"));
        assertEquals("余额支付", text(paid, R.id.tv_order_pay_method));

        // 500.00 - 420.00 left: not enough for the health check
        AliPayActivity next = confirm(healthOrder());
        // 500.00 − 420.00 = 80.00, which is below the health check's 199.00, so the balance button
        // only shows a notice dialog with this title and starts nothing.
        waitFor(() -> text(next, R.id.tv_remaining_money).equals("80.00"));
        click(next, R.id.btn_remain_pay);
        assertEquals("余额不足，无法支付", ((RefundDialog) next.noticeDialog).getArguments().getString("title"));
        assertEquals(null, nextStarted());
    }

    @Test
    public void myOrdersShowEachTabAndAnUnpaidOrderPaysFromItsDetail() {
        login("13800000013");
        // One health order is paid and a second is left unpaid, so the me tab counts 2 orders.
        payByBalance(confirm(healthOrder()), "13800000013");
        AliPayActivity unpaid = confirm(healthOrder());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_me);
        waitFor(() -> text(main, R.id.tv_member_order_num).equals("2"));
        click(main, R.id.rl_me_order);

        MyOrderActivity orders = startNext();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.iv_my_order_viewpager);
        // Tab 0 lists all orders: the unpaid one first with a pay button, then the paid one
        // offering a refund.
        ListView all = tab(pager, 0);
        waitFor(() -> items(all) == 2);
        View newest = item(all, 0);
        assertEquals("待付款", text(newest, R.id.tv_order_status));
        assertEquals("去付款", text(newest, R.id.btn_order_right));
        assertEquals("申请退款", text(item(all, 1), R.id.btn_order_right));
        // nothing more to load
        OrderTabFragment allTab = (OrderTabFragment) pager.getAdapter().instantiateItem(pager, 0);
        // Pulling up asks for the next page; both orders are already shown, so there is nothing
        // more.
        allTab.onPullUpToRefresh(null);
        assertEquals("没有更多数据了", latestToast());

        // Tabs 1 to 3 query orderByUser with status "1", "2" and "3"; each wait checks that the
        // request with that status was sent and that the list holds 1, 1 and 0 rows.
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i);
            ListView list = tab(pager, i);
            String status = String.valueOf(i);
            int count = i == 3 ? 0 : 1;
            waitFor(() -> server.requests("/interface/order/orderByUser").stream()
                    .anyMatch(p -> status.equals(p.get("status"))) && items(list) == count);
        }
        // The empty tab shows its empty view with this text instead of rows.
        assertEquals("暂无订单", text(tab(pager, 3).getEmptyView(), R.id.tv_empty_view));
        pager.setCurrentItem(1);
        ListView pending = tab(pager, 1);
        waitFor(() -> items(pending) == 1);
        item(pending, 0).performClick();

        MyOrderDetailActivity detail = startNext();
        waitFor(() -> text(detail, R.id.btn_order_agin).equals("去付款"));
        assertEquals("体能评估", text(detail, R.id.tv_order_title));
        click(detail, R.id.btn_order_agin);
        // nextStarted reads the intent the detail's pay button asked for without running it; it
        // carries the unpaid order's id and price.
        Intent pay = nextStarted();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.orderId, pay.getIntExtra("orderId", 0));
        assertEquals("¥199.00", pay.getStringExtra("price"));

        // the orders tab lists them too
        click(main, R.id.ll_tab_orders);
        // The orders tab builds its own pager, and the wait also covers that view not existing
        // yet.
        waitFor(() -> main.findViewById(R.id.iv_my_order_viewpager) != null
                && items(tab((ViewPager) main.findViewById(R.id.iv_my_order_viewpager), 0)) == 2);
    }

    @Test
    public void aPaidOrderIsRefundedAndShowsAsRefunded() {
        login("13800000014");
        payByBalance(confirm(healthOrder()), "13800000014");
        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView all = tab((ViewPager) orders.findViewById(R.id.iv_my_order_viewpager), 0);
        // The paid order shows as unused, and its right button leads to the refund screen.
        waitFor(() -> items(all) == 1);
        assertEquals("未消费", text(item(all, 0), R.id.tv_order_status));
        item(all, 0).findViewById(R.id.btn_order_right).performClick();

        RefundActivity refund = startNext();
        click(refund, R.id.bt_refund);
        // thinking better of it: nothing is sent
        dialogButton(R.id.btn_dialog_cancel).performClick();
        click(refund, R.id.bt_refund);
        dialogButton(R.id.btn_dialog_confirm).performClick();
        waitFor(() -> text(refund, R.id.bt_refund).equals("退款成功"));
        // Only the confirmed attempt reached the server.
        assertEquals(1, server.requests("/interface/order/refund").size());
        assertTrue(server.receivedOverHttpsOnly("/interface/order/refund"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // item() builds a fresh row view on each call, so these reads reflect the adapter's data
        // after the refund update.
        assertEquals("已退款", text(item(all, 0), R.id.tv_order_status));
        assertEquals("再次预约", text(item(all, 0), R.id.btn_order_right));

        // A refunded order's detail offers to buy again, which starts the health booking screen.
        item(all, 0).performClick();
        MyOrderDetailActivity detail = startNext();
        waitFor(() -> text(detail, R.id.btn_order_agin).equals("再次购买"));
        click(detail, R.id.btn_order_agin);
        assertEquals(HealthAppointActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unpaidOrdersCancelledInARowLeaveTheListAndOneIsCancelledWithoutAButton() throws Exception {
        long uid = login("13800000016");
        // Three unpaid orders are saved straight on the server.
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = new JSONObject(post("http://api.example/interface/order/save", "uid", uid, "type", "healthOrder"))
                    .getInt("id");
        }
        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView all = tab((ViewPager) orders.findViewById(R.id.iv_my_order_viewpager), 0);
        waitFor(() -> items(all) == 3);
        // Both row views are taken before any cancel, so the second click uses the row built from
        // the original list.
        View first = item(all, 0);
        View second = item(all, 1);
        first.findViewById(R.id.btn_order_left).performClick();
        // the first answer waits on the main thread while the second row is cancelled
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        second.findViewById(R.id.btn_order_left).performClick();
        // Both cancels must reach the server and leave one row.
        waitFor(() -> server.requests("/interface/order/cancel").size() == 2 && items(all) == 1);
        List<String> cancelled = server.requests("/interface/order/cancel").stream().map(p -> p.get("oid"))
                .collect(Collectors.toList());
        // The order left is the saved id that was not sent as an oid to cancel; it must be the one
        // row's order.
        int left = Arrays.stream(ids).filter(id -> !cancelled.contains(String.valueOf(id))).findFirst().getAsInt();
        // Adapter positions include header views, so the first data row is at
        // getHeaderViewsCount().
        assertEquals(left, ((OrderDetailBean) all.getAdapter().getItem(all.getHeaderViewsCount())).getOrderId());

        // without a button the cancel is sent at once
        String[] answer = new String[1];
        // With a null view, the helper sends the cancel without asking, and the callback receives
        // the server's message whether it succeeds or fails.
        new OrderActionHelper(orders).cancelOrder(null, left, new OrderActionHelper.ActionCallback() {
            @Override
            public void onSuccess(String resp) {
                answer[0] = resp;
            }

            @Override
            public void onError(String resp) {
                answer[0] = resp;
            }
        });
        waitFor(() -> answer[0] != null);
        assertEquals("订单已取消", answer[0]);
    }

    @Test
    public void aBookingThatStartsWithinADayOffersTheRefundRulesInstead() {
        login("13800000015");
        AppointActivity appoint = lessonBooking();
        click(appoint, R.id.btn_test);
        AliPayActivity pay = confirm(startNext());
        payByBalance(pay, "13800000015");
        // The booking's day (yyyyMMdd, BASIC_ISO_DATE) and start time are read from the first save
        // request to rebuild when the booking starts.
        Map<String, String> saved = server.requests("/interface/order/save").get(0);
        LocalDateTime start = LocalDateTime.of(LocalDate.parse(saved.get("day"), DateTimeFormatter.BASIC_ISO_DATE),
                LocalTime.parse(saved.get("start")));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", pay.orderId).putExtra("orderType", "productOrder");

        // a day and a minute ahead it can still be refunded
        serverTime(start.minusDays(1).minusMinutes(1));
        MyOrderDetailActivity early = start(detail);
        waitFor(() -> text(early, R.id.btn_order_agin).equals("申请退款"));

        // Twelve hours before the start is within a day, so the list marks the order as
        // non-refundable and its right button opens the refund rules.
        serverTime(start.minusHours(12));
        MyOrderActivity orders = start(MyOrderActivity.class);
        ViewPager pager = (ViewPager) orders.findViewById(R.id.iv_my_order_viewpager);
        ListView all = tab(pager, 0);
        waitFor(() -> items(all) == 1);
        assertEquals("不可退款", text(item(all, 0), R.id.tv_order_status));
        View rules = item(all, 0).findViewById(R.id.btn_order_right);
        assertEquals("查看退款规则", ((TextView) rules).getText().toString());
        rules.performClick();
        assertEquals(RefundRulesActivity.class.getName(), nextStarted().getComponent().getClassName());
        // still paid and not used
        pager.setCurrentItem(2);
        ListView unused = tab(pager, 2);
        // The unused tab, status "2", still lists the order.
        waitFor(() -> server.requests("/interface/order/orderByUser").stream().anyMatch(p -> "2".equals(p.get("status")))
                && items(unused) == 1);

        // With the server's clock still 12 hours before the start, the detail offers the rules
        // instead of a refund, and its button opens the rules page.
        MyOrderDetailActivity late = start(detail);
        waitFor(() -> text(late, R.id.btn_order_agin).equals("查看退款规则"));
        click(late, R.id.btn_order_agin);
        RefundRulesActivity page = startNext();
        assertEquals("http://shop.example/yywd.html",
                shadowOf((WebView) page.findViewById(R.id.wv_refund_rules)).getLastLoadedUrl());

        // a refund screen opened before then: the server refuses
        RefundActivity refund = start(new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("url", "http://shop.example/yywd.html").putExtra("orderId", pay.orderId));
        // This refund screen is started directly, skipping the detail's choice, so only the
        // server's refusal stops the refund.
        click(refund, R.id.bt_refund);
        dialogButton(R.id.btn_dialog_confirm).performClick();
        waitFor(() -> "该订单不能退款".equals(latestToast()));
    }

    // the lesson's booking screen on a future day, its price per hour shown
    private AppointActivity lessonBooking() {
        // A productOrder booking on a day chosen by pickFutureDay; the helper returns once the
        // hourly price 30.00 is shown.
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), AppointActivity.class);
        AppointActivity appoint = start(booking.putExtra("orderType", "productOrder"));
        pickFutureDay(appoint);
        waitFor(() -> "30.00".equals(text(appoint, R.id.tv_order_price)));
        return appoint;
    }

    /**
     * Fixes the server's clock at this local time in the system zone, so its refund cut-off is
     * judged against that moment.
     */
    private void serverTime(LocalDateTime time) {
        server.setClock(Clock.fixed(time.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
    }

    private static View dialogButton(int id) {
        // Idles first so a dialog queued by the last click is showing, then takes the button from
        // the newest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    // the order list of the pager's tab
    private static ListView tab(ViewPager pager, int position) {
        // Asks the adapter for the fragment at that position; its view holds a pull-to-refresh
        // list, and the ListView inside it is returned.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_order_list)).getRefreshableView();
    }

    private static int items(ListView list) {
        // Returns −1 until an adapter is set, so a wait for 0 rows cannot pass before loading;
        // otherwise headers and footers are subtracted, e.g. 1 header, 2 orders and 1 footer give
        // 4 − 1 − 1 = 2.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount();
    }

    private static View item(ListView list, int position) {
        // A new row view bound to the data at that position, counted after the headers; it is not
        // attached to the list.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private List<Intent> listen(String action) {
        // The receiver is registered with the app's LocalBroadcastManager, and the returned list
        // fills as matching intents arrive.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }
}
