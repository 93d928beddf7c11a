/*
 * Carries one instructor entry from a ClassProperties instructors list: id, name and short and
 * full biography text, each nullable.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Instructor(

	@field:SerializedName("fullBio")
	val fullBio: String?,

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("shortBio")
	val shortBio: String?
)
