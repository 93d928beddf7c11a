/*
 * One filter option, whose parent id list may be null. Its selection, count and search fields are
 * mutable and default to false, 0 and empty.
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep

@Keep
data class FilterItem(
    val _id: String,
    val count: Int,
    val name: String,
    val parId: List<String>?,
    var type: String,
    var isSelected: Boolean = false,
    var selectionCount: Int = 0,
    var searchedText: String = ""
)
