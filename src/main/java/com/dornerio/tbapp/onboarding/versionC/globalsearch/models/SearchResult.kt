package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.Target
import com.google.gson.annotations.SerializedName

/** Result of the onboarding exam search: the matching targets and how many there are in all. */
@Keep
data class SearchResult(
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("results")
        val results: Results?,
        @SerializedName("totalCount")
        val totalCount: TotalCount?
    )

    @Keep
    data class Results(
        @SerializedName("targets")
        val targets: List<Target>?
    )

    @Keep
    data class TotalCount(
        @SerializedName("value")
        val value: Int?
    )
}
