package com.dornerio.tbapp.models.examPages.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One child page of an exam, opened from its important links. */
@Keep
data class ImportantLinksResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean
) {
    @Keep
    data class Data(
        @SerializedName("childPage")
        val childPage: ChildPage?
    )
}
