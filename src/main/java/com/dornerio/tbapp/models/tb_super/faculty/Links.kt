package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An educator's social pages, as the profile card links them; each is absent when not given. */
@Keep
data class Links(
    @SerializedName("telegram")
    val telegram: String? = null,
    @SerializedName("twitter")
    val twitter: String? = null,
    @SerializedName("youtube")
    val youtube: String? = null
)
