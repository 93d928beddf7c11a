package com.dornerio.tbapp.models.dnd.tag

/** A group of tags ("RELATED" or "SUGGESTION") offered for a doubt. */
data class DoubtTags(
    val tags: ArrayList<DorlaVia>?,
    val type: String
)
