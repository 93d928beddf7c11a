package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A target found by the previous-year paper search, with the fields the search asks for.
 */
@Keep
data class Target(
    @SerializedName("_id") val id: String?,
    @SerializedName("stage") val stage: String?,
    @SerializedName("properties") val properties: com.dornerio.tbapp.models.common.pyp.Target.Properties?,
    @SerializedName("stats") val stats: com.dornerio.tbapp.models.common.pyp.Target.Stats?
)
