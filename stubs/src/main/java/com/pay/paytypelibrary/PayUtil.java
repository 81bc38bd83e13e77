// Stand-in for the Sandpay cashier library (com.pay.paytypelibrary): the cashier is not available
// here, so CashierPay opens nothing and hands nothing back: the order stays unpaid.
package com.pay.paytypelibrary;

import android.app.Activity;
import android.util.Log;

public class PayUtil {
    public static void CashierPay(Activity activity, String orderJson) {
        Log.w("PayUtil", "cashier not available, order left unpaid");
    }
}
