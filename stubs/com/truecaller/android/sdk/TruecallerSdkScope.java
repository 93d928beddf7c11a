// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    private final ITrueCallback callback;

    private TruecallerSdkScope(Builder builder) {
        this.callback = builder.callback;
    }

    public ITrueCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        /**
         * The context and all these options are dropped, and only the callback is kept, whereas
         * the real scope uses them to build its consent screen.
         */
        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder buttonColor(int color) {
            return this;
        }

        public Builder buttonTextColor(int color) {
            return this;
        }

        public Builder loginTextPrefix(int prefix) {
            return this;
        }

        public Builder loginTextSuffix(int suffix) {
            return this;
        }

        public Builder ctaTextPrefix(int prefix) {
            return this;
        }

        public Builder buttonShapeOptions(int shape) {
            return this;
        }

        public Builder privacyPolicyUrl(String url) {
            return this;
        }

        public Builder termsOfServiceUrl(String url) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public Builder consentTitleOption(int option) {
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
