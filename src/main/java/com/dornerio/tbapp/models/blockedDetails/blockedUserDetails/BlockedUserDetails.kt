/*
 * Gson reads the blocked-account login reply into nested records: the success flag wraps Data,
 * which holds the LoginState and, when the server sends it, a MarkupData notice.
 * PostUserBlockedResponse reuses the same MarkupData for the reset-block reply.
 */
package com.dornerio.tbapp.models.blockedDetails.blockedUserDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Login reply of a blocked account: why and until when it is blocked. */
@Keep
data class BlockedUserDetails(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * markupData defaults to null, so Kotlin callers can build Data from the login state alone.
     */
    @Keep
    data class Data(
        @SerializedName("loginState")
        val loginState: LoginState?,
        @SerializedName("markupData")
        val markupData: MarkupData? = null
    )

    /**
     * Every field is nullable, so a missing key reads as null. selfUnblockAt stays the server's
     * string and is not parsed here.
     */
    @Keep
    data class LoginState(
        @SerializedName("sid")
        val sid: String?,
        @SerializedName("blockedUser")
        val blockedUser: Boolean?,
        @SerializedName("firstTimeBlocked")
        val firstTimeBlocked: Boolean?,
        @SerializedName("selfUnblockAt")
        val selfUnblockAt: String?,
        @SerializedName("selfUnblockWait")
        val selfUnblockWait: Boolean?
    )

    /**
     * The notice's texts: title, description, icon and the submit button's label.
     */
    @Keep
    data class MarkupData(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("submitText")
        val submitText: String?
    )
}
