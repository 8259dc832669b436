/*
 * Shows one toast for a failed Volley request. A message the server put in the error body is used
 * first; otherwise the error's Volley subclass picks a fixed text. handleError turns to the type
 * checks only when serverMessage returns null.
 */
package com.solvatro.app.ejianlian.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

/**
 * Tells the user why a request failed.
 */
public class VolleyErrorHandler {

    public static void handleError(Context context, VolleyError error) {
        String message = serverMessage(context, error);
        // Null here covers no response, an empty body, or a body whose parsed message was empty.
        if (message == null) {
            if (error instanceof TimeoutError) {
                message = "请求超时，请稍后重试";
            } else if (error instanceof NoConnectionError) {
                message = "无法连接服务器，请检查网络";
            } else if (error instanceof AuthFailureError) {
                message = "身份验证失败，请重新登录";
            } else if (error instanceof ServerError) {
                message = "服务器出错，请稍后重试";
            } else if (error instanceof ParseError) {
                message = "数据解析出错";
            } else {
                // Reached for any other VolleyError subclass, and for a null error, since
                // instanceof is false for null.
                message = "网络异常，请稍后重试";
            }
        }
        ToastUtils.showToast(context, message);
    }

    // The "message" of the server's error body, if it sent one
    private static String serverMessage(Context context, VolleyError error) {
        NetworkResponse response = error == null ? null : error.networkResponse;
        if (response == null || response.data == null || response.data.length == 0) {
            return null;
        }
        try {
            String message = JsonParser.getInstance(context).parseMessageString(new String(response.data, "UTF-8"));
            // An empty parsed message counts as absent, so the caller shows its fallback text
            // instead of a blank toast.
            return TextUtils.isEmpty(message) ? null : message;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
