/*
 * Gson model of a custom group reply: the "data" key maps into customGroupData, next to status
 * fields.
 */
package com.dornerio.tbapp.models.customGroups.singleGroup

import com.google.gson.annotations.SerializedName

data class CustomGroupResponse(

	@SerializedName("curTime")
	val curTime: String,

	@SerializedName("data")
	val customGroupData: CustomGroupData,

	@SerializedName("message")
	val message: String,

	@SerializedName("success")
	val success: Boolean
)
