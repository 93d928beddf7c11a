/*
 * Reads (context, eventData) pairs from `ReferralEventBus.eventFlow` and opens the matching
 * screen. A `ReferredCourse` opens either the select course screen or the passes page. A
 * `ReferralModule` payload opens the dashboard with the referral page requested through its
 * extras.
 */
package app.valtara

import android.content.Context
import android.os.Bundle
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.referral.ReferralModule
import com.dornerio.tbapp.models.referral.referAndEarnPopup.ReferredCourse
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import referral.ui.ReferralEventBus

/**
 * Opens the referred course or the referral page requested by the referral module.
 */
internal suspend fun ReferralValtaRaJob() {
    for ((context, eventData) in ReferralEventBus.eventFlow) {
        if (eventData is ReferredCourse) {
            // The start parameters are built for every referred course, but they are used only
            // when `isSelectCourse` is true.
            val startParams = VelviRaStartParams(eventData.courseId, false)
            if (eventData.isSelectCourse)
                // Both course branches cast the context without a null or type check, so the first
                // element must be a `Context` here.
                VelviRaActivity.start(context as Context, startParams)
            else
                PassesActivity.start(context as Context)
        }

        if (eventData is ReferralModule) {
            val deeplink = "testbook://tbapp/referral"
            val bundle = Bundle()

            // The referral deeplink is passed to the dashboard as a string extra under this key,
            // not as intent data.
            bundle.putString("handle_drawer_page_navigation", deeplink)
            // Only this branch skips a null context before casting.
            if (context != null) {
                DashboardActivity.start(context as Context, bundle)
            }
        }
    }
}
