/*
 * Database value listener that reads a masterclass promotion and hands it, together with its wt
 * field and the caller's callback, to the repo's promo timer.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion

class PromotionListener (
    private val callback: (MasterclassPromotion?) -> Unit,
    private val repo: LivePollingRepo
) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        callback(null)     // call callback with null promo
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // When the snapshot is empty, promo is null and the callback is never invoked, unlike the
        // cancelled case, which reports null.
        val promo = snapshot.getValue(MasterclassPromotion::class.java)
        promo?.let {
            repo.startPromoTimerBridge(it, it.wt, callback)
        }
    }
}
