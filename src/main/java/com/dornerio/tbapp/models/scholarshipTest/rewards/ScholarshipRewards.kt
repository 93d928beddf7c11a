/*
 * Gson fills this reply, and every level can be null: the reply, its data, and each of coupon,
 * product and summary. A reader has to check each step before using a field. The same object sits
 * behind both the pass-won and the course-won promotion rows.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a scholarship test winner gets: a coupon on a product, and the reward summary.
 */
@Keep
data class ScholarshipRewards(
    @SerializedName("data") val data: Data?
) {
    /**
     * The three parts are read separately, and any of them may be missing, so a coupon can arrive
     * without a product or a summary.
     */
    @Keep
    data class Data(
        @SerializedName("coupon") val coupon: Coupon?,
        @SerializedName("product") val product: Product?,
        @SerializedName("summary") val summary: Summary?
    )

    /** discountType "percent" or an amount in rupees. */
    @Keep
    data class Coupon(
        @SerializedName("discountType") val discountType: String?,
        @SerializedName("discountValue") val discountValue: Double?,
        @SerializedName("expiresOn") val expiresOn: String?
    )

    /**
     * Every product field is nullable, so a count that the reply leaves out stays null rather than
     * becoming 0.
     */
    @Keep
    data class Product(
        @SerializedName("id") val id: String?,
        @SerializedName("titles") val titles: String?,
        @SerializedName("isSkillCourse") val isSkillCourse: Boolean?,
        @SerializedName("liveClassCount") val liveClassCount: Int?,
        @SerializedName("notesCount") val notesCount: Int?,
        @SerializedName("questionsCount") val questionsCount: Int?
    )

    /**
     * scholReward is kept as the text sent, not as a number.
     */
    @Keep
    data class Summary(
        @SerializedName("scholReward") val scholReward: String?
    )
}
