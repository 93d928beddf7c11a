/*
 * Gson model of nullable addedOn, assignmentId and expiry strings; the JSON key "_id" maps to the
 * id property.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalPassExpiry(
    @SerializedName("addedOn")
    var addedOn: String?,
    @SerializedName("assignmentId")
    var assignmentId: String?,
    @SerializedName("expiry")
    var expiry: String?,
    @SerializedName("_id")
    var id: String?
)
