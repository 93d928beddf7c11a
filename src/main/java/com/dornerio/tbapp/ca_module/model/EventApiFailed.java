package com.dornerio.tbapp.ca_module.model;

/** Posted on the event bus when a call fails; type tells which call, errMsg what went wrong. */
public class EventApiFailed {

    public final int type;
    public final String errMsg;

    public EventApiFailed(int type, String errMsg) {
        this.type = type;
        this.errMsg = errMsg;
    }
}
