package com.dornerio.tbapp.models.masterclassmodule.remind

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server reply of the RemindMeModel call: whether it succeeded and, in details, whether the
 * reminder is now set.
 */
@Keep
data class RemindMeModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("details")
    val details: RemindMeDetails = RemindMeDetails()
)

/** details of a reminder reply: reminderFlag is true when the reminder is set. */
@Keep
data class RemindMeDetails(
    @SerializedName("reminderFlag")
    val reminderFlag: Boolean = false
)
