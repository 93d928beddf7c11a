package com.dornerio.tbapp.models.ixbeVex.firebase

/** A user muted in a class chat, and what happened to that entry (added, changed, moved, removed). */
data class MutedUser(
    val id: String
) {
    var operation: String? = null
}
