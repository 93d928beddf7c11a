package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target's overview page; the previous year paper screen reads its title. */
@Keep
data class ExamOverviewResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val overViewData: OverViewData
) {
    @Keep
    data class OverViewData(
        @SerializedName("overView")
        val overView: OverView
    )

    @Keep
    data class OverView(
        @SerializedName("title")
        val title: String?
    )
}
