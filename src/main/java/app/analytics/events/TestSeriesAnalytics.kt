/*
 * Reports a click on a test series item as a ProductClickedEvent through Analytics. It fills an
 * AnalyticsEventBuilder3 from the item's details, its position in the list and the screen name
 * given at construction.
 */
package app.analytics.events

import android.content.Context
import analytics.attributes.AnalyticsEventBuilder3
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries

class TestSeriesAnalytics(private val screen: String) {

    private fun sendAnalytics(data: AnalyticsEventBuilder3, context: Context) {
        Analytics.trackEvent(ProductClickedEvent(data), context)
    }

    fun trackTestSeriesClick(testSeries: TestSeries, position: Int, context: Context) {
        val eventBuilder = AnalyticsEventBuilder3()
        eventBuilder.setProductName(testSeries.details.name)
        eventBuilder.setProductType("TestSeries")
        eventBuilder.setProductId(testSeries.details.id)
        eventBuilder.setPosition(position)
        eventBuilder.setScreen(screen)
        // The list name is fixed, so every click sent from this class is filed under the same
        // list, whatever the screen.
        eventBuilder.setListName("TestSeriesSuggestions");
        sendAnalytics(eventBuilder, context)
    }
}
