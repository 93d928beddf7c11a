/*
 * Models one typed navigation sequence and the components it lists. The JSON keys _id and
 * sequences map to id and componentSequences. getSortedComponents produces the display order. The
 * Parcel methods write id, type, a presence int, a count and each Component inline, and
 * createFromParcel reads them back in that same order.
 */
package com.dornerio.tbapp.models.dashboard.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NavSequence(
    @SerializedName("_id")
    val id: String? = "",
    val type: String? = "",
    @SerializedName("sequences")
    val componentSequences: List<Component>? = emptyList()
): Parcelable{
    /**
     * Keeps only components whose isHidden is exactly false, so a null flag counts as hidden. It
     * then sorts by weight ascending with null weights first. For example, weights 3, null, 1 come
     * out as null, 1, 3.
     */
    fun getSortedComponents(): List<Component> {
        return if (componentSequences.isNullOrEmpty()) {
            emptyList()
        } else {
            componentSequences
                .filter { it.isHidden == false }
                .sortedBy { it.weight }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        if (componentSequences==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(componentSequences.size)
            for (i in componentSequences){
                i.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavSequence> {
        override fun createFromParcel(parcel: Parcel): NavSequence {
            val id = parcel.readString()
            val type = parcel.readString()
            var list : ArrayList<Component> ?= null
            if (parcel.readInt() == 0)list = null
            else{
                val size = parcel.readInt()
                list = arrayListOf()
                for (i in 0 until(size)){
                    list.add(Component.createFromParcel(parcel))
                }
            }
            return NavSequence(id, type, list)
        }

        override fun newArray(size: Int): Array<NavSequence?> {
            return arrayOfNulls(size)
        }
    }
}
