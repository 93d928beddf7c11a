/*
 * Mutable holder for a PDF-download event's seven string attributes; every one starts as an empty
 * string.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPdfDownloadedEventAttributes {
    var screen: String = ""
    var clickText: String = ""
    var target: String = ""
    var type: String = ""
    var entityName: String = ""
    var entityId: String = ""
    var label: String = ""
}
