/*
 * Carries the single url from a free-product order reply's data object.
 */
package com.dornerio.tbapp.models.payment

data class FreeProductOrderDetails(
    val url: String
)
