package com.dornerio.tbapp.models.ixbeVex.firebase

/** A member of a class chat (its id in the chat database). */
data class UserId(
    val id: String?
)
