/*
 * Mutable selectable category entry with its position, name and selection state.
 */
package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep

@Keep
data class CategoryItem(
    var pos: Int,
    var name: String,
    var isSelected: Boolean
)
