/*
 * Parcels a feature together with its nested FeatureDetails list. writeToParcel writes three ints,
 * then a count, then each detail inline. createFromParcel reads the same sequence and hands each
 * entry to FeatureDetails' creator, so both sides must stay in lockstep.
 */
package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class TBSelectUniqueFeatures(
    val title: Int,
    val desc: Int,
    val img:  Int,
    val details: MutableList<FeatureDetails> = mutableListOf()
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)= with(parcel){
        writeInt(title)
        writeInt(desc)
        writeInt(img)
        // The count tells the reader how many nested records follow; with two details the object
        // takes 3 + 1 + 2×3 = 10 ints.
        writeInt(details.size)
        details.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TBSelectUniqueFeatures> {
        override fun createFromParcel(parcel: Parcel): TBSelectUniqueFeatures = with(parcel){
            val title = readInt()
            val desc = readInt()
            val img = readInt()
            val detailsSize = readInt()
            // An empty list writes 0 and comes back empty; a negative count makes ArrayList throw.
            val details: MutableList<FeatureDetails> = ArrayList(detailsSize)
            for (i in 0 until detailsSize){
                details.add(FeatureDetails.createFromParcel(this))
            }
            TBSelectUniqueFeatures(title, desc, img, details)
        }

        override fun newArray(size: Int): Array<TBSelectUniqueFeatures?> = arrayOfNulls(size)
    }
}
