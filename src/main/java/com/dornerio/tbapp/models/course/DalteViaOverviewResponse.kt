package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DalteViaOverviewResponse call. */
@Keep
data class DalteViaOverviewResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The classes the ids asked for, each with the fields the projection names. */
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<ClassOverview?>? = null
    )

    @Keep
    data class ClassOverview(
        @SerializedName("purchaseInfo")
        val purchaseInfo: List<PurchaseInfo?>? = null,
        @SerializedName("titles")
        val titles: String? = null,
        @SerializedName("coachingName")
        val coachingName: String? = null,
        @SerializedName("promoEntityLessonId")
        val promoEntityLessonId: String? = null,
        @SerializedName("classInfo")
        val classInfo: ClassInfo? = null,
        @SerializedName("classProperties")
        val classProperties: ClassProperties? = null
    )

    /** One way the class is sold, e.g. type "goalSubs" with the subscription's id. */
    @Keep
    data class PurchaseInfo(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("id")
        val id: String? = null
    )

    @Keep
    data class ClassInfo(
        @SerializedName("classFeature")
        val classFeature: ClassFeature? = null,
        /** Each FAQ comes as a list whose first entry is the question and its answer. */
        @SerializedName("faqs")
        val faqs: List<List<Faq?>?>? = null,
        @SerializedName("promotedMedia")
        val promotedMedia: List<PromotedMedia>? = null
    )

    @Keep
    data class ClassFeature(
        @SerializedName("features")
        val features: List<Feature?>? = null
    )

    /** A feature type (e.g. "Video") and how many the class has. */
    @Keep
    data class Feature(
        @SerializedName("type")
        val type: String = "",
        @SerializedName("count")
        val count: Int? = null
    )

    @Keep
    data class Faq(
        @SerializedName("question")
        val question: String? = null,
        @SerializedName("answer")
        val answer: String? = null
    )

    /** A promoted video (itemId is its lesson) or image of the class's faculty. */
    @Keep
    data class PromotedMedia(
        @SerializedName("type")
        val type: String = "",
        @SerializedName("itemId")
        val itemId: String? = null,
        @SerializedName("facultyId")
        val facultyId: String? = null,
        @SerializedName("imageUrl")
        val imageUrl: String? = null
    )

    @Keep
    data class ClassProperties(
        @SerializedName("languageInfo")
        val languageInfo: String? = null,
        @SerializedName("languagesTags")
        val languagesTags: List<LanguageTag?>? = null,
        @SerializedName("materialLangInfo")
        val materialLangInfo: String? = null,
        @SerializedName("curriculum")
        val curriculum: Curriculum? = null
    )

    @Keep
    data class LanguageTag(
        @SerializedName("title")
        val title: String? = null
    )

    /** The curriculum PDF's address. */
    @Keep
    data class Curriculum(
        @SerializedName("url")
        val url: String? = null
    )
}
