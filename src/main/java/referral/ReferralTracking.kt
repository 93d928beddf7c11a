package referral

import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ReferralVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes

/**
 * Analytics of the post-payment referral screen.
 */
object ReferralTracking {

    /**
     * Records a referral page visit for the post-payment screen of a select course purchase, as
     * the select pages record theirs. The visit event goes to Firebase only, which needs no
     * context.
     */
    fun trackSelectPurchase(courseId: String) {
        val attributes = ReferralEventAttributes()
        attributes.sid = AppPreferences.getStudent()?._id ?: ""
        attributes.pageType = "selectPostPurchase"
        attributes.client = "tbApp"
        attributes.source = courseId
        Analytics.trackEvent(ReferralVisitEvent(attributes), null)
    }
}
