package com.dornerio.tbapp.models.events;

/** Server reply carried on the event bus: whether the call succeeded and its message. */
public class EventGsonTBPasses {
    public boolean success;
    public String message;
}
