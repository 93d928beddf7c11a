/*
 * Wraps a funnel-event lambda in a class whose onFunnelEvent method simply invokes it with the
 * event.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

class FunnelCallback (
    private val callback: (PrinoVexFunnelAttributes) -> Unit
) {

    fun onFunnelEvent(it: PrinoVexFunnelAttributes) {
        callback(it)
    }

}
