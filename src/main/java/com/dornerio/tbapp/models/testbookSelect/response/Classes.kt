/*
 * Holds one class or course entry that Gson builds from a response, with its price, progress
 * counts, modules, instructors and next-live-class status. colorInt turns the color string into an
 * Android color int and, on read, writes a "#"-prefixed form back into color, so the getter
 * changes the object. getNextLiveClassStatusString builds the status label from
 * nextLiveClassStatusInt, nextLiveClassStatusValue and nextLiveClassStatus. Those four fields
 * carry no SerializedName, so Gson matches them by their field names.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import android.content.Context
import android.graphics.Color

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.course.ClassType
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

@Keep
data class Classes(
        @SerializedName("availTill") val availTill: String?,
        @SerializedName("color") var color: String?,
        @SerializedName("cost") val cost: Int?,
        @SerializedName("id") val id: String?,
        @SerializedName("incomplete") val incomplete: Int?,
        @SerializedName("liveClassCompleted") val liveClassCompleted: Int?,
        @SerializedName("totalLiveClasses") val totalLiveClasses: Int?,
        @SerializedName("moduleEmbedDisqus") val moduleEmbedDisqus: Boolean?,
        @SerializedName("oldCost") val oldCost: Int?,
        @SerializedName("practiceModuleCompleted") val practiceModuleCompleted: Int?,
        @SerializedName("totalPracticeModules") val totalPracticeModules: Int?,
        @SerializedName("totalQuizzes") val totalQuizzes: Int?,
        @SerializedName("quizzesCompleted") val quizzesCompleted: Int?,
        @SerializedName("titles") val titles: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("liveVideo") val liveVideo: Video?,
        @SerializedName("addedOn") val addedOn: String,
        @SerializedName("classType") val classType: ClassType,
        @SerializedName("courseLogo") val courseLogo: String?,
        @SerializedName("freeProdValidity") val freeProdValidity: Long?,
        @SerializedName("isFree") val isFree: Boolean,
        @SerializedName("isSkillCourse") val isSkillCourse: Boolean?,
        @SerializedName("isCoachNotAvailable") val isCoachNotAvailable: Boolean?,
        @SerializedName("canEnroll") val canEnroll: Boolean?,
        @SerializedName("completedModules") val completedModules: Int?,
        @SerializedName("totalModules") val totalModules: Int?,
        @SerializedName("totalDemoModules") val totalDemoModules: Int?,
        @SerializedName("facultiesImage") val facultiesImage: String?,
        @SerializedName("isPremium") val isPremium: Boolean?,
        @SerializedName("modules") val modules: List<DailyScheduleClass.ModuleEntity>?,
        @SerializedName("instructors") val instructors: List<Instructor>?,
        @SerializedName("lastActivityDate") val lastActivityDate: String,
        var nextLiveClassStatusInt: Int,
        var nextLiveClassStatusValue: String = "",
        var nextLiveClassStatus: String,
        var nextLiveClassTimeLeft: Long,

) {
    // Parses the color, prefixing "#" to it when missing; falls back to the default blue on failure.
    val colorInt: Int
        get() {
            // Stays as the result when color is null or parsing throws.
            var parsedColor = Color.parseColor("#4788f4")
            try {
                // A local copy of the mutable property lets the null check smart-cast it.
                val currentColor = color
                if (currentColor != null) {
                    if (!currentColor.startsWith("#")) {
                        // Writes back into the property, so "ff0000" is stored as "#ff0000" and
                        // later reads skip this step.
                        color = "#$color"
                    }
                    // Parses the updated property; an unknown format such as "#12" throws here and
                    // the default stays.
                    parsedColor = Color.parseColor(color)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return parsedColor
        }

    fun getNextLiveClassStatusString(context: Context): String {
        // Zero means there is no string resource id, so the raw nextLiveClassStatus text is
        // returned.
        return if (nextLiveClassStatusInt == 0) {
            "$nextLiveClassStatus"
        } else {
            // A non-empty value is joined straight after the resource text with no separator.
            if (nextLiveClassStatusValue.isNotEmpty()) {
                "${context.getString(nextLiveClassStatusInt)}${nextLiveClassStatusValue}"
            } else {
                "${context.getString(nextLiveClassStatusInt)}"
            }
        }
    }
}
