package com.dornerio.tbapp.models.search

import bg.c_2

/**
 * Both fields are nullable, so an item with no id or title is still built.
 */
data class SpecificExamsItem(

	@c_2("id")
	val id: String?,

	@c_2("title")
	val title: String?
)
