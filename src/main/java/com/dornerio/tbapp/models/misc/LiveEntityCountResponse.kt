/*
 * Response wrapper pairing a LiveEntityCount payload with success, message and current-time
 * strings.
 */
package com.dornerio.tbapp.models.misc

data class LiveEntityCountResponse(
    val success: String,
    val data: LiveEntityCount,
    val message: String,
    val curTime: String
)
