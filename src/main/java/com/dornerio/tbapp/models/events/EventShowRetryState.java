package com.dornerio.tbapp.models.events;

/** Posted when a test request failed and the screen should offer a retry. */
public class EventShowRetryState {
    public boolean show;

    public EventShowRetryState(boolean show) {
        this.show = show;
    }
}
