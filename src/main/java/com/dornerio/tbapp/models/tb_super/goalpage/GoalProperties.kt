/*
 * Holds the display content of a goal page as read from JSON. This covers the titles and headings,
 * optional text and images, FAQ and pitch lists, a required currPdf with an optional brochure,
 * targets, and flags for showing exams and the pass pitch.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep


import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.google.gson.annotations.SerializedName

@Keep
data class GoalProperties(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val features: String?,
    val bgImage: String?,
    val faqs: List<FaqItem>?,
    @SerializedName("sectionPitch") val pitches: List<ProductPitch>?,

    val facultyTitle: String = "",

    @SerializedName("pitch") val pitchNumbers: List<ProductPitchesNumber>?,
    val currPdf: CurrPdf,
    val brochurePdf: CurrPdf?,
    var heading: String = "",
    @SerializedName("primaryTitle") var primaryTitle: String,
    @SerializedName("descriptionTitle") var descriptionTitle: String,
    @SerializedName("pitchTitle") var pitchTitle: String,
    @SerializedName("showExams") var showExams: Boolean? = false,
    @SerializedName("target") var target: List<Target>? = null,
    @SerializedName("offerPitchImage") var offerPitchImage: String? = null,

    @SerializedName("showPassPitch") var showPassPitch: Boolean? = false
)
