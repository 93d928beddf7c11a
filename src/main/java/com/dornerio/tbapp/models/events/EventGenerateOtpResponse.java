package com.dornerio.tbapp.models.events;

/** Server reply to a Paytm OTP request. */
public class EventGenerateOtpResponse {
    public boolean success;
    public Data data;

    public static class Data {
        public String smsFormat;
        public String message;
    }
}
