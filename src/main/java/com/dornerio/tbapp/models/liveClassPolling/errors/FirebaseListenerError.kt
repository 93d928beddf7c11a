package com.dornerio.tbapp.models.liveClassPolling.errors

/** The live poll listener failed. */
data class FirebaseListenerError(
    val errorMsg: String?,
    val qid: String? = null
)
