package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Test;

import core.ResultCallback;

/** Asks the tests screen to register for a test; dataHandler carries the test and takes the result. */
public class EventRegisterTests {
    public ResultCallback<Boolean, Test> dataHandler;

    public EventRegisterTests(ResultCallback<Boolean, Test> dataHandler) {
        this.dataHandler = dataHandler;
    }
}
