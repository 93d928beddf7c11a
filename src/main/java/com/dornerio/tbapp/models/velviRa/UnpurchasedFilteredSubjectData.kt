package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "data" of the filtered-subjects reply: the course's sections. */
@Keep
data class UnpurchasedFilteredSubjectData(
    @SerializedName("sections")
    val sections: List<UnpurchasedFilteredSubjectSections?>? = null
)
