package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One question of a course's FAQ; position numbers the first entry of each FAQ group. */
@Keep
@Parcelize
data class Faq(
    @SerializedName("ques")
    var question: String? = null,
    @SerializedName("ans")
    var answer: String? = null,
    @SerializedName("position")
    var position: Int = 0
) : Parcelable
