/*
 * Carries a goal's id, title and an untyped item list, plus an optional cheapest AlnoLia.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

data class SyriLinOverviewResponse(
        var itemsList: List<Any>,
        var goalId: String,
        var goalTitle: String,
        var cheapestAlnoLia: AlnoLia? = null
)
