package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

/**
 * The event-bus request to buy a test series; BasePaymentActivity starts the payment for it. The
 * name is the one BasePaymentActivity's handler gives the event type.
 */
data class VideoDownloadViewModel(val testSeries: TestSeries)
