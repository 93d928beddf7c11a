package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The summary of one live poll question: its id and type, the vote counts by option or outcome
 * (stats, a JSON object), the correct range of a numerical question, the correct option (co) or
 * options (maco, the option numbers) of an option question, the top rankers and the
 * student's own answer. Whether to show the leaderboard and the student's own row is set on the
 * device.
 */
@Keep
data class PrinoVexSummary(
    @SerializedName("qid")
    val qid: String? = null,
    @SerializedName("qType")
    val qType: String = "",
    @SerializedName("stats")
    var stats: JsonElement = JsonObject(),
    @SerializedName("range")
    val range: Range? = null,
    @SerializedName("co")
    val co: String? = null,
    @SerializedName("maco")
    val maco: List<Int>? = null,
    @SerializedName("ranker")
    var ranker: MutableList<Ranker>? = null,
    @SerializedName("studentsDetail")
    var studentsDetail: MutableList<StudentsDetail>? = null,
    var showLeaderBoard: Boolean = false,
    var showMyInfoInLeaderBoard: Boolean = false
)
