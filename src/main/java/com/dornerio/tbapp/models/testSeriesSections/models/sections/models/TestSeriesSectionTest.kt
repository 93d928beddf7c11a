/*
 * Holds one test of a test series as parsed by Gson, combining server fields with many mutable
 * display and tracking fields that callers fill in after parsing. The time checks each parse
 * curTime, the server's current time string, and compare it with availFrom, availTill, startTime
 * or endTime through AppUtils.parseServerTime, so curTime and the compared field must be set and
 * parseable before they run. isAttempted writes its answer back into isTestAttempted, so calling
 * it can change later equals and hashCode results. The six comma-joined getters flatten target,
 * targetGroup and superGroup into id and title strings, and clone makes a field-by-field copy
 * through Object.clone.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.Course
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.CutOffs
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.SpecificExam
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.resource_module.R

import java.util.Date
import java.util.concurrent.TimeUnit

@Keep
data class TestSeriesSectionTest(
        @SerializedName("title") val title: String,
        @SerializedName("availFrom") val availFrom: String,
        @SerializedName("availTill") val availTill: String,
        @SerializedName("course") val course: Course,
        @SerializedName("cutOffs") val cutOffs: CutOffs,
        @SerializedName("description") val description: String,
        @SerializedName("duration") val duration: Int,
        @SerializedName("sections") val sections: List<Section>?,
        @SerializedName("endTime") val endTime: String,
        @SerializedName(value = "id", alternate = ["_id"]) val id: String,
        @SerializedName("isFree") var isFree: Boolean,
        @SerializedName("isLive") var isLive: Boolean,
        @SerializedName("questionCount") var questionCount: Int,
        @SerializedName("specificExams") val specificExams: List<SpecificExam>,
        @SerializedName("startTime") val startTime: String,
        @SerializedName("totalMark") var totalMark: Float,
        @SerializedName("testSeriesIds") val testSeriesIds: List<String>?,
        @SerializedName("isTestDiscussionPresent") val isTestDiscussionPresent: Boolean,
        @SerializedName("hasSkippableSections") val hasSkippableSections: Boolean?,
        @SerializedName("target") val target: List<Target>,
        @SerializedName("targetGroup") val targetGroup: List<TargetGroup>,
        @SerializedName("targetSuperGroup") val superGroup: List<SuperGroup>,
        @SerializedName("languages") val languages: ArrayList<String>?,
        @SerializedName("servesOn") val servesOn: String,
        @SerializedName("isQuiz") var isTypeQuiz: Boolean,
        val isScholarship: Boolean,
        val analysisAfter: Long = 30L,
        @SerializedName("isAttempted") var isTestAttempted: Boolean,
        @SerializedName("isAnalysisGenerated") var isAnalysisGenerated: Boolean?,
        @SerializedName("servesFrom") var servesFrom: ArrayList<String>? = arrayListOf(),
        @SerializedName("purchaseInfo") val purchaseInfo: List<PurchaseInfo>,
        @SerializedName("labelTags") var labelTags: ArrayList<LabelTags>?,
        var totalAttempts: Int = -1,
        var status: String? = "",
        var daysToExpire: Int,
        var hoursToExpire: Int,
        var showFooter: Boolean = false,
        var showExamTags: Boolean = true,
        var isDescriptionVisible: Boolean = false,
        @SerializedName("summary") var submittedTest: SubmittedTest? = null,
        var cta: Int = R.string.unlock,
        var testSeries: TestSeries,
        var curTime: String,
        var isRegistered: Boolean = false,
        var testInfo: String? = "",
        var varMap: HashMap<String, Int>? = HashMap(),
        var isResumable : Boolean = false,
        var testInfoString: Int? = -1,
        var isAttemptedtestItem: Boolean = false,
        var parentProductCategory: String = "",
        var parentProductName: String = "",
        var parentProductId: String = "",
        var parentProductType: String = "",
        var module: String = "",
        var isParentFree: Boolean = false,
        var isParentInPass: Boolean = true,
        var testPrimaryExam: String = "",
        var testExamCategory: String = "",
        var testSection: String = "",
        var testSubSection: String = "",
        var testExpiry: String = "",
        var onTime: Boolean = false,
        var isLastItem: Boolean = false,
        var isSearchedItem: Boolean = false,
        var position: Int = 0,
        var searchPage: String? = "",
        var searchId: String? = "",
        var type: String? = null,
        var daysToStart: Int,
        var endsIn: Int,
        var testType: String,
        var endsInDay: Int,
        var showTags: Boolean = false,
        var isSaved : Boolean = false,
        var screen: String = "",
        var courseName : String ="",
        var courseId : String ="",
        var cost : Int = 0,
        var oldCost : Int = 0,
        var scholarshipCurTime: String,
        var totalTests: Int = 0,
        @SerializedName("registeredCount") var registeredCount: Int = 0,
        @SerializedName("scholarshipId") var scholarshipId: String = "",
        @SerializedName("image") var image: String = "",
        var from: String = "",
        var examName: String = "",
        var isSuper: Boolean = false,
        var goalId: String? = null,
        var goalTitle: String? = null,
        var subTitle: String? = null,
        var rewardTitle: String? = null,
        var isSkillCourse: Boolean = false


) : Cloneable {

        // Names the list and live-panel code writes these flags under; each reads and writes the
        // flag declared above.
        var free: Boolean
            @JvmName("getFreeFlag") get() = isFree
            // Kotlin already emits setFree(Boolean) for the isFree property, so without the
            // JvmName on this setter the class would have two setFree methods with the same
            // signature; the same holds for each renamed pair here.
            @JvmName("setFreeFlag") set(value) { isFree = value }
        var live: Boolean
            @JvmName("getLiveFlag") get() = isLive
            @JvmName("setLiveFlag") set(value) { isLive = value }
        var registered: Boolean
            @JvmName("getRegisteredFlag") get() = isRegistered
            @JvmName("setRegisteredFlag") set(value) { isRegistered = value }
        var resumable: Boolean
            @JvmName("getResumableFlag") get() = isResumable
            @JvmName("setResumableFlag") set(value) { isResumable = value }
        var testAttempted: Boolean
            @JvmName("getTestAttemptedFlag") get() = isTestAttempted
            @JvmName("setTestAttemptedFlag") set(value) { isTestAttempted = value }
        var skillCourse: Boolean
            @JvmName("getSkillCourseFlag") get() = isSkillCourse
            @JvmName("setSkillCourseFlag") set(value) { isSkillCourse = value }

        // testType is matched against these with exact, case-sensitive equality, so a testType of
        // "test" makes isTest, isQuiz and isFreeTest all return false.
        companion object {
            const val TEST = "TEST"
            const val QUIZ = "QUIZ"
            const val FREE_TEST = "FREE_TEST"
        }

        // A free test is accessible whatever its series says; otherwise the answer comes from
        // testSeries.studentStats.accessDetails.canAccess, and the Elvis operator turns a null
        // result of the chain into false.
        fun canAccess(): Boolean {
            return if (isFree) {
                true
            } else {
                testSeries?.let { it.studentStats.accessDetails.canAccess } ?: false
            }
        }

        // Adds analysisAfter minutes to the parsed endTime, so an endTime of 10:00 with the
        // default of 30 gives 10:30. A value that AppUtils.isValidServerDate rejects yields null
        // instead of being parsed.
        val resultOutDate: Date? get() {
                return if (AppUtils.isValidServerDate(endTime)) {
                    DateFormatting.addTimeToDate(AppUtils.parseServerTime(endTime),
                        analysisAfter,
                        TimeUnit.MINUTES)
                } else {
                    null
                }
            }

        // Joins the ids with a comma placed only before each element after the first, so ids g1
        // and g2 give "g1,g2", one id gives "g1" with no trailing comma, and an empty list gives
        // "".
        val superGroupIDsString: String get() {
            var sIds = ""
            if (superGroup != null && superGroup.isNotEmpty()) {
                for (i in superGroup.indices) {
                    sIds +=
                        if (i > 0)
                            "," + superGroup[i].id
                        else
                            superGroup[i].id
                }
            }
            return sIds
        }

        // Titles are joined in list order, the same order superGroupIDsString uses, so the n-th
        // title and the n-th id describe the same group.
        val superGroupTitlesString: String get() {
            var sTitles = ""
            if (superGroup != null && superGroup.isNotEmpty()) {
                for (i in superGroup.indices) {
                    sTitles +=
                        if (i > 0)
                            "," + superGroup[i].title
                        else
                            superGroup[i].title
                }
            }
            return sTitles
        }

        // Same joining rule as the super group ids, applied to targetGroup; an empty list produces
        // "".
        val targetGroupIDsString: String get() {
            var sIds = ""
            if (targetGroup != null && targetGroup.isNotEmpty()) {
                for (i in targetGroup.indices) {
                    sIds +=
                        if (i > 0)
                            "," + targetGroup[i].id
                        else
                            targetGroup[i].id
                }
            }
            return sIds
        }

        // Title list for targetGroup, index-aligned with targetGroupIDsString.
        val targetGroupTitlesString: String get() {
            var sTitles = ""
            if (targetGroup != null && targetGroup.isNotEmpty()) {
                for (i in targetGroup.indices) {
                    sTitles +=
                        if (i > 0)
                            "," + targetGroup[i].title
                        else
                            targetGroup[i].title
                }
            }
            return sTitles
        }

        // Comma-joined ids of the target list, built the same way as the group strings.
        val targetIDsString: String get() {
            var sIds = ""
            if (target != null && target.isNotEmpty()) {
                for (i in target.indices) {
                    sIds +=
                        if (i > 0)
                            "," + target[i].id
                        else
                            target[i].id
                }
            }
            return sIds
        }

        // Titles of target in list order, matching targetIDsString position by position.
        val targetTitlesString: String get() {
            var sTitles = ""
            if (target != null && target.isNotEmpty()) {
                for (i in target.indices) {
                    sTitles +=
                        if (i > 0)
                            "," + target[i].title
                        else
                            target[i].title
                }
            }
            return sTitles
        }

        // ORs the stored flag with status "completed" and a present submittedTest summary, then
        // stores the result, so the flag is sticky: once true, a later status change or cleared
        // summary does not set it back to false. Because isTestAttempted is not in equals, the
        // write does not change equality.
        fun isAttempted(): Boolean {
            isTestAttempted = isTestAttempted || status == "completed" || submittedTest != null
            return isTestAttempted
        }

        // Date.after and Date.before are strict, so at exactly availFrom or exactly availTill the
        // test counts as unavailable.
        fun isAvailable(): Boolean {
            val nowTime = AppUtils.parseServerTime(curTime)
            val availFromTime = AppUtils.parseServerTime(availFrom)
            val availTillTime = AppUtils.parseServerTime(availTill)
            return nowTime.after(availFromTime) && nowTime.before(availTillTime)
        }

        // Strictly after availTill; at the exact instant of availTill the test is neither
        // available nor expired.
        fun isExpired(): Boolean {
            val nowTime = AppUtils.parseServerTime(curTime)
            val availTillTime = AppUtils.parseServerTime(availTill)
            return nowTime.after(availTillTime)
        }

        // Uses testType, not isFree, so a test flagged free by the server can still return false
        // here.
        fun isFreeTest(): Boolean {
            return testType == FREE_TEST
        }

        // Reads testType; the server's isQuiz flag lives separately in isTypeQuiz and is not
        // consulted.
        fun isQuiz(): Boolean {
            return testType == QUIZ
        }

        // Returns false when resultOutDate is null, meaning endTime was not a valid server date;
        // otherwise true only once curTime is strictly past endTime plus analysisAfter minutes.
        fun isResultOut(): Boolean {
            val nowTime = AppUtils.parseServerTime(curTime)
            // The local name shadows the endTime field for the rest of this method and holds the
            // result date, not the raw end time.
            val endTime = resultOutDate
            return endTime?.let { nowTime.after(it) } ?: kotlin.run { false }
        }

        fun isTest(): Boolean {
            return testType == TEST
        }

        // Compares against the raw endTime, without the analysisAfter delay, so a test can have
        // ended while its result is not yet out.
        fun isTestEnded(): Boolean {
            val nowTime = AppUtils.parseServerTime(curTime)
            // The right-hand endTime still refers to the field, since the local is not in scope
            // until its own initializer finishes.
            val endTime = AppUtils.parseServerTime(endTime)
            return nowTime.after(endTime)
        }

        // Strict comparison: at exactly startTime the test has not started.
        fun isTestStarted(): Boolean {
            val nowTime = AppUtils.parseServerTime(curTime)
            val startTime = AppUtils.parseServerTime(startTime)
            return nowTime.after(startTime)
        }

        // Only a subset of the fields takes part in equality.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes rather than using is means an instance of a subclass is
            // never equal to a plain instance.
            if (javaClass != other?.javaClass) return false

            // After the class check this cast cannot fail, and it smart-casts other so its fields
            // can be read below.
            other as TestSeriesSectionTest

            // Each comparison returns false on the first difference, so fields listed early decide
            // the result soonest.
            if (title != other.title) return false
            if (availFrom != other.availFrom) return false
            if (availTill != other.availTill) return false
            if (course != other.course) return false
            if (cutOffs != other.cutOffs) return false
            if (description != other.description) return false
            if (duration != other.duration) return false
            if (endTime != other.endTime) return false
            if (id != other.id) return false
            if (isFree != other.isFree) return false
            if (isLive != other.isLive) return false
            if (questionCount != other.questionCount) return false
            if (specificExams != other.specificExams) return false
            if (startTime != other.startTime) return false
            if (totalMark != other.totalMark) return false
            if (testSeriesIds != other.testSeriesIds) return false
            if (daysToExpire != other.daysToExpire) return false
            if (hoursToExpire != other.hoursToExpire) return false
            if (showFooter != other.showFooter) return false
            if (submittedTest != other.submittedTest) return false
            if (cta != other.cta) return false
            if (testSeries != other.testSeries) return false
            if (isRegistered != other.isRegistered) return false
            if (testInfo != other.testInfo) return false
            if (varMap != other.varMap) return false
            if (isResumable != other.isResumable) return false
            if (testInfoString != other.testInfoString) return false
            if (isLastItem != other.isLastItem) return false
            if (isSearchedItem != other.isSearchedItem) return false
            if (isSaved != other.isSaved) return false
            if (target != other.target) return false
            if (targetGroup != other.targetGroup) return false
            if (superGroup != other.superGroup) return false

            // isScholarship is the last compared field; equal instances must match on it as well
            // as on every field checked above.
            return isScholarship == other.isScholarship
        }

        // Combines the same fields equals compares except isSaved, multiplying by 31 at each step.
        // Objects that are equal therefore always hash equal, while two that differ only in
        // isSaved share a hash. Many of these fields are var, so changing one while the object
        // sits in a hash-based set or map changes its hash.
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + availFrom.hashCode()
            result = 31 * result + availTill.hashCode()
            result = 31 * result + course.hashCode()
            result = 31 * result + cutOffs.hashCode()
            result = 31 * result + description.hashCode()
            // Int fields are added directly as their own hash, so a duration of 60 contributes 60
            // at this step.
            result = 31 * result + duration
            result = 31 * result + endTime.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + isFree.hashCode()
            result = 31 * result + isLive.hashCode()
            result = 31 * result + questionCount
            result = 31 * result + specificExams.hashCode()
            result = 31 * result + startTime.hashCode()
            result = 31 * result + totalMark.hashCode()
            // A null list contributes 0, the same as a list whose hash is 0.
            result = 31 * result + (testSeriesIds?.hashCode() ?: 0)
            result = 31 * result + daysToExpire
            result = 31 * result + hoursToExpire
            result = 31 * result + showFooter.hashCode()
            result = 31 * result + (submittedTest?.hashCode() ?: 0)
            result = 31 * result + cta
            result = 31 * result + testSeries.hashCode()
            result = 31 * result + isRegistered.hashCode()
            result = 31 * result + (testInfo?.hashCode() ?: 0)
            result = 31 * result + (varMap?.hashCode() ?: 0)
            result = 31 * result + isResumable.hashCode()
            // A null testInfoString and a value of 0 contribute the same 0 here.
            result = 31 * result + (testInfoString ?: 0)
            result = 31 * result + isLastItem.hashCode()
            result = 31 * result + isSearchedItem.hashCode()
            result = 31 * result + target.hashCode()
            result = 31 * result + targetGroup.hashCode()
            result = 31 * result + superGroup.hashCode()
            result = 31 * result + isScholarship.hashCode()
            return result
        }

        // The class implements Cloneable, which is what lets Object.clone copy it instead of
        // throwing.
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): TestSeriesSectionTest {
            // Object.clone copies fields one by one, so the copy shares the same lists, varMap,
            // testSeries and submittedTest objects with the original; changing one of those
            // through either instance is visible through both.
            return super.clone() as TestSeriesSectionTest
        }

        // The attempted-list flag, under the name the attempted tests repository uses.
        var attemptedtestItem: Boolean
            // JvmName keeps this setter from clashing with setAttemptedtestItem, which Kotlin
            // already generates for isAttemptedtestItem.
            @JvmName("getAttemptedtestItemFlag") get() = isAttemptedtestItem
            @JvmName("setAttemptedtestItemFlag") set(value) { isAttemptedtestItem = value }

}
