package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Descriptive content of a course product shown on its selling page. */
@Keep
@Parcelize
data class ClassInfo(
    @SerializedName("titles")
    val titles: String? = null,
    @SerializedName("introVideoUrl")
    val introVideoUrl: String? = null,
    /** The lesson entity of the intro video, played in the app's own player. */
    @SerializedName("introVideoEntityId")
    val introVideoEntityId: String? = null,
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
    val testimonials: List<Testimonial>? = null,
    @SerializedName("projectsTaught")
    val projectsTaught: @RawValue ProjectsTaught = ProjectsTaught(null, emptyList()),
    @SerializedName("technologiesTaught")
    val technologiesTaught: @RawValue TechnologiesTaught = TechnologiesTaught(null, emptyList()),
    @SerializedName("programFeatures")
    val programFeatures: @RawValue ProgramFeatures = ProgramFeatures(null, emptyList()),
    @SerializedName("topRecruiters")
    val topRecruiters: @RawValue TopRecruiters? = null,
    @SerializedName("certificateList")
    val certificateList: @RawValue List<CourseCertificate?>? = null,
    @SerializedName("placementSupportData")
    val placementSupportData: @RawValue List<PlacementSupportDataItem>? = null,
    @SerializedName("keyHighlights")
    val keyHighlights: @RawValue KeyHighlights? = null
) : Parcelable {

    /** The recruiters banner of a skill course: its image and the text under it. */
    @Keep
    data class TopRecruiters(
        @SerializedName("image")
        val image: Details.Image?,
        @SerializedName("text")
        val text: String?
    )

    /** The key highlights of a skill course, each a name with its banner image. */
    @Keep
    data class KeyHighlights(
        @SerializedName("details")
        val details: List<Highlight>?
    ) {
        @Keep
        data class Highlight(
            @SerializedName("name")
            val name: String = "",
            @SerializedName("image")
            val image: Image = Image()
        )

        @Keep
        data class Image(
            @SerializedName("bannerApp")
            val bannerApp: String = ""
        )
    }
}
