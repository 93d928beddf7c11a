/*
 * Decides when to show the mobile verification dialog and builds it. shouldShowDialog compares the
 * last shown time stored in AppPreferences with a window from RemoteConfigManager. showDialog and
 * showDialogWithOptions both delegate to buildAndShowDialog with no callback. That method creates
 * the dialog for the stored mobile number, sets how it can be dismissed, ties it to the given
 * lifecycle, shows it and returns it.
 */
package com.dornerio.testapp.mobileverification

import android.content.Context

import androidx.lifecycle.Lifecycle

import app.goalstate.AppPreferences

import com.dornerio.tbapp.analytics.RemoteConfigManager

class MobileVerificationUtil {

    interface VerificationCallback {
        fun onResult(result: Boolean)
    }

    companion object {

        // True when the dialog was never shown, the window is disabled, or the configured window has elapsed
        fun shouldShowDialog(): Boolean {
            // The window is multiplied by 1000 so it can be compared with millisecond timestamps.
            // A window of 3600 gives 3,600,000, so the dialog shows again once more than that many
            // milliseconds have passed since it was last shown. A negative window allows it only
            // when no shown time is stored.
            val diff = RemoteConfigManager.getInstance().mobileVerifiDialogWindow * 1000
            return AppPreferences.getMobileVerificationShownTime() == 0L || diff == 0L || (diff >= 0 && System.currentTimeMillis() - AppPreferences.getMobileVerificationShownTime() > diff)
        }

        fun showDialog(context: Context, lifecycle: Lifecycle?, screenName: String): MobileVerificationDialog {
            return buildAndShowDialog(
                context, lifecycle, screenName,
                shouldShow = false,
                doItLaterHidden = false,
                showDirectly = false,
                callback = null
            )
        }

        fun showDialogWithOptions(context: Context, lifecycle: Lifecycle?, screenName: String, showCrossButton: Boolean, doItLaterHidden: Boolean, showDirectly: Boolean): MobileVerificationDialog {
            return buildAndShowDialog(context, lifecycle, screenName, showCrossButton, doItLaterHidden, showDirectly, callback = null)
        }

        // shouldShow is accepted but not used when building the dialog
        fun buildAndShowDialog(
            context: Context,
            lifecycle: Lifecycle?,
            screenName: String,
            shouldShow: Boolean = false,
            doItLaterHidden: Boolean = false,
            showDirectly: Boolean = false,
            callback: VerificationCallback? = null
        ): MobileVerificationDialog {
            val mobile = AppPreferences.getMobile()

            val dialog = object : MobileVerificationDialog(context, mobile, false, screenName) {
                override fun onShowResult(result: Boolean) {
                    // The SMS receiver is unregistered before the result is forwarded; with a null
                    // callback the result is simply dropped.
                    this.unregisterSmsReceiver()
                    callback?.onResult(result)
                }
            }

            if (doItLaterHidden) {
                dialog.setDoItLaterHidden(true)
            } else {
                // While "do it later" stays visible, the back press and touches outside the dialog
                // cannot dismiss it.
                dialog.setDoItLaterHidden(false)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
            dialog.addLifecycleObserver(lifecycle)

            if (showDirectly) {
                dialog.showDialog()
            } else {
                dialog.show()
            }

            return dialog
        }
    }
}
