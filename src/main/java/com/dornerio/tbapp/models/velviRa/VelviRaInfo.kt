/*
 * Holds one course's details as a Parcelable so it can be passed between Android components.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * positionally in that same order, so both must change together. Nullable strings round-trip as
 * null.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class VelviRaInfo(
    val courseId: String?,
    val title: String,
    val liveTag: String?,
    val startDate: String?,
    val lang: String,
    val description: String,
    val downloadURL: String = "",
    val summary: Summary,
    val curriculum: Curriculum,
    val selectionProof: Curriculum? = null,
    val courseLogo: String?,
    val currTime: String,
    val materialLangInfo: String?,
    val enrollmentOver: Boolean = false,
    val lastEnrollmentDate: String?,
    val rating: String?,
    val sellingStatus: String?,
    val isSkillCourse: Boolean = false

) : Parcelable {

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A !! throws if a required
     * string arrives as null or the reads fall out of step with the writes. The int before
     * selectionProof matches the 0/1 presence flag, and any nonzero int reads back as true for the
     * booleans.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<Summary>().createFromParcel(parcel),
        parcelableCreator<Curriculum>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Curriculum>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(title)
        parcel.writeString(liveTag)
        parcel.writeString(startDate)
        parcel.writeString(lang)
        parcel.writeString(description)
        parcel.writeString(downloadURL)
        // Summary and Curriculum write themselves inline rather than through writeParcelable, so
        // the constructor must read them back with their creators directly, with no class-name
        // header.
        summary.writeToParcel(parcel, flags)
        curriculum.writeToParcel(parcel, flags)
        // A leading 0/1 flag marks whether the optional selection proof follows
        if (selectionProof == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectionProof.writeToParcel(parcel, flags)
        }
        parcel.writeString(courseLogo)
        parcel.writeString(currTime)
        parcel.writeString(materialLangInfo)
        // Booleans are stored as 1 or 0, matching the readInt() != 0 checks in the constructor.
        parcel.writeInt(if (enrollmentOver) 1 else 0)
        parcel.writeString(lastEnrollmentDate)
        parcel.writeString(rating)
        parcel.writeString(sellingStatus)
        parcel.writeInt(if (isSkillCourse) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which Android's Parcel machinery needs in order to find it.
     */
    companion object CREATOR : Parcelable.Creator<VelviRaInfo> {
        override fun createFromParcel(parcel: Parcel): VelviRaInfo {
            return VelviRaInfo(parcel)
        }

        override fun newArray(size: Int): Array<VelviRaInfo?> {
            return arrayOfNulls(size)
        }
    }

}
