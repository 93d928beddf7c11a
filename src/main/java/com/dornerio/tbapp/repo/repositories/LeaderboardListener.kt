/*
 * Firebase Realtime Database value listener that converts each snapshot into an LB leaderboard
 * object and passes it to a result callback.
 */
package com.dornerio.tbapp.repo.repositories

import app.util2.ResultCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB

class LeaderboardListener (
    private val callback: ResultCallback<LB>
) : ValueEventListener {

    /**
     * Cancellation is ignored, so the callback hears nothing when the read fails.
     */
    override fun onCancelled(error: DatabaseError) {

    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // This is null for an empty snapshot, and then no callback is made.
        val bStats = snapshot.getValue(LB::class.java)
        bStats?.let {
            callback.onSuccess(it)            // callback for success
        }
    }
}
