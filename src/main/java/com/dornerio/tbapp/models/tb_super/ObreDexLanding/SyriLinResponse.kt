/*
 * Groups a goal page's content as untyped item lists, which readers must cast, alongside the
 * goal's title and id.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * The position, enrolled items, filters and cheapest AlnoLia all default to null.
 */
data class SyriLinResponse(
    var itemsList: MutableList<Any>,
    var goalTitle: String,
    var goalId: String,
    var index: Int? = null,
    var enrolledCourseItemsList: MutableList<Any>? = null,
    var pageComponentFiltersList: List<Any>? = null,
    var cheapestAlnoLia: AlnoLia? = null
)
