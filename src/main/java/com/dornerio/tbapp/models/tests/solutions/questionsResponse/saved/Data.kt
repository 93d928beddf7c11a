/*
 * Gson model that holds the nullable list of question ids read from the JSON field "qids".
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data (

	@SerializedName("qids") var qids : ArrayList<String>?
)
