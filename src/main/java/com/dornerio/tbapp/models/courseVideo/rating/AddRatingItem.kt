/*
 * Carries one rating for a module and product, and defaults its type fields to video entities.
 */
package com.dornerio.tbapp.models.courseVideo.rating

data class AddRatingItem(
        val moduleId: String, val productId: String, val rating: Int,
        val type: String = "Video", val innerType: String = "Video",
        val collection: String = "entities", val entityName: String,
)
