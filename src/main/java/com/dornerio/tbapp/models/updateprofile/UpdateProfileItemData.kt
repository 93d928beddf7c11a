/*
 * Keeps an unavailable-data flag together with a list of strings.
 */
package com.dornerio.tbapp.models.updateprofile

import androidx.annotation.Keep

@Keep
data class UpdateProfileItemData(
    var isDataUnavailable: Boolean = false,
    val unavailableDataList: List<String>
)
