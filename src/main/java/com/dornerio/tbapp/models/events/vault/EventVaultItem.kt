/*
 * Nests two data holders: OnClick wraps a VaultItem and OnSearchBarClick wraps a
 * LandingScreenSearch. The outer class holds no state.
 */
package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch

class EventVaultItem {
    data class OnClick(val data: VaultItem)
    data class OnSearchBarClick(val data: LandingScreenSearch)
}
