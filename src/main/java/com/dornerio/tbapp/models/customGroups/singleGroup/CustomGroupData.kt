package com.dornerio.tbapp.models.customGroups.singleGroup

import com.google.gson.JsonObject
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Group
import serialization.JsonField

/**
 * Each property maps to the JSON key named in its JsonField annotation; "labels" is kept as the
 * raw parsed JSON value.
 */
data class CustomGroupData(

	@JsonField("classes")
	val classes: List<Course>,

	@JsonField("group")
	val group: Group,

	@JsonField("labels")
	val labels: JsonObject
)
