/*
 * Gson reads each element of the response's data list into this class; title, description and tag
 * are nullable strings.
 */
package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SkillProperties(
  @SerializedName("title")
  var title: String?,
  @SerializedName("description")
  var description: String?,
  @SerializedName("tag")
  var tag: String?,
)
