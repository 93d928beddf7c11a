package app.valtara

import com.dornerio.tbapp.android.DashboardActivity
import onboarding.OnboardingModule

/**
 * Opens the dashboard for every context sent by the onboarding module.
 */
internal suspend fun OnboardingValtaRaJob() {
    // Each context received opens the dashboard, with no filtering of the sender.
    for (context in OnboardingModule.events) {
        DashboardActivity.startForOtp(context)
    }
}
