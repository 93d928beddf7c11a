// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android;

import java.util.Map;

public class User {
    User() {
    }

    /**
     * Every method ignores its arguments, so nothing about the user is recorded or sent.
     */
    public void login(String userId) {
    }

    public void logout() {
    }

    public void setFirstName(String firstName) {
    }

    public void setLastName(String lastName) {
    }

    public void setEmail(String email) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setBirthDate(Integer year, Integer month, Integer day) {
    }

    public void setAttribute(String key, Object value) {
    }

    public void setAttributes(Map<String, ?> attributes) {
    }

    public void setOptIn(Channel channel, boolean state) {
    }
}
