package com.dornerio.tbapp.repo.repositories

import app.util2.ResultCallback
import com.google.firebase.database.DataSnapshot
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import ie.b_2
import ie.j

class LeaderboardListener (
    private val callback: ResultCallback<LB>
) : j {

    override fun a(error: b_2) {

    }

    /**
     * A snapshot that maps to null is dropped, so the callback only ever sees a non-null LB.
     */
    override fun b(snapshot: DataSnapshot) {
        val bStats = snapshot.getValue(LB::class.java)
        bStats?.let {
            callback.onSuccess(it)            // callback for success
        }
    }
}
