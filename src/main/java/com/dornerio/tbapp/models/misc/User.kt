package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The author of a doubt, answer or comment; query is the text typed when mentioning a user and
 * queryEndPosition where that text ends in the description.
 */
@Keep
data class User(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String? = null,
    var query: String = "",
    var queryEndPosition: Int = 0
)
