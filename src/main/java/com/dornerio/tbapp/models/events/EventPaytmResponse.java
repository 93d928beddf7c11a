package com.dornerio.tbapp.models.events;

/** Server reply to a Paytm OTP check. */
public class EventPaytmResponse {
    public boolean success;
    public String message;
}
