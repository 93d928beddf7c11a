/*
 * Models a masterclass series (id, enrollment flag, marketing details and scheduling properties)
 * and copies it into and out of an Android Parcel by hand. The outer writeToParcel writes its own
 * fields, then calls the nested MarketingDetails and Properties writers inline, and the outer
 * CREATOR reads them back by calling the nested CREATORs in the same order. Every reader must
 * consume fields in exactly the order and shape its writer produced, or all later reads in the
 * parcel shift.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class MasterclassSeries(
    val _id: String,
    val isEnrolled: Boolean,
    val marketingDetails: MarketingDetails,
    val properties: Properties
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MasterclassSeries> {
            // The non-null string fields are read with !!, so a parcel holding a null string there
            // throws here instead of building a half-valid object.
            override fun createFromParcel(parcel: Parcel) = MasterclassSeries(
                parcel.readString()!!,
                parcel.readInt() != 0,
                MarketingDetails.CREATOR.createFromParcel(parcel),
                Properties.CREATOR.createFromParcel(parcel)
            )

            // Returns an array of nulls that the framework fills element by element.
            override fun newArray(size: Int): Array<MasterclassSeries?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeInt(if (isEnrolled) 1 else 0)
        // Nested objects are written without a null marker, which is why the reader calls their
        // CREATORs directly.
        marketingDetails.writeToParcel(out, flags)
        properties.writeToParcel(out, flags)
    }

    @SuppressLint("ParcelCreator")
    data class MarketingDetails(
        val pitchImage: String,
        val seriesImage: String?,
        val pitchCids: Array<String>,
        val thumb: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MarketingDetails> {
                // seriesImage is the only field here read without !!, matching its nullable type,
                // since writeString and readString carry null through.
                override fun createFromParcel(parcel: Parcel) = MarketingDetails(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.createStringArray()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<MarketingDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(pitchImage)
            out.writeString(seriesImage)
            // The array carries its own length, so createStringArray needs no separate count.
            out.writeStringArray(pitchCids)
            out.writeString(thumb)
        }
    }

    @SuppressLint("ParcelCreator")
    data class Properties(
        val createdOn: String,
        val endTime: String,
        val startTime: String,
        val title: String,
        val target: List<Target>?,
        val servesFrom: List<Any>?,
        val targetSuperGroup: List<TargetSuperGroup>?,
        val features: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Properties> {
                // Needed for the cast of the ArrayList<Any?> built by readValue to List<Any>.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel) = Properties(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else run {
                        // After a presence flag of 1 comes the element count; for example, a
                        // two-item target list is written as 1, 2, then two Target records.
                        val size = parcel.readInt()
                        ArrayList<Target>(size).apply {
                            repeat(size) { add(Target.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else run {
                        val size = parcel.readInt()
                        ArrayList<Any?>(size).apply {
                            // readValue reverses writeValue, which tags each value with its type,
                            // using Properties' class loader to resolve parcelable classes.
                            repeat(size) { add(parcel.readValue(Properties::class.java.classLoader)) }
                        } as List<Any>
                    },
                    if (parcel.readInt() == 0) null else run {
                        val size = parcel.readInt()
                        ArrayList<TargetSuperGroup>(size).apply {
                            repeat(size) { add(TargetSuperGroup.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Properties?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(createdOn)
            out.writeString(endTime)
            out.writeString(startTime)
            out.writeString(title)
            // The presence flag keeps null distinct from empty: null writes just 0, while an empty
            // list writes 1 then 0.
            if (target == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(target.count())
                target.forEach { it.writeToParcel(out, flags) }
            }
            if (servesFrom == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(servesFrom.count())
                servesFrom.forEach { out.writeValue(it) }
            }
            if (targetSuperGroup == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(targetSuperGroup.count())
                targetSuperGroup.forEach { it.writeToParcel(out, flags) }
            }
            // features is nullable and comes last, so the reader's final readString must stay last
            // as well.
            out.writeString(features)
        }
    }
}
