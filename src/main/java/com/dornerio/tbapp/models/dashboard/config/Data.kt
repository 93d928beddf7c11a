/*
 * Holds the configured navigation sequences and picks one by type. Parceling writes a presence
 * int, then the count, then each NavSequence inline. createFromParcel reads that layout back into
 * an ArrayList, so a null list stays distinct from an empty one.
 */
package com.dornerio.tbapp.models.dashboard.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Data(
    val sequence : List<NavSequence> ?= emptyList()
) : Parcelable {


    /**
     * Returns the first sequence whose type matches, with bottomNav as the default. A null or
     * empty list, or no match, gives null.
     */
    fun getSpecificSequence(type: String = "bottomNav"): NavSequence? {
        return sequence?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.type == type }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sequence==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sequence.size)
            for (i in sequence){
                i.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {

            var seq : ArrayList<NavSequence> ?= null
            if (parcel.readInt() == 0)seq=null
            else{
                val size = parcel.readInt()
                seq = arrayListOf()
                for (i in 0 until size){
                    seq.add(NavSequence.createFromParcel(parcel))
                }
            }
            return Data(seq)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
