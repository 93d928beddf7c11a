package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a goal's educator card advertises about the educator. */
@Keep
data class GoalFacultyMarketingProperties(
    @SerializedName("pitch")
    val pitch: List<GoalFacultyMarketingPitch>?,
    /** The ids of the educators shown as similar on the educator's page. */
    @SerializedName("similarEducator")
    val similarEducator: List<String>? = null,
    /** The educator's social pages. */
    @SerializedName("links")
    val links: Links? = null,
    /** Students' reviews of the educator. */
    @SerializedName("review")
    val review: List<FacultyReview>? = null
)
