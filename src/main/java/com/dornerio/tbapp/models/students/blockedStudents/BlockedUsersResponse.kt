package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the blocked students list. */
@Keep
data class BlockedUsersResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
