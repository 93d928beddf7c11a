package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.google.gson.annotations.SerializedName

/** Server reply of the SylaLiaResponse call. */
@Keep
data class SylaLiaResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The promotional lessons asked for. */
    @Keep
    data class Data(
        @SerializedName("lessons")
        val lessons: List<Lesson>? = null
    )
}
