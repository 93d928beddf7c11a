package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/**
 * A message of a live class chat as stored in the chat database. Every field has a default so the
 * database client can build it before filling it in.
 */
@Keep
data class Chat(
    var _id: String? = null,
    var userId: String? = null,
    var role: String? = null,
    var text: String? = null,
    var emoID: String? = null,
    var emojiUrl: String? = null,
    var dbtImg: String? = null,
    var operation: String? = null,
    var isBlocked: Boolean = false,
    var isReported: Boolean = false,
    var isDeleted: Boolean = false,
    var isHidden: Boolean = false,
    var showAsHidden: Boolean = false,
    var selfUser: Boolean = false,
    var key: String? = null,
    var messageId: String? = null,
    var emoUrl: String? = null,
    var userStatus: Boolean = false,
    var msgType: String? = null
) {
    // The chat repository names the emoji picture emoUrl and the own-message flag userStatus; the
    // screens read them as emojiUrl and selfUser.
    init {
        if (emoUrl != null) emojiUrl = emoUrl
        if (userStatus) selfUser = true
    }
}
