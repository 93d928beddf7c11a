package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.velviRa.Emi
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A course product as the server sends it. couponCode, priceWithoutCoupon, itemId, itemType and
 * courseStatus are filled in on the app side before payment or display.
 */
@Keep
@Parcelize
data class CourseResponse(
    @SerializedName("data")
    var data: Data = Data(),
    @SerializedName("curTime")
    var curTime: String = "",
    @SerializedName("couponCode")
    var couponCode: String? = null,
    @SerializedName("priceWithoutCoupon")
    var priceWithoutCoupon: Int? = null,
    var itemId: String? = null,
    var itemType: String? = null,
    var courseStatus: Int = STATUS_NORMAL,
    /** The instalment plan being paid, set on the app side for an instalment payment. */
    var instalmentDetails: InstalmentDetails? = null,
    /** The product's EMIs before a coupon changed them, set on the app side. */
    var emisWithoutCoupon: List<Emi>? = null,
    @SerializedName("success")
    var success: Boolean = false
) : Parcelable {

    /** The global passes offered with this course, worked out on the app side; not parcelled. */
    @IgnoredOnParcel
    var valneTroMetadata: ValneTroMetadata = ValneTroMetadata()

    /** Set on the app side when the purchase was opened from a module-state deep link; not parcelled. */
    @IgnoredOnParcel
    var fromModuleStateDeepLink: Boolean = false

    /** Prices, seats left and enrolment days left, worked out on the app side; not parcelled. */
    @IgnoredOnParcel
    var courseMetadata: CourseMetadata = CourseMetadata()

    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_ENROLLMENT_OVER = 1
        const val STATUS_BATCH_FULL = 2
    }
}
