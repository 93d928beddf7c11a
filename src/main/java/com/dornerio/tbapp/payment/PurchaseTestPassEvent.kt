/*
 * Event carrying a test pass together with an item id and type.
 */
package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.passes.TBPass

data class PurchaseTestPassEvent(val testPass: TBPass, val itemId: String, val itemType: String)
