package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/** Opens the answer editor for a doubt. */
data class AddAnswerActivityParams(
    val doubtBundle: DoubtBundle
)
