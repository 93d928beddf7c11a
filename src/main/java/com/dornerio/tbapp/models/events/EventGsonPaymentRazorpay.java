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
}
