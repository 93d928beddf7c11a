package com.dornerio.tbapp.models.blockedDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.google.gson.annotations.SerializedName

/** Reply of the account reset-block call. */
@Keep
data class PostUserBlockedResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data
) {
    /** The notice the blocking screen shows next, as in the login reply of a blocked account. */
    @Keep
    data class Data(
        @SerializedName("markupData")
        val markupData: BlockedUserDetails.MarkupData?
    )
}
