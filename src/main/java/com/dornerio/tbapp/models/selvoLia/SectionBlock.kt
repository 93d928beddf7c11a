/*
 * Minimal section reference holding only a nullable id and name.
 */
package com.dornerio.tbapp.models.selvoLia

data class SectionBlock(
    val id: String?,
    val name: String?
)
