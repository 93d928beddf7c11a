package com.dornerio.tbapp.models.savedItems

/** The date heading above the items saved in one period. */
data class SavedItemDateTitle(
    val dateRangeList: String
) {
    val date: String get() = dateRangeList
}
