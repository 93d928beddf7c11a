/*
 * Nests two data holders: one carries a type string, the other DeleteItemData.
 */
package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.DeleteItemData

class EventSavedSavedItem {
    data class OnBackPageRefresh(val type: String)
    data class OnDeleteClick(val data: DeleteItemData)
}
