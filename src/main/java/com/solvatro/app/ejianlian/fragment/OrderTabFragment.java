/*
 * One tab of the order list, chosen by the title argument, which picks one of four lists and one
 * of four static offsets. When the tab becomes visible it resets all offsets, requests the first
 * page and listens for "update_order" broadcasts; when hidden it stops listening. showOrders
 * clears the tab's list for offset 0 and otherwise appends the page. Pull down resets the offset
 * and pull up adds pageSize until the list size equals the server total. Broadcasts change an
 * order's status in place, or trigger a reload when the order is not in the list.
 */
package com.solvatro.app.ejianlian.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.OrderAdapter;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment classes : view order information by tab
 *
 */
@ContentView(R.layout.fragment_order_tab)
public class OrderTabFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * One of 全部, 待付款, 未消费 or 已消费, read from the "title" argument in onCreate. Every branch in this
     * class compares against it to choose a list and an offset.
     */
    String title;
    @ViewInject(R.id.lv_order_list)
    PullToRefreshListView orderList;
    OrderAdapter adapter;
    /**
     * Count reported by the server in the last showOrders call. Pull up stops when the tab's list
     * size equals it.
     */
    private int total;
    int pageSize = 10;
    /**
     * Static, so all OrderTabFragment instances share these four fields. Each instance reads and
     * moves only the one matching its title, and setUserVisibleHint resets all four.
     */
    static int allOffset;
    static int payOffset;
    static int unusedOffset;
    static int usedOffset;
    /**
     * Each instance fills only the list that matches its title; the other three stay empty.
     */
    private List<OrderDetailBean> allOrders = new ArrayList<OrderDetailBean>();
    private List<OrderDetailBean> pendingOrders = new ArrayList<OrderDetailBean>();
    private List<OrderDetailBean> unusedOrders = new ArrayList<OrderDetailBean>();
    private List<OrderDetailBean> usedOrders = new ArrayList<OrderDetailBean>();
    private UpdateReceiver updateReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Gets message 0 whenever a pull ends without a new request, either because there is no
     * network or there is no more data.
     */
    private Handler refreshHandler = new RefreshHandler(this);

    /**
     * static method to obtain new OrderTabFragment
     *
     * @param bundle 传递的参数
     * @return new OrderTabFragment object
     */
    public static OrderTabFragment newInstance(Bundle bundle) {
        // The bundle should carry "title"; onCreate reads it from the arguments.
        OrderTabFragment fragment = new OrderTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set OnRefreshListener to refresh listView
        orderList.setOnRefreshListener(this);
        // obtain new OrderAdapter
        adapter = new OrderAdapter(context);
        // set adater to ListView
        orderList.setAdapter(adapter);
        // set empty view when orderList is empty
        orderList.setEmptyView(createEmptyView(R.drawable.ic_empty_order, getResources()
                .getString(R.string.empty_order)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible tab loads and listens for order broadcasts, so a hidden tab kept alive
        // by the pager does not reload when an order changes.
        if (isVisibleToUser) {
            // reset offset
            resetOffsets();
            // get orders
            loadOrders();
            // register order receiver
            registerOrderReceiver();
        } else {
            // unregister order receiver
            unregisterOrderReceiver();
        }
    }

    private void resetOffsets() {
        allOffset = 0;
        payOffset = 0;
        unusedOffset = 0;
        usedOffset = 0;
    }

    private void registerOrderReceiver() {
        // A fresh receiver on each show; unregisterOrderReceiver clears the field, so a register
        // is always paired with one unregister.
        updateReceiver = new OrderUpdateReceiver(this);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("update_order");
        // register receiver
        broadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * call this method to update order status
     *
     * @param orderId     -- order id
     * @param updateWhich -- update type
     */
    final void updateOrderStatus(int orderId, String updateWhich) {
        // Looks the order up in this tab's list. An unknown id leads to a server reload with the
        // current offset. "order_update_refund" removes the order from the 未消费 tab and elsewhere
        // sets status 6. "order_update_pay" removes it from the 待付款 tab and elsewhere sets status
        // 2. Any other updateWhich leaves the list unchanged.
        OrderDetailBean bean = null;
        // check tab title
        if (title.equals("全部")) {
            bean = findOrder(orderId, allOrders);
        } else if (title.equals("待付款")) {
            bean = findOrder(orderId, pendingOrders);
        } else if (title.equals("未消费")) {
            bean = findOrder(orderId, unusedOrders);
        } else if (title.equals("已消费")) {
            bean = findOrder(orderId, usedOrders);
        }
        // check order
        if (bean == null) {
            // The order is not loaded in this tab, so the list is fetched again rather than
            // patched.
            loadOrders();
        } else {
            if (updateWhich.equals("order_update_refund")) {
                // refunded
                if (title.equals("未消费")) {
                    unusedOrders.remove(bean);
                } else {
                    bean.setStatusName(context.getResources().getString(R.string.order_refund));
                    bean.setOrderStatus(6);
                }

            } else if (updateWhich.equals("order_update_pay")) {
                // paid
                if (title.equals("待付款")) {
                    pendingOrders.remove(bean);
                } else {
                    bean.setStatusName(context.getResources().getString(R.string.order_had_pay));
                    bean.setOrderStatus(2);
                }
            }
        }
    }

    /**
     * Linear search that returns the first order with a matching id, or null for an empty list or
     * no match.
     */
    private OrderDetailBean findOrder(int orderId, List<OrderDetailBean> orders) {
        for (OrderDetailBean orderBean : orders) {
            if (orderBean.getOrderId() == orderId) {
                return orderBean;
            }
        }
        return null;
    }

    /**
     * request order information
     */
    final void loadOrders() {
        // Without a network nothing happens, and no loading indicator is shown.
        if (checkNetwork()) {
            // show loading indicator
            showLoading();
            // generate url address
            String urlAddress = "http://app.example/interface/order/orderByUser";
            // obtain new OrderTabRequest
            OrderTabRequest request = new OrderTabRequest(this, Request.Method.POST, urlAddress,
                    new OrderTabResponseListener(this), new OrderTabErrorListener(this));
            // add request
            requestQueue.add(request);
        }
    }

    /**
     * call this method to show orders
     */
    protected void showOrders(HashMap<String, Object> orders) {
        // A null map changes nothing, including total.
        if (orders != null) {
            List<OrderDetailBean> orderList = (List<OrderDetailBean>) orders.get("myorderList");
            // check tab title
            if (title.equals("全部")) {
                // refresh
                if (allOffset == 0) {
                    allOrders.clear();
                }
                allOrders.addAll(orderList);
                adapter.setOrders(allOrders);
            } else if (title.equals("待付款")) {
                // refresh
                if (payOffset == 0) {
                    pendingOrders.clear();
                }
                pendingOrders.addAll(orderList);
                adapter.setOrders(pendingOrders);
            } else if (title.equals("未消费")) {
                // refresh
                if (unusedOffset == 0) {
                    unusedOrders.clear();
                }
                unusedOrders.addAll(orderList);
                adapter.setOrders(unusedOrders);
            } else if (title.equals("已消费")) {
                // refresh
                if (usedOffset == 0) {
                    usedOrders.clear();
                }
                usedOrders.addAll(orderList);
                adapter.setOrders(usedOrders);
            }
            // Unboxes the Integer stored under "total". This value bounds later pull-up requests.
            total = (int) orders.get("total");
        }
    }

    /**
     * pull down to refresh
     *
     * @param refreshView -- pull to refresh view
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // check network
        if (!checkNetwork()) {
            // No request can run, so only the refresh state is ended through the handler.
            refreshHandler.sendEmptyMessage(0);
        } else {
            // check tab title
            if (title.equals("全部")) {
                // reset allOffset
                allOffset = 0;
            } else if (title.equals("待付款")) {
                // reset payOffset
                payOffset = 0;
            } else if (title.equals("未消费")) {
                // reset unusedOffset
                unusedOffset = 0;
            } else if (title.equals("已消费")) {
                // reset usedOffset
                usedOffset = 0;
            }
            // refresh order information
            loadOrders();
        }
    }

    /**
     * pull up to refresh
     *
     * @param refreshView -- pull to refresh view
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // check network
        if (!checkNetwork()) {
            refreshHandler.sendEmptyMessage(0);
        } else {
            // check tab title
            if (title.equals("全部")) {
                // check the count of orders
                if (total == allOrders.size()) {
                    ToastUtils.showToast(context, "没有更多数据了");
                    refreshHandler.sendEmptyMessage(0);
                    return;
                } else {
                    // add allOffset
                    allOffset += pageSize;
                }
            } else if (title.equals("待付款")) {
                // check the count of orders
                if (total == pendingOrders.size()) {
                    ToastUtils.showToast(context, "没有更多数据了");
                    refreshHandler.sendEmptyMessage(0);
                    return;
                } else {
                    // add payOffset
                    payOffset += pageSize;
                }
            } else if (title.equals("未消费")) {
                // check the count of orders
                if (total == unusedOrders.size()) {
                    ToastUtils.showToast(context, "没有更多数据了");
                    refreshHandler.sendEmptyMessage(0);
                    return;
                } else {
                    unusedOffset += pageSize;
                }
            } else if (title.equals("已消费")) {
                // check the count of orders
                if (total == usedOrders.size()) {
                    ToastUtils.showToast(context, "没有更多数据了");
                    refreshHandler.sendEmptyMessage(0);
                    return;
                } else {
                    usedOffset += pageSize;
                }
            }
            // request order information
            loadOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also unregisters here, in case the tab is destroyed while it is still visible.
        unregisterOrderReceiver();
    }

    private void unregisterOrderReceiver() {
        // The null check makes a second unregister, or one before any register, do nothing.
        if (updateReceiver != null) {
            broadcastManager.unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

}
