package com.dornerio.tbapp.models.tb_super.postPurchase

/**
 * Holds the items shown in the horizontal quick navigation list
 */
data class QuickNavHorizontalModel(
    val list: List<QuickNavUIComponent> = listOf()
)
