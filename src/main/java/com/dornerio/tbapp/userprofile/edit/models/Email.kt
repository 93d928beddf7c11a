/*
 * Gson model with a single nullable integer status, which is null when the key is absent.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Email(
    @SerializedName("status")
    var status: Int?
)
