package com.dornerio.tbapp.models.events;

/** Server reply with the student's referral code, earnings and who referred them. */
public class EventGsonReferralsResponse {
    public boolean success;
    public String message;
    public DataHolder data;

    public static class DataHolder {
        public Referrals referrals;
        public Referrer referrer;
        public int cashbackAmount;
        public int cashbackRefereeAmount;
        public boolean isPaidUser;
        public String largeImageUrl;

        /** The student's own referral code. */
        public static class Referrals {
            public String id;
        }

        /** The student who referred this one. */
        public static class Referrer {
            public String sid;
        }
    }
}
