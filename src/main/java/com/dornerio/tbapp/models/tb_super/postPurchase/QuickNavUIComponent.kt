/*
 * Describes one quick navigation entry by type, goal and display values; liveDot defaults to
 * false.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

data class QuickNavUIComponent(
    val type: QuickNavEnum,
    val goalId: String,
    val goalName: String,
    val title: Int,
    val img: Int,
    val bgColor: Int,
    val liveDot: Boolean = false
)
