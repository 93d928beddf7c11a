package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation

/** Opens a list of doubts, optionally scoped to a goal. */
data class DoubtsActivityParams(
    val doubtBundle: DoubtsBundle,
    val doubtAnalysisInformation: DoubtsOnAnalysisResultInformation,
    val doubtGoalBundle: DoubtGoalBundle? = null,
    val isSuper: Boolean = false
)
