// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.referral;

public class Defines {
    private Defines() {
    }

    /**
     * Holds only these paths; the SDK's own RequestPath and Jsonkey have many more.
     */
    public enum RequestPath {
        TrackStandardEvent("v2/event/standard"),
        TrackCustomEvent("v2/event/custom");

        private final String key;

        RequestPath(String key) {
            this.key = key;
        }

        public String getPath() {
            return key;
        }
    }

    public enum Jsonkey {
        Name("name"),
        CustomData("custom_data"),
        EventData("event_data"),
        ContentItems("content_items"),
        Coupon("coupon"),
        Currency("currency"),
        Revenue("revenue"),
        TransactionID("transaction_id");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
