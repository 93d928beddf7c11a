/*
 * Holds the details of one test series as read from JSON by Gson, plus two counters that are
 * filled in after parsing. Once parsing is done, setCustomProperties should be called so
 * totalTestCount reflects the free and paid counts; attemptedPercent is set from outside the
 * class. The gett methods flatten the target, target-group and super-group lists into comma-joined
 * strings of titles or ids. equals and hashCode compare the same set of fields, so instances can
 * be matched by content.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.testSeriesSections.models.Course
import com.dornerio.tbapp.models.testSeriesSections.models.Exam
import com.dornerio.tbapp.models.testSeriesSections.models.FaqDetail
import com.dornerio.tbapp.models.testSeriesSections.models.Feature
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Seo
import com.dornerio.tbapp.models.testSeriesSections.models.SuperGroup
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.dornerio.tbapp.models.testSeriesSections.models.TargetGroup

/**
 * totalTestCount and attemptedPercent carry no SerializedName, so Gson maps them only if the
 * payload has keys with exactly those names; otherwise their values come from code after parsing.
 */
@Keep
data class Details(
    @SerializedName("id")
    var id: String,
    @SerializedName("purchaseInfo")
    val purchaseInfo: List<PurchaseInfo>?,
    @SerializedName("slug")
    var slug: String,
    @SerializedName("colourHex")
    var colourHex: String,
    @SerializedName("course")
    val course: Course,
    @SerializedName("description")
    val description: String,
    @SerializedName("exam")
    val exam: Exam,
    @SerializedName("faqDetails")
    val faqDetails: List<FaqDetail>,
    @SerializedName("features")
    val features: List<Feature>,
    @SerializedName("freeTestCount")
    val freeTestCount: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("paidTestCount")
    val paidTestCount: Int,
    @SerializedName("sections")
    val sections: List<Section>,
    @SerializedName("seo")
    val seo: Seo,
    @SerializedName("showSyllabus")
    val showSyllabus: Boolean,
    @SerializedName("isFree")
    val isFree: Boolean,
    @SerializedName("target")
    val target: List<Target>,
    @SerializedName("targetGroup")
    val targetGroup: List<TargetGroup>,
    @SerializedName("targetSuperGroup")
    val superGroup: List<SuperGroup>,
    @SerializedName("languages")
    val languages: ArrayList<String>?,
    var totalTestCount: Int = 0,
    var attemptedPercent: Int = 0

) {
    /**
     * Purchase type strings exposed as constants; nothing in this class reads them.
     */
    companion object {
        const val PURCHASE_TYPE_TBPASS = "TBPass"
        const val PURCHASE_TYPE_GLOBAL_PASS = "globalPass"
        const val PURCHASE_TYPE_GOAL = "goalSubs"
        const val PURCHASE_TYPE_BOTH = "Both"
        const val PURCHASE_TYPE_INDIVIDUAL = "Individual"
    }

    /**
     * Computes the derived fields after parsing; at present it only recomputes totalTestCount, so
     * calling it again gives the same result.
     */
    fun setCustomProperties() {
        setTotalTestCount()
    }

    /**
     * Sum of both counts, e.g. 5 free and 20 paid tests give 25; because equals and hashCode
     * include totalTestCount, two otherwise identical instances differ until both have had this
     * run.
     */
    fun setTotalTestCount() {
        totalTestCount = freeTestCount + paidTestCount
    }

    /**
     * Builds a comma-separated list of target titles with no spaces, e.g. titles A, B and C give
     * "A,B,C"; an empty list gives an empty string.
     */
    fun gettTargetTitleString(): String {
        var temp = ""
        // The null check covers the case where parsing left the list null despite its non-null
        // Kotlin type.
        if (target != null && target.size > 0) {
            val size = target.size
            var i = 0
            while (i < size) {
                // The comma goes before every element except the first, so the result has no
                // leading or trailing separator.
                temp += if (i > 0)
                    "," + target[i].title
                else
                    target[i].title
                i++
            }
        }
        return temp
    }

    /**
     * Joins target ids the same way as the titles, so two targets yield their two ids separated by
     * a single comma.
     */
    fun gettTargetIDString(): String {
        var temp = ""
        if (target != null && target.size > 0) {
            val size = target.size
            var i = 0
            while (i < size) {
                temp += if (i > 0)
                    "," + target[i].id
                else
                    target[i].id
                i++
            }
        }
        return temp
    }

    /**
     * Comma-joined titles of the target groups, built the same way as the target strings; an empty
     * or null list gives "".
     */
    fun gettTargetGroupTitleString(): String {
        var temp = ""
        if (targetGroup != null && targetGroup.size > 0) {
            val size = targetGroup.size
            var i = 0
            while (i < size) {
                temp += if (i > 0)
                    "," + targetGroup[i].title
                else
                    targetGroup[i].title
                i++
            }
        }
        return temp
    }

    /**
     * Comma-joined ids of the target groups, in the order the list holds them.
     */
    fun gettTargetGroupIDString(): String {
        var temp = ""
        if (targetGroup != null && targetGroup.size > 0) {
            val size = targetGroup.size
            var i = 0
            while (i < size) {
                temp += if (i > 0)
                    "," + targetGroup[i].id
                else
                    targetGroup[i].id
                i++
            }
        }
        return temp
    }

    /**
     * Comma-joined titles of the super groups, which are read from the targetSuperGroup JSON key.
     */
    fun gettSuperGroupTitleString(): String {
        var temp = ""
        if (superGroup != null && superGroup.size > 0) {
            val size = superGroup.size
            var i = 0
            while (i < size) {
                temp += if (i > 0)
                    "," + superGroup[i].title
                else
                    superGroup[i].title
                i++
            }
        }
        return temp
    }

    /**
     * Comma-joined ids of the super groups; the list order decides the order in the string.
     */
    fun gettSuperGroupIDString(): String {
        var temp = ""
        if (superGroup != null && superGroup.size > 0) {
            val size = superGroup.size
            var i = 0
            while (i < size) {
                temp += if (i > 0)
                    "," + superGroup[i].id
                else
                    superGroup[i].id
                i++
            }
        }
        return temp
    }

    // slug and languages are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a
        // Details.
        if (javaClass != other?.javaClass) return false

        other as Details

        if (id != other.id) return false
        if (purchaseInfo != other.purchaseInfo) return false
        if (colourHex != other.colourHex) return false
        if (course != other.course) return false
        if (description != other.description) return false
        if (exam != other.exam) return false
        if (faqDetails != other.faqDetails) return false
        if (features != other.features) return false
        if (freeTestCount != other.freeTestCount) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (paidTestCount != other.paidTestCount) return false
        if (sections != other.sections) return false
        if (seo != other.seo) return false
        if (showSyllabus != other.showSyllabus) return false
        if (isFree != other.isFree) return false
        // The two post-parse counters take part in equality, so a freshly parsed instance and one
        // whose counters have been filled compare unequal.
        if (totalTestCount != other.totalTestCount) return false
        if (attemptedPercent != other.attemptedPercent) return false
        if (target != other.target) return false
        if (targetGroup != other.targetGroup) return false
        if (superGroup != other.superGroup) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using the multiply-by-31 scheme, so equal
     * instances hash alike; slug and languages are left out here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null purchaseInfo contributes 0, which matches equals, where two nulls compare equal.
        result = 31 * result + (purchaseInfo?.hashCode() ?: 0)
        result = 31 * result + colourHex.hashCode()
        result = 31 * result + course.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + exam.hashCode()
        result = 31 * result + faqDetails.hashCode()
        result = 31 * result + features.hashCode()
        // Int fields are added directly as their own hash values.
        result = 31 * result + freeTestCount
        result = 31 * result + icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + paidTestCount
        result = 31 * result + sections.hashCode()
        result = 31 * result + seo.hashCode()
        result = 31 * result + showSyllabus.hashCode()
        result = 31 * result + isFree.hashCode()
        result = 31 * result + totalTestCount
        result = 31 * result + attemptedPercent
        result = 31 * result + target.hashCode()
        result = 31 * result + targetGroup.hashCode()
        result = 31 * result + superGroup.hashCode()
        return result
    }
}
