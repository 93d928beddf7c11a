/*
 * Turns each login result into the next screen by collecting `LoginModule.events` until that
 * collection ends. Each item must be an `android.util.Pair` whose first element is a `Context`. A
 * `Student` payload leads to the dashboard or to onboarding. A `BlockedUserDetails` payload leads
 * to the account blocking screen. Any other item or payload is skipped without error.
 */
package app.valtara

import android.content.Context
import android.util.Pair
import app.login.LoginModule
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.userprofile.accountBlockFlow.AccountBlockingActivity

/**
 * Handles navigation requests sent by the login module.
 */
internal suspend fun LoginValtaRaJob() {
    LoginModule.events.collect { item ->
        if (item is Pair<*, *>) {
            val context = item.first
            val event = item.second
            if (context is Context && event is Student) {
                // Work is scheduled for every student event before navigation, whichever of the
                // two screens follows.
                TestLauncher.scheduleAllWork(context)

                // A student with targets goes straight to the dashboard; otherwise onboarding
                // starts with the flag set to true.
                if (event.hasTargets()) {
                    DashboardActivity.startForOtp(context)
                } else {
                    OnboardingActivity.start(context, true)
                }
            }

            if (context is Context && event is BlockedUserDetails) {
                val bmsg = event
                // Every field is read through safe calls, so a missing `data`, `loginState` or
                // `markupData` passes null to the blocking screen instead of failing.
                val selfUnblockAt = bmsg.data?.loginState?.selfUnblockAt
                val firstTimeBlocked = bmsg.data?.loginState?.firstTimeBlocked
                val pageId = bmsg.data?.markupData?._id
                val title = bmsg.data?.markupData?.title
                val type = bmsg.data?.markupData?.type
                val icon = bmsg.data?.markupData?.icon
                val description = bmsg.data?.markupData?.description
                val submitText = bmsg.data?.markupData?.submitText
                AccountBlockingActivity.start(context, selfUnblockAt, firstTimeBlocked, pageId, title, type,icon, description, submitText)
            }
        }
    }
}
