package com.dornerio.tbapp.models.testbookSelect.response

/** One instructor of a class, by name (the course cards show the first one). */
data class InstructorsItem(
    val name: String? = null
)
