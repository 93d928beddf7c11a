package com.dornerio.tbapp.models.tb_super.goalpage

/**
 * Title and headings for a goal; showEntirePrice is mutable and starts false.
 */
data class GoalMetaProperties(
    val title: String,
    val heading: String,
    val subHeading: String,
    var showEntirePrice: Boolean = false,
)
