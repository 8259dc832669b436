/*
 * Builds the POST parameters for one OrderTabFragment tab. The tab title picks both the status
 * filter and which shared static offset is sent, together with the user id and the page size as
 * "max".
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * set request parameters: the page of the tab's orders
 * ("status": "" all, "1" unpaid, "2" paid and not used yet, "3" used)
 * 
 */
class OrderTabRequest extends StringRequest {
    final OrderTabFragment fragment;

    OrderTabRequest(OrderTabFragment fragment, int method, String url,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Titles not matched below fall back to the all-orders offset and an empty status.
        int offset = OrderTabFragment.allOffset;
        String status = "";
        // check tab title
        if (fragment.title.equals("待付款")) {
            // Example: on the "待付款" tab with payOffset 10 and pageSize 5, the body is uid,
            // offset=10, max=5 and status=1.
            offset = OrderTabFragment.payOffset;
            status = "1";
        } else if (fragment.title.equals("未消费")) {
            offset = OrderTabFragment.unusedOffset;
            status = "2";
        } else if (fragment.title.equals("已消费")) {
            offset = OrderTabFragment.usedOffset;
            status = "3";
        }
        // obtain new HashMap
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(fragment.userId));
        map.put("offset", String.valueOf(offset));
        map.put("max", String.valueOf(fragment.pageSize));
        map.put("status", status);
        return map;
    }

}
