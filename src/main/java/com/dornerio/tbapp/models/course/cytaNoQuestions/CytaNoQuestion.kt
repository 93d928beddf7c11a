package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * A practice question with its content in English (en) and in each other language (empty where the
 * server has none: the practice code reads every language as present). The saved answer, the answer being given, its number in the practice, its state and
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
    var hn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("bn")
    var bn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("mr")
    var mr: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("te")
    var te: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("as")
    var asa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("gu")
    var gu: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("kn")
    var kn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("ks")
    var ks: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("kok")
    var kok: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("ml")
    var ml: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("mni")
    var mni: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("ne")
    var ne: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("or")
    var or: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("pa")
    var pa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("sd")
    var sd: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("ta")
    var ta: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("ur")
    var ur: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("sat")
    var sat: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("mai")
    var mai: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("brx")
    var brx: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("doi")
    var doi: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("sa")
    var sa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("grt")
    var grt: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("lus")
    var lus: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("bo")
    var bo: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("trp")
    var trp: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @SerializedName("kha")
    var kha: CytaNoQuestionContent? = CytaNoQuestionContent(),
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
