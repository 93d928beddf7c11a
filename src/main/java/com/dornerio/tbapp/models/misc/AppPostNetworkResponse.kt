package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

/**
 * The server's reply to a doubt action (vote, delete, report...). The repository marks it with the
 * item acted on and the action, so the screen can update that row.
 */
@Keep
class AppPostNetworkResponse {
    /** The server's message about the action, e.g. "Answer successfully updated". */
    @SerializedName("message")
    var message: String? = null

    @Transient
    var doubtItem: DoubtItemViewType? = null

    @Transient
    var action: String = ""
}
