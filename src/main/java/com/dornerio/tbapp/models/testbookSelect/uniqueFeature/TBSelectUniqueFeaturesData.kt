/*
 * Parcels two lists, feature entries and then skill entries. Each list is written as a count
 * followed by its elements inline. createFromParcel reads them back in the same order, passing
 * each element to its type's creator, which consumes exactly its own ints.
 */
package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class TBSelectUniqueFeaturesData (
    val data: MutableList<TBSelectUniqueFeatures> = mutableListOf(),
    val skillData: MutableList<TBSkillUniqueFeatures> = mutableListOf()
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)

        }
        // The skill count comes right after the last feature record, so the reader reaches it only
        // after every feature has been read in full.
        writeInt(skillData.size)
        skillData.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TBSelectUniqueFeaturesData> {
        override fun createFromParcel(parcel: Parcel): TBSelectUniqueFeaturesData = with(parcel){
            // For example, one feature and one skill, both with no details, take 1 + 4 + 1 + 5 =
            // 11 ints.
            val dataSize  = readInt()
            val data: MutableList<TBSelectUniqueFeatures> = ArrayList(dataSize)
            for (i in 0 until dataSize) {
                data.add(TBSelectUniqueFeatures.createFromParcel(this))
            }
            val skillDataSize  = readInt()
            val skillData: MutableList<TBSkillUniqueFeatures> = ArrayList(skillDataSize)
            for (i in 0 until skillDataSize) {
                skillData.add(TBSkillUniqueFeatures.createFromParcel(this))
            }
            TBSelectUniqueFeaturesData(data, skillData)
        }

        override fun newArray(size: Int): Array<TBSelectUniqueFeaturesData?> = arrayOfNulls(size)
    }
}
