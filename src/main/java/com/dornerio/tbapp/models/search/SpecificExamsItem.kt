/*
 * Maps an exam's JSON id and title, and both are nullable.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class SpecificExamsItem(

	@SerializedName("id")
	val id: String?,

	@SerializedName("title")
	val title: String?
)
