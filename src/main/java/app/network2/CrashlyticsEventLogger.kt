package app.network2

import com.google.gson.Gson

/**
 * A non-fatal report for Crashlytics that carries a server response the app could not use (a
 * student without id or token after sign-in or sign-up); the message is the response as JSON.
 */
class CrashlyticsEventLogger(event: Any) : Exception(Gson().toJson(event))
