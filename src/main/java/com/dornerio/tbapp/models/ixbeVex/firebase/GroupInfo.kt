package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/**
 * The info node of a class chat: whether chat is on (status 1), the class state (broadcasting,
 * finished), whether it is live, and how many users and admins it has. startChat is set on the
 * device once the chat is shown.
 */
@Keep
data class GroupInfo(
    var status: Int? = null,
    var classStatus: String? = null,
    var isLive: Boolean? = null,
    var userCount: Int? = null,
    var adminCount: Int? = null
) {
    var startChat: Boolean = false
}
