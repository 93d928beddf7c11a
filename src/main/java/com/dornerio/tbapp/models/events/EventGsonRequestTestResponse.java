package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.ProductBundle;

/**
 * Server reply to a request for a locked test: the message to show (data) and, when the test
 * comes in a bundle, the bundle that unlocks it.
 */
public class EventGsonRequestTestResponse {
    public boolean success;
    public String message;
    public String data;
    public ProductBundle bundle;
}
