package com.dornerio.tbapp.models.tb_super.postPurchase

/** A horizontal row of category chips (the repositories add CategoryItems; the holder's adapter takes any item). */
data class CategoryItemHorizontal(
    var categories: MutableList<Any> = ArrayList()
)
