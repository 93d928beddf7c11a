package com.dornerio.tbapp.models.tb_super.postPurchase

/** A category chip (subject, programme category) with its selection state. */
data class CategoryItem(
    val id: String,
    val title: String = "",
    var isSelected: Boolean = false,
    val label: String = "",
    val order: Int = 0,
    val count: Int = 0
)
