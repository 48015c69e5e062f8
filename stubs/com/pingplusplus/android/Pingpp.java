/*
 * Plain stand-in for Ping++ (a payment service, not served by Maven Central and not to be had here). No payment is
 * ever made: createPayment opens nothing and, on the main thread, hands the activity's onActivityResult
 * (REQUEST_CODE_PAYMENT, RESULT_OK) an Intent whose extra "pay_result" is what `answer` gives, "cancel" by default.
 * ONLY TESTS may change `answer` (it is package-private: a test class under src/test in package
 * com.pingplusplus.android sets it and restores it); no app code may.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    /** The outcome of a payment: "success", "fail", "cancel" or "invalid". */
    interface PaymentAnswer {
        String answer(String charge);
    }

    static final PaymentAnswer UNPAID = new PaymentAnswer() {
        @Override
        public String answer(String charge) {
            return "cancel";
        }
    };

    static PaymentAnswer answer = UNPAID;

    private Pingpp() {
    }

    public static void enableDebugLog(boolean enable) {
    }

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        data.putExtra("pay_result", answer.answer(charge));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
