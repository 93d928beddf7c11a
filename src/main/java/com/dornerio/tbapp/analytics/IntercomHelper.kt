package com.dornerio.tbapp.analytics

import app.goalstate.AppPreferences
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

object IntercomHelper {
    /**
     * Read once, when this object is first touched; a later change to
     * AnalyticsSetup.intercomEnabled is not seen here, so that flag must be set before the first
     * call.
     */
    private val enabled = AnalyticsSetup.intercomEnabled

    /**
     * Does nothing, including the stored preference, while Intercom is disabled.
     */
    fun hideLauncher() {
        if (enabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPreferences.setIntercomChatOpened(false)
        }
    }

    /**
     * The launcher is made visible before the padding and user update, and the opened flag is
     * stored even if updateUser fails.
     */
    fun showLauncher(bottomPadding: Int, userAttributes: UserAttributes) {
        if (enabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            Intercom.client().setBottomPadding(bottomPadding)
            AppPreferences.setIntercomChatOpened(true)
            Intercom.client().updateUser(userAttributes)
        }
    }

    /** The helper itself, as the callers that write IntercomHelper.instance reach it. */
    val instance: IntercomHelper
        get() = this

    /** A screen with the chat launcher started: the launcher shows above bottomPadding, for this user. */
    fun onScreenStarted(bottomPadding: Int, userAttributes: UserAttributes) = showLauncher(bottomPadding, userAttributes)

    /** The screen paused: the launcher hides. */
    fun onScreenPaused() = hideLauncher()
}
