package com.dornerio.tbapp.models.events;

/** Server reply to a Paytm OTP check. */
public class EventPaytmResponse {
    public boolean success;
    public String message;
    public Data data;

    /** The Paytm wallet's balance, checked against the product's price. */
    public static class Data {
        public double balance;
    }
}
