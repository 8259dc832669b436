/*
 * Parses an order list response with JsonParser and hands the resulting map straight to
 * MeFragment.showOrderNum.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

/**
 * Handle request success: the user's order count
 * 
 */
class MeOrderListener implements Response.Listener<String> {
    final MeFragment fragment;

    MeOrderListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The fragment's context, set in BaseFragment.onAttach, is read when the response arrives.
        HashMap<String, Object> orders = JsonParser.getInstance(fragment.context)
                .parseOrderList(response);
        fragment.showOrderNum(orders);
    }

}
