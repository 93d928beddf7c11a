package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import ie.b_2
import ie.j

class PromotionListener (
    private val callback: (MasterclassPromotion?) -> Unit,
    private val repo: LivePollingRepo
) : j {

    /**
     * A read error is reported as a null promotion, the same as having none.
     */
    override fun a(error: b_2) {
        callback(null)     // call callback with null promo
    }

    /**
     * An empty snapshot starts no timer and never invokes the callback; otherwise the repo times
     * the promotion using its wt field.
     */
    override fun b(snapshot: DataSnapshot) {
        val promo = snapshot.getValue(MasterclassPromotion::class.java)
        promo?.let {
            repo.startPromoTimerBridge(it, it.wt, callback)
        }
    }
}
