package com.dornerio.tbapp.models.customGroups.singleGroup

import serialization.JsonField

/**
 * The group payload arrives under the "data" key; success, message and curTime come alongside it.
 */
data class CustomGroupResponse(

	@JsonField("curTime")
	val curTime: String,

	@JsonField("data")
	val customGroupData: CustomGroupData,

	@JsonField("message")
	val message: String,

	@JsonField("success")
	val success: Boolean
)
