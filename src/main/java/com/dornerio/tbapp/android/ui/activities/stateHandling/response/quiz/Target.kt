/*
 * Gson model for one target entry, mapping its JSON id, primary flag and title.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.quiz

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Target(
	@SerializedName("_id") val id: String,
	@SerializedName("isPrimary") val isPrimary: Boolean,
	@SerializedName("title") val title: String
)
