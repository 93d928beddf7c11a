package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One section (subject) of a course's curriculum, as the filtered-subjects reply lists it. */
@Keep
data class UnpurchasedFilteredSubjectSections(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("metadata")
    val metadata: Metadata? = null
)
