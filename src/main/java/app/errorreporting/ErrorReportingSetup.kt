/*
 * Ties crash and error reporting to remote feature flags checked through FeatureManager.
 * register() asks about the CrashReport and ErrorReport features, and each answer arrives at its
 * own callback object. An enabled crash report turns on the crash report handler and, with
 * CrashShield also on, both crash-shield components; an enabled error report flushes pending
 * reports.
 */
package app.errorreporting

import app.crash.CrashShieldHandler
import app.errorreport.ErrorReportSender
import app.goal.util.EmptyUtils
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import crashreport.CrashReportHandler

object ErrorReportingSetup {
    private object CrashReportListener : FeatureManager.Callback {
        override fun onCompleted(isEnabled: Boolean) {
            if (isEnabled) {
                CrashReportHandler.enable()
                // CrashShield is only consulted after CrashReport has come back enabled, so the
                // shield components are never enabled without the crash report handler.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    CrashShieldInitializer.enable()
                    CrashShieldHandler.enable()
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    EmptyUtils.doNothing()
                }
            }
        }
    }

    private object ErrorReportListener : FeatureManager.Callback {
        override fun onCompleted(isEnabled: Boolean) {
            if (isEnabled) {
                ErrorReportSender.sendPendingReportsIfEnabled()
            }
        }
    }

    // Registers the crash and error report listeners only when automatic app event logging is on.
    @JvmStatic
    fun register() {
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return
        }
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashReportListener)
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportListener)
    }
}
