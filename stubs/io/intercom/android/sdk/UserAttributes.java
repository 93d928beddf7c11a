// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): user attributes, built and never sent.
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class UserAttributes {
    private final Map<String, Object> customAttributes;

    private UserAttributes(Builder builder) {
        this.customAttributes = new HashMap<>(builder.customAttributes);
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }

    /**
     * Only custom attributes here; Intercom's builder also sets name, email, user id and more.
     */
    public static class Builder {
        private final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withCustomAttribute(String key, Object value) {
            customAttributes.put(key, value);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
