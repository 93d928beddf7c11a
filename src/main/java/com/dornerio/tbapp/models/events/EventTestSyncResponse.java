package com.dornerio.tbapp.models.events;

/** Server reply to a test response sync; data.remT is the time left on the test. */
public class EventTestSyncResponse {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public long remT;
    }
}
