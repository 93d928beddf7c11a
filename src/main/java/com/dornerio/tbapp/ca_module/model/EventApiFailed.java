package com.dornerio.tbapp.ca_module.model;

/** Posted when a current-affairs call failed: the kind of failure (type) and its message. */
public class EventApiFailed {
    public int type;
    public String errMsg;

    public EventApiFailed(int type, String errMsg) {
        this.type = type;
        this.errMsg = errMsg;
    }
}
