package com.dornerio.tbapp.models.savedItems.vault

/** The grid of vault sections (saved lessons, questions, notes...). */
data class VaultGridParent(
    val list: List<Any>,
    val id: String = "vaultGrid"
)
