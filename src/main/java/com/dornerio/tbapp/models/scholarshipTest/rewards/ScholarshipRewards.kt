package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import bg.c_2

/**
 * What a scholarship test winner gets: a coupon on a product, and the reward summary.
 */
@Keep
data class ScholarshipRewards(
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("coupon") val coupon: Coupon?,
        @c_2("product") val product: Product?,
        @c_2("summary") val summary: Summary?
    )

    /** discountType "percent" or an amount in rupees. */
    @Keep
    data class Coupon(
        @c_2("discountType") val discountType: String?,
        @c_2("discountValue") val discountValue: Double?,
        @c_2("expiresOn") val expiresOn: String?
    )

    @Keep
    data class Product(
        @c_2("id") val id: String?,
        @c_2("titles") val titles: String?,
        @c_2("isSkillCourse") val isSkillCourse: Boolean?,
        @c_2("liveClassCount") val liveClassCount: Int?,
        @c_2("notesCount") val notesCount: Int?,
        @c_2("questionsCount") val questionsCount: Int?
    )

    @Keep
    data class Summary(
        @c_2("scholReward") val scholReward: String?
    )
}
