/*
 * Holds only the classId value Gson reads from a JSON object.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class GroupId(
    @SerializedName("classId")
    val classId: String
)
