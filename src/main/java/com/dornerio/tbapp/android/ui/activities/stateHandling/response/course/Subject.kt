/*
 * Carries one id and name pair from a ClassProperties subjects list.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subject(

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("name")
	val name: String?
)
