package com.dornerio.tbapp.models.course.cytaNoInfo

/** A language a practice is offered in. */
data class Lang(
    val value: String
)
