package com.dornerio.tbapp.models.events;

/** Server reply to a question report: its message (data). */
public class EventGsonReportQuestion {
    public boolean success;
    public String message;
    public String data;
}
