package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.referral.ReferInformationItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

/** The data block of a [CourseResponse]: the product, whether it is bought, and any offer. */
@Keep
@Parcelize
data class Data(
    @SerializedName("product")
    var product: Product = Product(),
    @SerializedName("hasPurchased")
    var isPurchased: Boolean = false,
    @SerializedName("offers")
    var offers: Offers? = null,
    /** The course's teachers by id. */
    @SerializedName("instructors")
    var instructors: Map<String, Instructor> = emptyMap(),
    /** The course's card labels by course id. */
    @SerializedName("labels")
    var labels: @RawValue Map<String, LabelData>? = null,
    /** Whether the student left the course before (enrolling again re-enrols). */
    @SerializedName("hasUnEnrolled")
    var hasUnEnrolled: Boolean = false
) : Parcelable {

    /** Who referred the student to this course and the discount it gives; not kept in a parcel. */
    @IgnoredOnParcel
    @SerializedName("referInformation")
    var referInformationItem: ReferInformationItem? = null

    @Keep
    @Parcelize
    data class Offers(
        @SerializedName("_id")
        val _id: String? = null,
        @SerializedName("offerStartTime")
        val offerStartTime: String? = null,
        @SerializedName("offerEndTime")
        val offerEndTime: String? = null
    ) : Parcelable
}
