/*
 * Models a testimonial with an image string, lists of language-tagged Name and Review entries and
 * a float rating, and serializes it to an Android Parcel. The outer writer calls each nested
 * item's writeToParcel directly instead of writeParcelable, so no class name is stored per item,
 * and the reader must call Name.CREATOR or Review.CREATOR itself. The field order on both sides is
 * image, name list, rating, review list.
 */
package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Testimonials(
        val image: String,
        val name: List<Name>,
        val rating: Float,
        val review: List<Review>
):Parcelable {

    override fun writeToParcel(parcel: Parcel,
                               flags: Int) = with(parcel) {
        writeString(image)
        // each list is written as its size followed by the inline items
        writeInt(name.size)
        for (nameItem in name) {
            nameItem.writeToParcel(this, flags)
        }
        writeFloat(rating)
        writeInt(review.size)
        for (reviewItem in review) {
            reviewItem.writeToParcel(this, flags)
        }
    }
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Testimonials> {
        override fun createFromParcel(parcel: Parcel): Testimonials {
            val image = parcel.readString()!!
            // This count sizes the list and drives the loop; an empty list was written as 0, so
            // the loop is skipped and an empty ArrayList results.
            val nameCount = parcel.readInt()
            val name = ArrayList<Name>(nameCount)
            repeat(nameCount) {
                name.add(Name.CREATOR.createFromParcel(parcel))
            }
            val rating = parcel.readFloat()
            // The rating is read before this count because the writer put rating between the two
            // lists; for example, two names and one review give image, 2, four strings, rating, 1,
            // two strings.
            val reviewCount = parcel.readInt()
            val review = ArrayList<Review>(reviewCount)
            repeat(reviewCount) {
                review.add(Review.CREATOR.createFromParcel(parcel))
            }
            return Testimonials(image, name, rating, review)
        }

        override fun newArray(size: Int): Array<Testimonials?> {
            return arrayOfNulls(size)
        }
    }


    @SuppressLint("ParcelCreator")
    data class Name(
            val language: String,
            val value: String
    ):Parcelable {

        override fun writeToParcel(parcel: Parcel,
                                   flags: Int) = with(parcel) {
            writeString(language)
            writeString(value)
        }
        override fun describeContents(): Int {
            return 0
        }


        companion object CREATOR : Parcelable.Creator<Name> {
            override fun createFromParcel(parcel: Parcel): Name {
                // Name and Review share one two-string layout, language then value, and neither
                // carries a class marker, so the caller must know which type comes next.
                return Name(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Name?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    data class Review(
            val language: String,
            val value: String
    ):Parcelable {

        override fun writeToParcel(parcel: Parcel,
                                   flags: Int) = with(parcel) {
            writeString(language)
            writeString(value)
        }
        override fun describeContents(): Int {
            return 0
        }


        companion object CREATOR : Parcelable.Creator<Review> {
            override fun createFromParcel(parcel: Parcel): Review {
                return Review(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }
    }

}
