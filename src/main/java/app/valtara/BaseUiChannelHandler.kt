/*
 * Reads (context, payload) pairs from BaseUiChannels.selectChannelFlow one by one and opens a
 * screen picked by the payload's runtime type. Deeplink banners and Target objects go through a
 * when, and pitch-course bundles and analytics events go through separate ifs after it. Payloads
 * of any other type are passed over, and handle keeps looping until the source yields no more
 * pairs.
 */
package app.valtara

import android.content.Context
import android.widget.Toast
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEventData
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.tests.SelectPitchCourseBundle
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.ui_kit.R

class BaseUiChannelHandler {

    suspend fun handle() {
        for (pair in BaseUiChannels.selectChannelFlow) {
            val context = pair.first
            val payload = pair.second
            when (payload) {
                is SelectBannerDeeplinkBundle -> {
                    if(context is Context) {
                        // Whitespace around the link is trimmed before it is turned into an
                        // intent, so "  x  " is passed on as "x".
                        val uriString = payload.deferredDeeplink.trim()
                        val pendingIntent = TestLauncher.buildNavigationIntent(uriString, context)
                        // Any Throwable from startActivity, such as no activity matching the
                        // intent, is caught and shown as a short toast, so one bad link does not
                        // end the loop.
                        try {
                            context.startActivity(pendingIntent)
                        } catch (e: Throwable) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                is Target -> {
                    if(context is Context) {
                        // Super targets also carry the goal title and id. Other targets open the
                        // same screen with only the id and title, and the title is null when
                        // properties is null.
                        if (payload.isSuper) {
                            IndividualYearWisePaperActivity.startWithGoal(
                                context,
                                payload.id,
                                payload.properties?.title,
                                isSuper = payload.isSuper,
                                goalTitle = payload.goalTitle,
                                goalId = payload.goalId
                            )
                        } else {
                            IndividualYearWisePaperActivity.start(
                                context,
                                payload.id,
                                payload.properties?.title
                            )
                        }
                    }
                }
            }
            if(payload is SelectPitchCourseBundle){
                val startParams = VelviRaStartParams(
                    courseId = payload.testId,
                    isCheckout = false,
                    promoCode = ""
                )
                // Unlike the branches above, context is cast here without a check, so senders of
                // this payload must put a Context first.
                VelviRaActivity.start(context as Context, startParams)
            }

            if(payload is AnalyticsEventData) {
                (context as? Context)?.let {
                    CAActivity.launch(it, payload)
                }
            }
        }
    }

}
