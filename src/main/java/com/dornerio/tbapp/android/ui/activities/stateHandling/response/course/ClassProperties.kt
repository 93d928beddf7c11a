/*
 * Holds a course's class details as Gson reads them from a response: class type, instructors,
 * subjects, language and seat text, a discussion link and a tag flag.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testbookSelect.response.ClassType

/**
 * Keep stops shrinking from renaming fields that Gson fills by reflection; each field is nullable
 * because keys absent from the JSON stay null.
 */
@Keep
data class ClassProperties(

	@field:SerializedName("classType")
	val classType: ClassType?,

	@field:SerializedName("instructors")
	val instructors: List<Instructor?>?,

	@field:SerializedName("languageInfo")
	val languageInfo: String?,

	@field:SerializedName("languagesInfo")
	val languagesInfo: String?,

	@field:SerializedName("privateDiscussionUrl")
	val privateDiscussionUrl: String?,

	@field:SerializedName("seatsAvailInfo")
	val seatsAvailInfo: String?,

	@field:SerializedName("seatsAvailsInfo")
	val seatsAvailsInfo: String?,

	@field:SerializedName("showIxbeVexTag")
	val showIxbeVexTag: Boolean?,

	@field:SerializedName("subjects")
	val subjects: List<Subject?>?
)
