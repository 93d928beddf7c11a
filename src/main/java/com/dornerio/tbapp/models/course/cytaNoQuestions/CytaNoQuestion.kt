package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * A practice question with its content in English (en) and in each other language the server has
 * it in. The saved answer, the answer being given, its number in the practice, its state and
 * whether it is bookmarked are kept on the device.
 */
@Keep
data class CytaNoQuestion(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("en")
    var en: CytaNoQuestionContent = CytaNoQuestionContent(),
    @SerializedName("hn")
    var hn: CytaNoQuestionContent? = null,
    @SerializedName("bn")
    var bn: CytaNoQuestionContent? = null,
    @SerializedName("mr")
    var mr: CytaNoQuestionContent? = null,
    @SerializedName("te")
    var te: CytaNoQuestionContent? = null,
    @SerializedName("as")
    var asa: CytaNoQuestionContent? = null,
    @SerializedName("gu")
    var gu: CytaNoQuestionContent? = null,
    @SerializedName("kn")
    var kn: CytaNoQuestionContent? = null,
    @SerializedName("ks")
    var ks: CytaNoQuestionContent? = null,
    @SerializedName("kok")
    var kok: CytaNoQuestionContent? = null,
    @SerializedName("ml")
    var ml: CytaNoQuestionContent? = null,
    @SerializedName("mni")
    var mni: CytaNoQuestionContent? = null,
    @SerializedName("ne")
    var ne: CytaNoQuestionContent? = null,
    @SerializedName("or")
    var or: CytaNoQuestionContent? = null,
    @SerializedName("pa")
    var pa: CytaNoQuestionContent? = null,
    @SerializedName("sd")
    var sd: CytaNoQuestionContent? = null,
    @SerializedName("ta")
    var ta: CytaNoQuestionContent? = null,
    @SerializedName("ur")
    var ur: CytaNoQuestionContent? = null,
    @SerializedName("sat")
    var sat: CytaNoQuestionContent? = null,
    @SerializedName("mai")
    var mai: CytaNoQuestionContent? = null,
    @SerializedName("brx")
    var brx: CytaNoQuestionContent? = null,
    @SerializedName("doi")
    var doi: CytaNoQuestionContent? = null,
    @SerializedName("sa")
    var sa: CytaNoQuestionContent? = null,
    @SerializedName("grt")
    var grt: CytaNoQuestionContent? = null,
    @SerializedName("lus")
    var lus: CytaNoQuestionContent? = null,
    @SerializedName("bo")
    var bo: CytaNoQuestionContent? = null,
    @SerializedName("trp")
    var trp: CytaNoQuestionContent? = null,
    @SerializedName("kha")
    var kha: CytaNoQuestionContent? = null,
    @SerializedName("questionTitle")
    var questionTitle: String? = null,
    @SerializedName("response")
    var response: Response? = null
) {
    var cytaNoQuestionResponse: CytaNoQuestionResponse? = null
    var cytaNoQuestionState: CytaNoQuestionState? = null
    var questionNumber: Int = 0
    var pageNumber: Int = 0
    var isBookmarked: Boolean = false
    /** The student's vote on the solution: 1 liked, -1 disliked, 0 none. */
    @SerializedName("votes")
    var votes: Int = 0
    /** The language code the question is shown in (the screens observe it); not sent or read by Gson. */
    @Transient
    val showQuestionInEnglish: MutableLiveData<String> = MutableLiveData()

    @Transient
    private var savedQuestionModel: Questions.Question? = null

    /**
     * The question as the saved-questions calls take it: its id, its own bookmark flag and the
     * language it is saved in. Made on first use from this question and kept.
     */
    val questionModel: Questions.Question
        get() = savedQuestionModel ?: Questions.Question(id).also {
            it.isBookmarked = isBookmarked
            savedQuestionModel = it
        }
}
