/*
 * Gson model of a custom group's payload: the group itself, its courses, and labels kept as an
 * untyped JSON object.
 */
package com.dornerio.tbapp.models.customGroups.singleGroup

import com.google.gson.JsonObject
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Group
import com.google.gson.annotations.SerializedName

data class CustomGroupData(

	@SerializedName("classes")
	val classes: List<Course>,

	@SerializedName("group")
	val group: Group,

	@SerializedName("labels")
	val labels: JsonObject
)
