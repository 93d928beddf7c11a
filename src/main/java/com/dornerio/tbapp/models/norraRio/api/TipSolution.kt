/*
 * Holds three nullable strings, concept, merged and trick, that Gson maps from JSON keys of the
 * same names, and parcels them as three strings in that order.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipSolution(
    @SerializedName("concept") val concept: String?,
    @SerializedName("merged") val merged: String?,
    @SerializedName("trick") val trick: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        concept = parcel.readString(),
        merged = parcel.readString(),
        trick = parcel.readString()
    )

    /**
     * The order concept, merged, trick must match the private constructor; since all three are
     * strings, a mismatch would not fail but would put values in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(concept)
        dest.writeString(merged)
        dest.writeString(trick)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TipSolution> {
            override fun createFromParcel(parcel: Parcel): TipSolution = TipSolution(parcel)

            override fun newArray(size: Int): Array<TipSolution?> = arrayOfNulls(size)
        }
    }
}
