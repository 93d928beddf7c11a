/*
 * Nullable district, pincode and state strings from JSON; the pincode is held as text, not as a
 * number.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
    @SerializedName("districtName")
    var districtName: String?,
    @SerializedName("pincode")
    var pincode: String?,
    @SerializedName("stateName")
    var stateName: String?
)
