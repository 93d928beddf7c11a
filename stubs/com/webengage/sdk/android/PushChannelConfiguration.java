// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android;

public class PushChannelConfiguration {
    private PushChannelConfiguration() {
    }

    /**
     * Every setter discards its value, and build returns an empty configuration.
     */
    public static class Builder {
        public Builder setNotificationChannelName(String name) {
            return this;
        }

        public Builder setNotificationChannelDescription(String description) {
            return this;
        }

        public Builder setNotificationChannelImportance(int importance) {
            return this;
        }

        public PushChannelConfiguration build() {
            return new PushChannelConfiguration();
        }
    }
}
