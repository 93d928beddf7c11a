/*
 * Holds one course record with its pricing, content counts and mutable display fields such as
 * search position, screen and label. Equality and hashing cover only identity, logo, title, class
 * properties, the demo flag, the search fields and the quantity and price numbers. Courses that
 * differ only in counts, labels or purchase info therefore still compare equal.
 * setCustomProperties writes a localized days-left text and the current time into the nested class
 * type object.
 */
package com.dornerio.tbapp.models.coursesCategory

import android.content.Context
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.resource_module.R

data class Course(
    val _id: String,
    val courseLogo: String,
    val titles: String,
    val classProperties: ClassProperties,
    val classInfo: ClassInfo,
    val isDemoModuleAvail: Boolean=false,
    val quantity: Int=0,
    val numPurchased: Int=0,
    val oldCost: Int=0,
    val availTill: String,
    val cost: Int=0,
    val isFree:Boolean=false,
    val purchaseInfo: ArrayList<PurchaseInfoData>,
    var searchId: String?="",
    var searchPage: String?="",
    var index: Int? = 0,
    var liveClassCount: Int?,
    var questionsCount: Int?,
    var notesCount: Int?,
    var practiceModulesCount: Int?,
    var videosCount: Int?,
    var testCount: Int?,
    var labelData: LabelData?,
    var position: Int?,
    var isPremium:Boolean=false,
    var isForCompleteCourseTrue:Boolean=false,
    var screen:String="Select Courses",
    var isSkillCourse: Boolean = false,
    var features: ArrayList<String>? = arrayListOf()
){
    /**
     * Compares eleven fields; classInfo, availTill, isFree, purchaseInfo, the content counts,
     * labelData, position and the premium and skill flags play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Course) return false

        if (_id != other._id) return false

        if (courseLogo != other.courseLogo) return false

        if (titles != other.titles) return false

        if (classProperties != other.classProperties) return false

        if (isDemoModuleAvail != other.isDemoModuleAvail) return false

        if (searchId != other.searchId) return false

        if (searchPage != other.searchPage) return false

        if (quantity != other.quantity) return false

        if (numPurchased != other.numPurchased) return false

        if (oldCost != other.oldCost) return false

        if (cost != other.cost) return false

        return true
    }

    /**
     * Hashes only seven of the fields equals checks, so equal courses always share a hash, while
     * courses that differ only in quantity or prices get the same hash; a null search field counts
     * as 0.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()

        result = 31 * result + courseLogo.hashCode()

        result = 31 * result + titles.hashCode()

        result = 31 * result + classProperties.hashCode()

        result = 31 * result + isDemoModuleAvail.hashCode()

        result = 31 * result + (searchId?.hashCode() ?: 0)

        result = 31 * result + (searchPage?.hashCode() ?: 0)

        return result
    }

    /**
     * Both times go through AppUtils.parseServerTime, so curTime must be in the same server format
     * as lastEnrollmentDate.
     */
    fun setCustomProperties(context: Context, curTime: String) {
        val daysToDiff = DateFormatting.getDaysDiffCeil(
            AppUtils.parseServerTime(classProperties.classType.lastEnrollmentDate),
            AppUtils.parseServerTime(curTime)
        )

        // The day count replaces the {days} placeholder in the resource text; for example, a
        // difference of 3 puts 3 where {days} stood.
        classProperties.classType.daysLeft =
            context.getString(R.string.pass_days_left)
                .replace("{days}", daysToDiff.toString())

        // Stores the raw string that was passed in, not the parsed value.
        classProperties.classType.curTime = curTime
    }
}
