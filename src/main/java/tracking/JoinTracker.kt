package tracking

import analytics.attributes.OrderDetailsState
import android.content.Context
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaEnrollNowEvent

/** Records a tap on a goal's "Join ZalteTia" button, as the goal landing page records its enroll taps. */
object JoinTracker {
    @JvmStatic
    fun trackJoinClick(goalId: String, goalTitle: String, screen: String, context: Context) {
        val orderDetails = OrderDetailsState().apply {
            orderStatus = goalId
            orderId = goalTitle
            orderDate = screen
        }
        Analytics.trackEvent(ZaltetiaEnrollNowEvent(orderDetails), context)
    }
}
