/*
 * Models a class schedule: enrollment cutoff, a type string, start and end times, and several
 * day-count fields. equals and hashCode compare only a chosen subset of fields. getDaysLeftString
 * chooses between the raw daysLeft text and a string resource filled with one of two counts.
 * getTotalProgramDuration measures the length from courseDuration for self-paced classes, or from
 * the classFrom to classTill span otherwise, and formats it as days or months.
 */
package com.dornerio.tbapp.models.coursesCategory

import android.content.Context

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.resource_module.R

import java.util.Date
import java.util.concurrent.TimeUnit

data class ClassType(val lastEnrollmentDate: String,
                     val type: String,
                     var daysLeft: String? = "0",
                     var startsInDays: String?,
                     var classFrom: String,
                     val classTill: String,
                     var curTime: String =  AppUtils.formatIso8601WithOffset(Date()),
                     var isPrevIxbeVex: Boolean = false,
                     var courseDuration: Long? = 0,
                     var daysLeftInt : Int =  0,
                     var daysLeftValue : Int = 0,
                     var daysLeftPopularCourseValue : Int = 0)
{

    /**
     * Covers lastEnrollmentDate, type, daysLeft, classFrom, classTill and isPrevIxbeVex;
     * startsInDays, curTime, courseDuration and the int fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClassType

        if (lastEnrollmentDate != other.lastEnrollmentDate) return false
        if (type != other.type) return false
        if (daysLeft != other.daysLeft) return false
        if (classFrom != other.classFrom) return false
        if (classTill != other.classTill) return false
        return isPrevIxbeVex == other.isPrevIxbeVex
    }

    /**
     * Uses lastEnrollmentDate, type and daysLeft, a subset of the fields equals checks, so equal
     * instances hash equally. A null daysLeft adds nothing.
     */
    override fun hashCode(): Int {
        var result = lastEnrollmentDate.hashCode() * 31 + type.hashCode()
        daysLeft?.let { result = result * 31 + it.hashCode() }
        return result
    }

    /**
     * A zero daysLeftInt returns the raw daysLeft. Otherwise daysLeftInt is read as a string
     * resource id whose {days} placeholder gets daysLeftValue when daysLeftPopularCourseValue is
     * 0, or else the popular value when daysLeftValue is 0. If both are nonzero the result is
     * null, and if both are zero "0" is inserted.
     */
    fun getDaysLeftString(context: Context): String? {

        return if(daysLeftInt == 0){
            daysLeft
        } else if(daysLeftPopularCourseValue == 0){
            context.getString(daysLeftInt).replace("{days}", daysLeftValue.toString())
        } else if(daysLeftValue == 0) {
            context.getString(daysLeftInt).replace("{days}", daysLeftPopularCourseValue.toString())
        } else {
            null
        }
    }

    fun getTotalProgramDuration(context: Context): String {
        // Self-paced courseDuration is read as nanoseconds and truncated to whole days, with null
        // counted as 0. Otherwise the !! throws if parseServerTime yields null, and this happens
        // before the try below, so it is not caught.
        val totalCourseDays = if(type == TYPE_SELF_PACED) TimeUnit.DAYS.convert(courseDuration ?: 0, TimeUnit.NANOSECONDS).toInt() else {
            val startDate = AppUtils.parseServerTime(classFrom)

            val lastEnrollDate = AppUtils.parseServerTime(classTill)
            DateFormatting.daysBetween(startDate!!, lastEnrollDate!!)
        }

        var totalProgramDuration = ""

        try {
            // Under 90 days the count is shown as days, e.g. 45 days. From 90 days on it is
            // truncating division by 30, e.g. 100 days gives 3 months. A count of 1 or less uses
            // the singular string.
            if (totalCourseDays < 90) {
                val dayChar =
                    if(totalCourseDays > 1) context.getString(R.string.space_days) else context.getString(R.string.space_day)
                totalProgramDuration = "${totalCourseDays}$dayChar"
            }else{
                val numberOfMonths = totalCourseDays / 30
                val monthChar =
                    if(numberOfMonths > 1) context.getString(R.string.months_title) else context.getString(R.string.month_title)
                totalProgramDuration = "$numberOfMonths $monthChar"
            }
        } catch (e: Exception) {
        }
        return totalProgramDuration
    }

    companion object {
        /**
         * getTotalProgramDuration compares type against TYPE_SELF_PACED, and any other type value
         * takes the date-span path.
         */
        const val TYPE_LIVE_CLASS = "Live Class"
        const val TYPE_SELF_PACED = "Self Paced"
    }
}
