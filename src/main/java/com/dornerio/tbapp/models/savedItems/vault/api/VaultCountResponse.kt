/*
 * Immutable response model holding the server time, a message, a success flag and a list of vault
 * item counts, all nullable.
 */
package com.dornerio.tbapp.models.savedItems.vault.api

import androidx.annotation.Keep

import com.dornerio.tbapp.models.events.EventVaultItemsCount

import java.util.ArrayList

@Keep
data class VaultCountResponse(
    val curTime: String?,
    val data: ArrayList<EventVaultItemsCount.VaultItemCount>?,
    val message: String?,
    val success: Boolean?
)
