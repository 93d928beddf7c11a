/*
 * Gson model holding the nullable email and mobile entries under those JSON keys.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Confirm(
    @SerializedName("email")
    var email: Email?,
    @SerializedName("mobile")
    var mobile: Mobile?
)
