package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The sections of a course with their modules, keyed by section id, and the server time. */
@Keep
data class Sections(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("modules")
        val modules: Map<String, ModuleObject>?
    )
}
