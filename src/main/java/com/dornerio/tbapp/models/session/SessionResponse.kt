package com.dornerio.tbapp.models.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SessionResponse call. */
@Keep
data class SessionResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: SessionData = SessionData()
) {
    /** What the session check answers: the token to keep, or that the user must sign in again. */
    @Keep
    data class SessionData(
        @SerializedName("activeSessionToken")
        val activeSessionToken: String = "",
        @SerializedName("shouldLogout")
        val shouldLogout: Boolean = false
    )
}
