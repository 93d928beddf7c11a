/*
 * Gson fills this from the payment log reply. Field names such as _id and coupon_code must match
 * the JSON keys exactly, because no @SerializedName is used.
 */
package com.dornerio.tbapp.models.events;

/** Server reply of GET /payment/log for one transaction; its data is posted on the event bus. */
public class EventTransactionReceiptDetails {
    public boolean success;
    public String message;
    public PaymentLog data;

    public static class PaymentLog {
        public String _id;
        public String status;
        public String createdOn;
        public int cost;
        public TransactionBundles[] bundles;
        public GSTData gstData;
        public Coins coins;
        public Coupons coupons;

        public static class TransactionBundles {
            public String name;
            public String type;
            public int cost;
            public String[] tests;
            /**
             * quantity and groupPurchaseDiscount go with isGroupPurchase. All three stay false or
             * zero when the server omits them.
             */
            public boolean isGroupPurchase;
            public int quantity;
            public int groupPurchaseDiscount;
        }

        /**
         * GST amounts are doubles, while cost, coin and coupon amounts are ints.
         */
        public static class GSTData {
            public double passGST;
            public double courseGST;
        }

        public static class Coins {
            public int expensed;
        }

        public static class Coupons {
            public int amount;
            public String coupon_code;
        }
    }
}
