/*
 * Parcelable course heading data in which only the title is required.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.MarketingTagDetails
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SkillCourseTitleInfo (
        val courseId: String?,
        val title: String,
        val rating: String?,
        val sellingStatus: String?,
        val extraTags: List<MarketingTagDetails>?,
        val courseLogo: String?
):Parcelable
