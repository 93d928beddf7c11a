package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/** Opens a draft doubt with its similar doubts. */
data class DraftDoubtActivityParams(
    val doubtBundle: DoubtBundle
)
