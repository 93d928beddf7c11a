package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.PaymentResponse;

/**
 * Server reply carried on the event bus: whether the call succeeded, its message, and the purchase
 * it started.
 */
public class EventGsonPaymentResponse {
    public boolean success;
    public String message;
    public PaymentResponse data;
}
