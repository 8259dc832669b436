package com.solvatro.app.ejianlian.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvatro.app.ejianlian.activity.AliPayActivity;
import com.solvatro.app.ejianlian.activity.AppointActivity;
import com.solvatro.app.ejianlian.activity.HealthAppointActivity;
import com.solvatro.app.ejianlian.activity.RefundActivity;
import com.solvatro.app.ejianlian.activity.RefundRulesActivity;
import com.solvatro.app.ejianlian.util.JsonParser;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions of an order: cancel, pay, refund, refund rules, book again.
 * Each action is bound to the given button's click; without a button it happens at once.
 */
public class OrderActionHelper {

    // the refund page shown by RefundActivity
    private static final String REFUND_URL = "http://shop.example/yywd.html";

    final Context context;
    private final RequestQueue requestQueue;

    public OrderActionHelper(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * cancel the order on the server; the result goes to the callback
     */
    public void cancelOrder(Button button, final int orderId, final ActionCallback callback) {
        if (button == null) {
            sendCancel(orderId, callback);
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCancel(orderId, callback);
            }
        });
    }

    /**
     * POST order/cancel (oid, uid) → {"message": "..."}
     */
    private void sendCancel(final int orderId, final ActionCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://api.example/interface/order/cancel", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(JsonParser.getInstance(context).parseMessageString(response));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = null;
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            message = JsonParser.getInstance(context)
                                    .parseMessageString(new String(error.networkResponse.data));
                        }
                        callback.onError(message != null ? message : "取消订单失败");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("oid", String.valueOf(orderId));
                params.put("uid", String.valueOf(PrefsUtils.getLong(context, "uid", 0L)));
                return params;
            }
        };
        requestQueue.add(request);
    }

    // pay the order
    public void payOrder(Button button, int orderId, String payment) {
        Intent intent = new Intent(context, AliPayActivity.class);
        intent.putExtra("price", payment);
        intent.putExtra("orderId", orderId);
        bindAction(button, intent);
    }

    // apply for a refund of the order
    public void reviseOrder(Button button, int orderId) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("url", REFUND_URL);
        intent.putExtra("orderId", orderId);
        bindAction(button, intent);
    }

    // show the refund rules
    public void showRefundRules(Button button) {
        bindAction(button, new Intent(context, RefundRulesActivity.class));
    }

    // book the same thing again
    public void reorderLesson(Button button, String orderType, long lessonId) {
        Intent intent;
        if ("healthOrder".equals(orderType)) {
            intent = new Intent(context, HealthAppointActivity.class);
        } else {
            intent = new Intent(context, AppointActivity.class);
            intent.putExtra("orderType", orderType);
            intent.putExtra("lessonId", lessonId);
        }
        bindAction(button, intent);
    }

    private void bindAction(Button button, final Intent intent) {
        if (button == null) {
            context.startActivity(intent);
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
    }

    public interface ActionCallback {
        void onSuccess(String resp);

        void onError(String resp);
    }
}
