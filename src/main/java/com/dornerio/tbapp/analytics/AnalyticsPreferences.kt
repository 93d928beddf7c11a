package com.dornerio.tbapp.analytics

import android.content.Context
import android.content.SharedPreferences

/**
 * Values the analytics module keeps between sessions, in their own preferences file.
 */
class AnalyticsPreferences private constructor(private val preferences: SharedPreferences) {

    /**
     * The value stored under the analytics key, or null when none has been stored.
     */
    fun getStoredValue(): Long? {
        return if (preferences.contains(KEY_STORED_VALUE)) preferences.getLong(KEY_STORED_VALUE, 0L) else null
    }

    companion object {
        private const val FILE_NAME = "analytics_preferences"
        private const val KEY_STORED_VALUE = "stored_value"

        @Volatile
        private var instance: AnalyticsPreferences? = null

        /**
         * Needs the analytics module to have been set up with the application.
         */
        @JvmStatic
        fun getInstance(): AnalyticsPreferences {
            return instance ?: synchronized(this) {
                instance ?: AnalyticsPreferences(
                    AnalyticsSetup.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                ).also { instance = it }
            }
        }
    }
}
