package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.PracticeStat;

import java.util.HashMap;

/** Server reply with the student's practice stats, keyed by chapter id. */
public class EventGsonPracticeStatsResponse {
    public boolean success;
    public String message;
    public HashMap<String, PracticeStat> data;

    public EventGsonPracticeStatsResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
