/*
 * Holds one curriculum or brochure entry and flattens it into an Android Parcel so it can cross
 * component boundaries. createFromParcel must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import android.os.Parcel
import android.os.Parcelable

data class SuperCurriculumItem(
    var url: String,
    var curriculumName: String,
    var pdfId: String,
    // curriculum -> 1; brochure -> 2
    var type: Int? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(curriculumName)
        out.writeString(pdfId)
        // Copied to a local so the null check smart-casts it to Int, which a mutable var property
        // does not allow.
        val type = this.type
        // A presence flag precedes the type value
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuperCurriculumItem> {
            override fun createFromParcel(parcel: Parcel): SuperCurriculumItem {
                // Mirrors writeToParcel: a flag of 0 yields null, so a null type survives the
                // round trip; flag 1 then 2 restores type 2.
                return SuperCurriculumItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SuperCurriculumItem?> {
                return arrayOfNulls(size)
            }
        }

        const val TYPE_CURRICULUM = 1
        const val TYPE_BROCHURE = 2
    }
}
