package com.dornerio.tbapp.models.savedItems.vault

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/** A tile of the saved items screen: its name, a line of detail (such as a count), what it opens and its icon. */
@Keep
data class VaultItem(
    val itemName: String,
    val itemDetails: String?,
    val itemType: ItemType,
    @DrawableRes val itemIcon: Int
)
