/*
 * Carries the ids, type, user and permission flags needed to delete or report a doubt, answer or
 * comment, and passes them between components as a Parcelable. writeToParcel and CREATOR must
 * write and read the same nine fields in the same order, because a parcel holds values by position
 * and not by name.
 */
package com.dornerio.tbapp.models.bundles

import android.os.Parcel
import android.os.Parcelable

data class DeleteDoubtBundle(
    val productId: String?,
    val doubtId: String?,
    val answerId: String?,
    val commentId: String?,
    val type: String?,
    val userId: String,
    val userName: String,
    val canBeDeleted: Boolean = false,
    val canBeReported: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(doubtId)
        parcel.writeString(answerId)
        parcel.writeString(commentId)
        parcel.writeString(type)
        parcel.writeString(userId)
        parcel.writeString(userName)
        // Booleans go into the parcel as ints, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        parcel.writeInt(if (canBeDeleted) 1 else 0)
        parcel.writeInt(if (canBeReported) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteDoubtBundle> =
            object : Parcelable.Creator<DeleteDoubtBundle> {
                override fun createFromParcel(parcel: Parcel): DeleteDoubtBundle {
                    // The two !! reads line up with userId and userName, the only non-null
                    // strings. If either slot holds null, this throws instead of building the
                    // object.
                    return DeleteDoubtBundle(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<DeleteDoubtBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
