package com.dornerio.tbapp.models.events;

/** Server reply of GET /students/me/transactions; its data is posted on the event bus. */
public class EventTransactionsResponse {
    public boolean success;
    public String message;
    public TransactionResponse data;

    public static class TransactionResponse {
        public AllTransactions[] transactions;

        public static class AllTransactions {
            public String txn_id;
            public String status;
            public String createdOn;
            public TransactionBundles[] bundles;

            public static class TransactionBundles {
                public String name;
            }
        }
    }
}
