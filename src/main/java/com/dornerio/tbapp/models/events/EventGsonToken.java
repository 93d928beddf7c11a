package com.dornerio.tbapp.models.events;

/**
 * Server reply of the sign-on calls carried on the event bus: whether the call succeeded, its
 * message, and the token with its expiry (seconds), whether the account was just created, and the
 * login state (the student id a blocked-account lookup needs).
 */
public class EventGsonToken {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public String token;
        public long tokenExpiry;
        public boolean isSignUp;
        public LoginState loginState;
    }

    public static class LoginState {
        public String sid;
    }
}
