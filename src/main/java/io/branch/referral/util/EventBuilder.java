/*
 * Builds an analytics event for the Branch SDK and queues it for sending. The constructor decides
 * from the name whether this is a standard event. Setters and addCustomData fill two JSON objects
 * and addContentItems fills a list, each returning the builder for chaining. logEvent creates an
 * inner TrackEventRequest that copies this state into a request body and queues it.
 */
package io.branch.referral.util;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.Defines;
import io.branch.referral.ServerRequest;
import io.branch.referral.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
    /**
     * True when the name equals some BRANCH_STANDARD_EVENT name; it picks the request path in
     * logEvent.
     */
    private final boolean standardEvent;
    private final String name;
    private final HashMap<String, Object> customFields = new HashMap<>();
    /**
     * Holds the typed fields set through putValue: coupon, currency, revenue and transaction id.
     */
    private final JSONObject eventData = new JSONObject();
    private final JSONObject customData = new JSONObject();
    private final List<BranchUniversalObject> contentItems;

    public EventBuilder(BRANCH_STANDARD_EVENT event) {
        this(event.getName());
    }

    public EventBuilder(String name) {
        this.name = name;
        boolean found = false;
        // A linear scan over all standard events; a name matching none of them, such as a made-up
        // custom name, leaves found false and sends the event down the custom-event path.
        for (BRANCH_STANDARD_EVENT event: BRANCH_STANDARD_EVENT.values())
        {
            if (name.equals(event.getName()))
            {
                found = true;
                break;
            }
        }
        this.standardEvent = found;
        this.contentItems = new ArrayList<>();
    }

    private EventBuilder putValue(String key, Object value) {
        // Passing null removes the key, so a setter called with null clears an earlier value
        // instead of storing a JSON null.
        if (value == null)
            eventData.remove(key);
        else
            try {
                eventData.put(key, value);
            } catch (final JSONException e) {
                // A failed put is only printed, and the builder is still returned so chained calls
                // keep working.
                e.printStackTrace();
            }
        return this;
    }

    public EventBuilder addContentItems(BranchUniversalObject... contentItems) {
        Collections.addAll(this.contentItems, contentItems);
        return this;
    }

    public EventBuilder addCustomData(String key, String value) {
        try {
            customData.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public boolean logEvent(Context ctx) {
        boolean result = false;
        final Defines.RequestPath path = standardEvent ? Defines.RequestPath.TrackStandardEvent : Defines.RequestPath.TrackCustomEvent;
        final Branch branch = Branch.getInstance();
        // Returns false without queueing when no Branch instance exists; true only means the
        // request was queued.
        if (null != branch) {
            result = true;
            branch.queueRequest(new TrackEventRequest(ctx, path));
        }
        return result;
    }

    private class TrackEventRequest extends ServerRequest {
        TrackEventRequest(Context ctx, Defines.RequestPath path) {
            super(ctx, path);
            // The body is built in the constructor from the enclosing builder's fields, so
            // logEvent must come after all setters.
            final JSONObject body = new JSONObject();
            try {
                body.put(Defines.Jsonkey.Name.getKey(), name);
                // The name is always sent; custom data, event data and the content item array are
                // added only when non-empty.
                if (customData.length() > 0)
                    body.put(Defines.Jsonkey.CustomData.getKey(), customData);
                if (eventData.length() > 0)
                    body.put(Defines.Jsonkey.EventData.getKey(), eventData);
                if (customFields.size() > 0)
                    for (Map.Entry<String, Object> entry: customFields.entrySet()) {
                        body.put(entry.getKey(),entry.getValue());
                    }
                if (contentItems.size() > 0) {
                    final JSONArray contentItemsJson = new JSONArray();
                    body.put(Defines.Jsonkey.ContentItems.getKey(), contentItemsJson);
                    for (final BranchUniversalObject officialItem : contentItems) {
                        final JSONObject content = officialItem.toJSON();
                        contentItemsJson.put(content);
                    }
                }
                addParams(body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If any put above throws, the catch only prints it, and initRequest still runs with
            // whatever the body holds so far.
            initRequest(ctx, body);
        }

        @Override
        protected void addParams(JSONObject body) throws JSONException {
            super.addParams(body);
            // Partner parameters are merged into the body after the base class adds its own.
            prefHelper_.loadPartnerParams(body);
        }

        /**
         * The request needs a user session, runs asynchronously on API version 2, and is never
         * retried; its success and error callbacks do nothing.
         */
        @Override
        protected boolean requiresUserSession() {
            return true;
        }

        @Override
        public BRANCH_API_VERSION getApiVersion() {
            return BRANCH_API_VERSION.V2;
        }

        @Override
        public boolean isAsynchronous() {
            return true;
        }

        @Override
        public void onRequestSucceeded(ServerResponse resp, Branch branch) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onRequestError(int statusCode, String errorMsg) {

        }

        @Override
        public boolean shouldRetry() {
            return false;
        }
    }

    public EventBuilder setCoupon(String coupon) {
        return putValue(
            Defines.Jsonkey.Coupon.getKey(),
            coupon
        );
    }

    public EventBuilder setCurrency(CurrencyType currency) {
        return putValue(
                Defines.Jsonkey.Currency.getKey(),
                currency.toString()
        );
    }

    public EventBuilder setRevenue(double revenue) {
        return putValue(
                Defines.Jsonkey.Revenue.getKey(),
                revenue
        );
    }

    public EventBuilder setTransactionId(String transactionId) {
        return putValue(
                Defines.Jsonkey.TransactionID.getKey(),
                transactionId
        );
    }
}
