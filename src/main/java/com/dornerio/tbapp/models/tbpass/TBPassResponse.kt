package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.annotations.SerializedName

/** Server reply of the TBPassResponse call. */
@Keep
data class TBPassResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data = Data()
) {
    /** The student's current pass (the same key as EventGsonTBPass reads from this endpoint). */
    @Keep
    class Data {
        @SerializedName("currentPass")
        lateinit var currLearningPass: Student.TBPassMeta
    }
}
