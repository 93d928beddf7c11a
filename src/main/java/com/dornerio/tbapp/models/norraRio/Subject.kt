/*
 * Gson model mapping the count, id and title JSON keys; every field is nullable, only count can be
 * reassigned, and @Keep retains the class.
 */
package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
