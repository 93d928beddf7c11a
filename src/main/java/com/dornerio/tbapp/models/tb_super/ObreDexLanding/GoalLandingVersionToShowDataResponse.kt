/*
 * Top-level wrapper that holds a success flag and a non-null GoalLandingVersions payload.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class GoalLandingVersionToShowDataResponse(
    var success:Boolean,
    var data:GoalLandingVersions
)
