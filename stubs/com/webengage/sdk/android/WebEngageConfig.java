// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android;

import com.webengage.sdk.android.actions.database.ReportingStrategy;

public class WebEngageConfig {
    private WebEngageConfig() {
    }

    public static class Builder {
        public Builder setDefaultPushChannelConfiguration(PushChannelConfiguration configuration) {
            return this;
        }

        public Builder setEventReportingStrategy(ReportingStrategy strategy) {
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig();
        }
    }
}
