package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Descriptive content of a course product shown on its selling page. */
@Keep
@Parcelize
data class ClassInfo(
    @SerializedName("titles")
    val titles: String? = null,
    @SerializedName("introVideoUrl")
    val introVideoUrl: String? = null,
    @SerializedName("placementSupportPDF")
    val placementSupportPDF: String? = null,
    @SerializedName("courseTimelineImage")
    val courseTimelineImage: String? = null,
    @SerializedName("courseTimelineDarkThemeImage")
    val courseTimelineDarkThemeImage: String? = null,
    @SerializedName("velviRaImage")
    val velviRaImage: String? = null,
    @SerializedName("classFeature")
    val classFeature: ClassFeature? = null,
    /** Each FAQ group is a list; only its first entry is shown numbered. */
    @SerializedName("faqs")
    val faqs: List<List<Faq>>? = null,
    @SerializedName("classImageFeature")
    val classImageFeature: List<ClassImageFeature>? = null,
    @SerializedName("marketingTags")
    val marketingTags: MarketingTags = MarketingTags(),
    @SerializedName("testimonials")
    val testimonials: List<Testimonial>? = null
) : Parcelable
