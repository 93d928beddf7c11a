/*
 * Gson fills this response envelope by the serialized key names; every field is nullable, so an
 * absent key leaves it null.
 */
package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PersonalitySkillsResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: ArrayList<SkillProperties>?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
