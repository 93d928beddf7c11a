package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.MarketingTagDetails

/** The marketing tags of a course: the skills it teaches. */
@Keep
@Parcelize
data class MarketingTags(
    @SerializedName("learnSkill")
    var learnSkill: List<String> = emptyList(),
    @SerializedName("rating")
    var rating: String? = null,
    @SerializedName("extraTags")
    var extraTags: List<MarketingTagDetails>? = null
) : Parcelable
