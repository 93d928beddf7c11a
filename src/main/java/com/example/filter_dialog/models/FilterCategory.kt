/*
 * One filter category with its type and selection flag. Gson reads its items from the JSON key
 * "items".
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterCategory(
    @SerializedName("items")
    val filterItems: List<FilterItem>,
    val type: String,
    var isSelected: Boolean = false
)
