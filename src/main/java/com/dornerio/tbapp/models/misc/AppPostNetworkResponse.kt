package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

/**
 * The server's reply to a doubt action (vote, delete, report...). The repository marks it with the
 * item acted on and the action, so the screen can update that row.
 */
@Keep
class AppPostNetworkResponse {
    @Transient
    var doubtItem: DoubtItemViewType? = null

    @Transient
    var action: String = ""
}
