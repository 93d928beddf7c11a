package com.dornerio.tbapp.models.ixbeVex.firebase

/** The id of a message pinned in a class chat, and what happened to the pin (added, changed, moved, removed). */
data class PinnedMessage(
    val messageId: String
) {
    var operation: String = ""
}
