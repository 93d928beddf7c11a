package com.dornerio.tbapp.models.tb_super.postPurchase

/** A horizontal row of category chips. */
data class CategoryItemHorizontal(
    var categories: MutableList<CategoryItem> = ArrayList()
)
