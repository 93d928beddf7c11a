/*
 * Holds one nullable title, required at construction, that callers may reassign.
 */
package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

@Keep
data class CalveDexTechnologiesTaughtTitleItemData(
        var title: String?
)
