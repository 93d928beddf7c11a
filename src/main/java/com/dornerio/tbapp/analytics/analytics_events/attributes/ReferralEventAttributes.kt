/*
 * Mutable holder for sid, pageType, client and source, each starting empty and set after
 * construction.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ReferralEventAttributes() {
    var sid: String = ""
    var pageType: String = ""
    var client: String = ""
    var source: String = ""
}
