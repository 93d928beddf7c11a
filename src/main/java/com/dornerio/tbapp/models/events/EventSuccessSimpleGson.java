package com.dornerio.tbapp.models.events;

/** A server reply that carries only whether the call succeeded and a message. */
public class EventSuccessSimpleGson {
    public boolean success;
    public String message;
}
