package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server reply of a notification delete. [deletePosition] is not sent by the server: the
 * repository sets it to the list row the deleted notification had.
 */
@Keep
data class NotificationDeleteResponse(
    @SerializedName("success")
    val success: Boolean? = null
) {
    var deletePosition: Int = -1
}
