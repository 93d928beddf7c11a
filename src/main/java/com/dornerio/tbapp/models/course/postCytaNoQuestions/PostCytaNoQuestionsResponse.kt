/*
 * Gson model of a reply that holds a time string, a message string and a success flag.
 */
package com.dornerio.tbapp.models.course.postCytaNoQuestions


import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PostCytaNoQuestionsResponse(
    @SerializedName("curTime") var curTime: String,
    @SerializedName("message") var message: String,
    @SerializedName("success") var success: Boolean
) {
    /**
     * Declared outside the constructor, so it is excluded from equals and hashCode. It stays null
     * unless it is assigned or filled from JSON.
     */
    var questionsResponses: ArrayList<Response>? = null
}
