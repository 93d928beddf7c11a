package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import bg.c_2

/**
 * Every field is nullable, so a key missing from the response leaves null. Id reads from "_id",
 * and mobileVerified is a String, not Boolean.
 */
@Keep
data class UserDetailsData(
    @c_2("confirm")
    var confirm: Confirm?,
    @c_2("createdOn")
    var createdOn: String?,
    @c_2("dob")
    var dob: String?,
    @c_2("email")
    var email: String?,
    @c_2("gender")
    var gender: String?,
    @c_2("globalPassExpiry")
    var globalPassExpiry: GlobalPassExpiry?,
    @c_2("_id")
    var id: String?,
    @c_2("image")
    var image: String?,
    @c_2("isPaidUser")
    var isPaidUser: Boolean?,
    @c_2("location")
    var location: Location?,
    @c_2("meta")
    var meta: Meta?,
    @c_2("mobileVerified")
    var mobileVerified: String?,
    @c_2("mobile")
    var mobile: String?,
    @c_2("name")
    var name: String?,
    @c_2("username")
    var username: String?
)
