/*
 * Carries a string result and a success flag; both fields stay mutable.
 */
package app.analytics.events

data class AnalyticsResponse(var data: String, var success: Boolean)
