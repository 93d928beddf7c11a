/*
 * Describes a test-series click for WebEngage and Branch. It holds only the SubjectEventBuilder
 * argument and overrides no Bundle method. getAttributes rebuilds a map from six of its fields on
 * each call, and getMixPanelAttributes returns that same map cast to String keys.
 */
package com.dornerio.tbapp.analytics.analytics_events

import analytics.attributes.SubjectEventBuilder
import com.dornerio.tbapp.analytics.Analytics

class ZaltetiaTestSeriesClickedEvent (
        attributes: SubjectEventBuilder

) : AnalyticsEvent() {

    private var eventAttributes: SubjectEventBuilder = SubjectEventBuilder()

    override fun getEventName(): String {
            return EVENT_NAME
        }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.WEB_ENGAGE || name == Analytics.ServicesName.BRANCH
    }

    override fun getAttributes(): HashMap<*, *>? {
            eventMap = HashMap()
            addAttribute(PRODUCT_ID, eventAttributes.productID)
            addAttribute(PRODUCT_NAME, eventAttributes.productName)
            addAttribute(SCREEN, eventAttributes.screen)
            addAttribute(IS_PAID, eventAttributes.isPaid)
            addAttribute(TEST_SERIES_NAME, eventAttributes.testSeriesName)
            addAttribute(TEST_SERIES_ID, eventAttributes.testSeriesID)
            return eventMap
        }

    /**
     * Inside a member function the constructor parameter named attributes is out of scope, so this
     * name resolves to getAttributes() and rebuilds the map on each call.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> {
            return attributes as HashMap<String, Any>
        }

    init {
        eventAttributes = attributes
    }

    companion object {
        const val EVENT_NAME = "zaltetia_test_series_clicked"
        const val PRODUCT_ID = "productID"
        const val PRODUCT_NAME = "productName"
        const val SCREEN = "screen"
        const val IS_PAID = "isPaid"
        const val TEST_SERIES_NAME = "testSeriesName"
        const val TEST_SERIES_ID = "testSeriesID"
    }
}
