/*
 * Passes funnel events to the repo's current funnel listener and discards them while that listener
 * is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

class FunnelForwarder (
    private val repo: LivePollingRepo
) {

    fun onFunnelEvent(it: PrinoVexFunnelAttributes) {
        repo.funnelListener?.accept(it)
    }

}
