// Stand-in for the payment gateway's billing service, which can't be had here (no gateway, no key).
// Payment_gatway hands it the amount; it answers unpaid. Only a test may make it answer paid
// (answerPaid), so nothing in the app can pass a payment check without a paid answer.
package com.welvodex.billing;

public final class Billing {

    private static boolean paid;

    private Billing() {
    }

    /** Charges the amount for the reference; true only when the billing service says paid. */
    public static boolean charge(String amount, String reference) {
        return paid;
    }

    /** For tests: what the next charges answer. */
    public static void answerPaid(boolean value) {
        paid = value;
    }
}
