/*
 * Wraps the single group id used to select a group.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

@Keep
data class SelectGroupRequest (
    var groupId: String = ""
)
