package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PracticeReattemptResponse call. */
@Keep
data class PracticeReattemptResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
