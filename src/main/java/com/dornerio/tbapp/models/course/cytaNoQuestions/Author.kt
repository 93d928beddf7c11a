package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.google.gson.annotations.SerializedName

/**
 * The on field's JSON key is bound through the SerializedName annotation.
 */
data class Author(
    @SerializedName("on")
    var on: String
)
