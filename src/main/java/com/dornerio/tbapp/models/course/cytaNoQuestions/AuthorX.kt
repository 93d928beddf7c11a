package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.google.gson.annotations.SerializedName

/**
 * The id and on fields take their JSON keys from the SerializedName annotations.
 */
data class AuthorX(
    @SerializedName("id")
    var id: Int,
    @SerializedName("on")
    var on: String
)
