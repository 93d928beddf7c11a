/*
 * Mutable holder of nine string attributes, each starting empty, so a field left unset reads as a
 * blank string, not null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class VideoDownloadedEventAttributes {
    var entityId: String = ""
    var productId: String = ""
    var type: String = ""
    var screen: String = ""
    var clickText: String = ""
    var productType: String = ""
    var target: String = ""
    var productName: String = ""
    var entityName: String = ""
}
