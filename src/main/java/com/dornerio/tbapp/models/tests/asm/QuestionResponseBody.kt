package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body posted when answers are synced or the test is submitted: the task ("sync", "submit",
 * "sectionalSubmit", "resume", "offlineSync"), the current question as "s~<section>~q~<question>"
 * and the responses by question id.
 */
@Keep
class QuestionResponseBody {
    @SerializedName("currentQuestion")
    var currentQuestion: String? = null

    @SerializedName("task")
    var task: String? = null

    @SerializedName("responses")
    var responses: HashMap<String, QuestionResponseDetails> = HashMap()

    @SerializedName("offlineTimeSpent")
    var offlineTimeSpent: Int? = null
}
