/*
 * Holds one optional image link, which is null when none is given.
 */
package com.dornerio.tbapp.models.velviRa

data class SupportImageItem(
        val imageLink: String? = null
)
