package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.Summary
import com.dornerio.tbapp.models.velviRa.Target
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A purchasable course product. The *IDString and *TitleString values join the ids or titles of
 * the product's targets, target groups and super groups with commas, for analytics.
 */
@Keep
@Parcelize
data class Product(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("titles")
    var titles: String = "",
    @SerializedName("cost")
    var cost: Int = 0,
    @SerializedName("oldCost")
    var oldCost: Int = 0,
    @SerializedName("costUpfront")
    var costUpfront: Boolean = false,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("availTill")
    var availTill: String = "",
    @SerializedName("courseLogo")
    var courseLogo: String? = null,
    @SerializedName("numPurchased")
    var numPurchased: Int = 0,
    @SerializedName("isFree")
    var isFree: Boolean = false,
    @SerializedName("isSkillCourse")
    var isSkillCourse: Boolean = false,
    @SerializedName("isDemoModuleAvail")
    var isDemoModuleAvail: Boolean = false,
    @SerializedName("isOffer")
    var isOffer: Boolean? = null,
    @SerializedName("isPremium")
    var premium: Boolean? = null,
    @SerializedName("isEmiAvailable")
    var emiAvailable: Boolean? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("shortDesc")
    var shortDesc: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("descriptions")
    var descriptions: String? = null,
    @SerializedName("promoEntityLessonId")
    var promoEntityLessonId: String? = null,
    @SerializedName("servesFrom")
    var servesFrom: List<String>? = null,
    @SerializedName("canPurchasedThrough")
    var canPurchasedThrough: String? = null,
    @SerializedName("classProperties")
    var classProperties: ClassProperties = ClassProperties(),
    @SerializedName("classInfo")
    var classInfo: ClassInfo = ClassInfo(),
    @SerializedName("featureImages")
    var featureImages: List<FeatureImages.Image>? = null,
    @SerializedName("targets")
    var targets: @RawValue List<Target>? = null,
    @SerializedName("targetGroups")
    var targetGroups: @RawValue List<Target>? = null,
    @SerializedName("superGroups")
    var superGroups: @RawValue List<Target>? = null,
    @SerializedName("purchaseInfo")
    var purchaseInfo: List<PurchaseInfo>? = null,
    /** The EMI plans the course can be paid in; the payment screens mark the chosen one. */
    @SerializedName("emis")
    var emis: List<Emi>? = null,
    /** Whether the course is paid through the all-payments (Juspay) screen. */
    @SerializedName("isJuspayTrans")
    var isJuspayTrans: Boolean = false,
    @SerializedName("skillCourse")
    var skillCourse: Boolean? = null,
    @SerializedName("summary")
    var summary: Summary = Summary(null, null),
    /** The course's items (subjects) with the student's completion of each. */
    @SerializedName("items")
    var items: List<ProductItem> = emptyList(),
    /** Whether analytics events are to be left unsent for this course. */
    @SerializedName("isStopEvents")
    var isStopEvents: Boolean = false,
    /** How long a free course stays open after enrolling, in milliseconds; null when not limited. */
    @SerializedName("freeProdValidity")
    var freeProdValidity: Long? = null
) : Parcelable {

    @IgnoredOnParcel
    val targetIDString: String
        get() = joinIds(targets)

    @IgnoredOnParcel
    val targetTitleString: String
        get() = joinTitles(targets)

    @IgnoredOnParcel
    val targetGroupIDString: String
        get() = joinIds(targetGroups)

    @IgnoredOnParcel
    val targetGroupTitleString: String
        get() = joinTitles(targetGroups)

    @IgnoredOnParcel
    val superGroupIDString: String
        get() = joinIds(superGroups)

    @IgnoredOnParcel
    val superGroupTitleString: String
        get() = joinTitles(superGroups)

    private fun joinIds(list: List<Target>?): String =
        list?.mapNotNull { it.id }?.joinToString(",") ?: ""

    private fun joinTitles(list: List<Target>?): String =
        list?.mapNotNull { it.title }?.joinToString(",") ?: ""
}
