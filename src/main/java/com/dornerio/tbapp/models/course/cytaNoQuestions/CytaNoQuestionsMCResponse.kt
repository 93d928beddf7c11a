package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CytaNoQuestionsMCResponse call. */
@Keep
data class CytaNoQuestionsMCResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
