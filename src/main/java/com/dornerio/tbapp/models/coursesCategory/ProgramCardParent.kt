package com.dornerio.tbapp.models.coursesCategory

/** A row of program cards: the programs are shown as one horizontal list. */
data class ProgramCardParent(
    val programList: List<Any> = emptyList()
)
