package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.Map;

/** Body of a test sync call: the task ("resume", "sync", ...), the current question and the responses. */
public class EventTestResponseSyncRequest {
    public String task;
    public String currentQuestion;
    public Map<String, TestResponse> responses;
}
