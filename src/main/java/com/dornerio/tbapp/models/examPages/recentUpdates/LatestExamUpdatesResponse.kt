/*
 * Wraps the recent child pages in a data object beside a success flag, matched to JSON keys by
 * SerializedName.
 */
package com.dornerio.tbapp.models.examPages.recentUpdates

import androidx.annotation.Keep
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import com.google.gson.annotations.SerializedName

/** The exam's recently updated child pages. */
@Keep
data class LatestExamUpdatesResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * childPages is nullable, so a reply without that key leaves it null.
     */
    @Keep
    data class Data(
        @SerializedName("childPages")
        val childPages: List<ChildPage>?
    )
}
