/*
 * Carries a question's test and section counters between Android components as a Parcelable. It
 * writes six fields to a Parcel and rebuilds them through CREATOR in the same order.
 */
package com.dornerio.tbapp.test.dialogFragment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MaxAttemptableTestDetails(
    val qId: String,
    val testId: String,
    val currSection: Int,
    val totalSection: Int,
    val attemptedCount: Int,
    val TAQ: Int
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly: the two strings go first, then the
     * four ints. Reordering either side mixes up the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(qId)
        out.writeString(testId)
        out.writeInt(currSection)
        out.writeInt(totalSection)
        out.writeInt(attemptedCount)
        out.writeInt(TAQ)
    }

    override fun describeContents(): Int = 0
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MaxAttemptableTestDetails> = object: Parcelable.Creator<MaxAttemptableTestDetails> {
            override fun createFromParcel(source: Parcel): MaxAttemptableTestDetails {
                return MaxAttemptableTestDetails(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<MaxAttemptableTestDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
