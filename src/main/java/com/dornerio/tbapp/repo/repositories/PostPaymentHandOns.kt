package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseProductService
import app.network.api.ReferralApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

// Calls of the post-payment screen's repository in the form it makes them.

/** A server date as day, month and year; a date that does not parse is shown as it came. */
fun DateFormatting.Companion.formatDate(serverDate: String): String =
    AppUtils.parseServerTime(serverDate)?.let { AppUtils.formatDayMonthYear(it) } ?: serverDate

/**
 * The referral card by its parts as the post-payment screen names them: the product is the
 * entity, its group the entity type, the refer type the page type, and the magic link the branch
 * link.
 */
suspend fun ReferralApi.getReferralCardComponent(
    product: String?,
    productGroup: String?,
    referType: String?,
    refCode: String,
    magicLink: String = "",
    query: String = "",
): ReferralCardResponse = getReferralCardComponent(
    product,
    productGroup,
    referType,
    refCode,
    branchLink = magicLink,
    projection = query,
)

/** The course with the given projection; hasFetchedRC (whether remote config was read) sends nothing. */
suspend fun CourseProductService.getCourse(
    courseId: String,
    query: String,
    hasFetchedRC: Boolean,
): CourseResponse = getCourse(courseId, projection = query)
