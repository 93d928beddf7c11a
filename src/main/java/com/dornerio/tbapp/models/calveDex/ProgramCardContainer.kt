package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.viewType.SkillBookNow

/** A block of programme categories (horizontal) and programmes (vertical). */
data class ProgramCardContainer(
    var categories: List<Any>? = null,
    var programs: List<Any>? = null,
    var bookNow: SkillBookNow? = null
)
