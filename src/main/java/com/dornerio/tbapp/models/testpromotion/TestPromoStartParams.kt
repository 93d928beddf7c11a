/*
 * Bundles the values needed to start a promoted test so they can travel between Android components
 * as a Parcelable. writeToParcel writes all fifteen fields in declaration order: strings as
 * strings, booleans as 1 or 0, and endTime as a Serializable. CREATOR reads them back in that same
 * order, so any added, removed or reordered field must change in both places together. The two
 * secondary constructors supply defaults for the trailing fields.
 */
package com.dornerio.tbapp.models.testpromotion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class TestPromoStartParams(
    val testId: String,
    val flag: Int,
    val IsFullAnalysis: Boolean,
    val endTime: Date,
    val type: String,
    var courseId: String = "",
    var testName: String = "",
    var isLiveModule: Boolean = true,
    var shouldShowFeedback: Boolean = false,
    var isQuiz: Boolean = false,
    var isScholarshipTest: Boolean = false,
    var scholarshipId: String = "",
    var showTestTarget: Boolean = false,
    var goalId: String = "",
    var isFree: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TestPromoStartParams> {
            // Each read must match the write at the same position in writeToParcel, or every later
            // value shifts. The !! calls hold for parcels written here, since every string
            // property is non-null.
            override fun createFromParcel(parcel: Parcel) = TestPromoStartParams(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            // Every slot starts null until the caller fills it.
            override fun newArray(size: Int): Array<TestPromoStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(testId)
        out.writeInt(flag)
        out.writeInt(if (IsFullAnalysis) 1 else 0)
        // The Date goes through Java serialization, and createFromParcel casts the result back to
        // Date.
        out.writeSerializable(endTime)
        out.writeString(type)
        out.writeString(courseId)
        out.writeString(testName)
        out.writeInt(if (isLiveModule) 1 else 0)
        out.writeInt(if (shouldShowFeedback) 1 else 0)
        out.writeInt(if (isQuiz) 1 else 0)
        out.writeInt(if (isScholarshipTest) 1 else 0)
        out.writeString(scholarshipId)
        out.writeInt(if (showTestTarget) 1 else 0)
        out.writeString(goalId)
        out.writeInt(if (isFree) 1 else 0)
    }

    /**
     * The same start by the names the quizzes screen gives them: the intent flags (-1: none),
     * whether the test ends more than thirty days away (IsFullAnalysis), the content type and
     * the test's name; a missing type, course or name is empty.
     */
    constructor(
        testId: String,
        isAttempted: Int,
        startTimeGreaterThanThirtyMinutes: Boolean,
        endTime: Date,
        contentType: String?,
        courseId: String?,
        packageName: String?
    ) : this(testId, isAttempted, startTimeGreaterThanThirtyMinutes, endTime, contentType ?: "", courseId ?: "", packageName ?: "")

    /** Every field but isFree, as the Java quiz screens pass them; the test is not a free one. */
    constructor(
        testId: String, flag: Int, IsFullAnalysis: Boolean, endTime: Date, type: String, courseId: String,
        testName: String, isLiveModule: Boolean, shouldShowFeedback: Boolean, isQuiz: Boolean,
        isScholarshipTest: Boolean, scholarshipId: String, showTestTarget: Boolean, goalId: String
    ) : this(
        testId, flag, IsFullAnalysis, endTime, type, courseId, testName, isLiveModule, shouldShowFeedback,
        isQuiz, isScholarshipTest, scholarshipId, showTestTarget, goalId, false
    )
}
