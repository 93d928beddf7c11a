package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PageSuggestionResponse call: which page to show first, and for which ids. */
@Keep
data class PageSuggestionResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("pageInfo")
        val pageInfo: PageInfo = PageInfo()
    )

    @Keep
    data class PageInfo(
        @SerializedName("page")
        val page: String = "",
        @SerializedName("ids")
        val ids: List<String> = emptyList()
    )
}
