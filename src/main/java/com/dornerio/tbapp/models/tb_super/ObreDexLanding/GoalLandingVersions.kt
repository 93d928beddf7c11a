/*
 * The versions list defaults to null, so readers must handle its absence.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class GoalLandingVersions(
    var versions:ArrayList<GoalLandingVersionToShowData>? = null
)
