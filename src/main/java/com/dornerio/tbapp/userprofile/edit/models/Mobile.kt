/*
 * Same shape as Email: one nullable integer status under the "status" key.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Mobile(
    @SerializedName("status")
    var status: Int?
)
