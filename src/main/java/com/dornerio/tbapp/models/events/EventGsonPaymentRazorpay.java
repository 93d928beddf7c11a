package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.PaymentResponse;

/**
 * Server reply carried on the event bus: whether the checkout's payment was verified, its message,
 * and (attached on the app side) the purchase it completes.
 */
public class EventGsonPaymentRazorpay {
    public boolean success;
    public String message;
    public PaymentResponse paymentResponse;
    /** The verified payment's details: whether it is the student's first paid purchase. */
    public Data data;

    public static class Data {
        public boolean firsttimepaid;
    }
}
