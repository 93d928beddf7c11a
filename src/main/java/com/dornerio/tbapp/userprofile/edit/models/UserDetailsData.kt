/*
 * Gson model of one user's profile record, nested inside UserDetails under the "data" key.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserDetailsData(
    @SerializedName("confirm")
    var confirm: Confirm?,
    @SerializedName("createdOn")
    var createdOn: String?,
    @SerializedName("dob")
    var dob: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("globalPassExpiry")
    var globalPassExpiry: GlobalPassExpiry?,
    @SerializedName("_id")
    var id: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("isPaidUser")
    var isPaidUser: Boolean?,
    @SerializedName("location")
    var location: Location?,
    @SerializedName("meta")
    var meta: Meta?,
    @SerializedName("mobileVerified")
    var mobileVerified: String?,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("username")
    var username: String?
)
