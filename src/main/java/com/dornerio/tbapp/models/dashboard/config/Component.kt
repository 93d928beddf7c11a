/*
 * Describes one dashboard component with an id, title, component key, ordering weight and hidden
 * flag, and moves it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must use the same field order. That order is three strings, then weight, then isHidden. Each of
 * the last two is an int presence marker that is followed by its value only when the value is
 * non-null.
 */
package com.dornerio.tbapp.models.dashboard.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Component(
    val id: String? = "",
    val title: String? = "",
    val component: String? = "",
    val weight: Int? = 0,
    val isHidden: Boolean? = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(component)
        // nullable values are written as a presence flag followed by the value
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        }
        if (isHidden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans go out as 1 for true and 0 for false. A non-null true becomes the pair 1,
            // 1, and false becomes the pair 1, 0.
            parcel.writeInt(if (isHidden) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Component> {
        override fun createFromParcel(parcel: Parcel): Component {
            // Arguments are evaluated in order, so each presence read comes just before its
            // matching value read.
            return Component(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Component?> {
            return arrayOfNulls(size)
        }
    }

}
