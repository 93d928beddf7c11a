package com.dornerio.tbapp.analytics

/**
 * User properties, such as the chosen theme, set on the analytics user.
 */
object UserProperties {

    @JvmStatic
    fun setUserProperty(key: String, value: String?) {
        FirebaseAnalyticsHelper.setUserProperty(key, value)
    }
}
