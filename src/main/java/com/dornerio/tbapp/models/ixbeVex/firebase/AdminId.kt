package com.dornerio.tbapp.models.ixbeVex.firebase

/** An admin of a class chat (its id in the chat database). */
data class AdminId(
    val id: String?
)
