// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), which no registry
// serves: only the members this project's code calls. A billing service, so it answers unpaid, as
// Alipay does when the user backs out (status 6001). Only a test's own call to answerNextPaid()
// makes the next payment answer paid (status 9000); the app never calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final String STATUS_PAID = "9000";

    private static final String STATUS_CANCELLED = "6001";

    private static final AtomicBoolean nextPaid = new AtomicBoolean(false);

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order and answers in Alipay's form
     * {@code resultStatus={status};memo={text};result={order and outcome}}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        // Answers at once and ignores showLoading; Alipay's pay blocks until the user finishes.
        if (nextPaid.getAndSet(false)) {
            return result(STATUS_PAID, "", orderInfo + "&success=\"true\"");
        }
        return result(STATUS_CANCELLED, "用户中途取消", "");
    }

    /** For tests only: the next call of pay, and only that one, answers paid. */
    public static void answerNextPaid() {
        nextPaid.set(true);
    }

    private static String result(String status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
