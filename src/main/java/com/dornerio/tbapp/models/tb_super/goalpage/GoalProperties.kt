package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import bg.c_2

import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.testSeriesSections.models.Target

@Keep
data class GoalProperties(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val features: String?,
    val bgImage: String?,
    val faqs: List<FaqItem>?,
    @c_2("sectionPitch") val pitches: List<ProductPitch>?,

    val facultyTitle: String = "",

    @c_2("pitch") val pitchNumbers: List<ProductPitchesNumber>?,
    val currPdf: CurrPdf,
    val brochurePdf: CurrPdf?,
    var heading: String = "",
    @c_2("primaryTitle") var primaryTitle: String,
    @c_2("descriptionTitle") var descriptionTitle: String,
    @c_2("pitchTitle") var pitchTitle: String,
    @c_2("showExams") var showExams: Boolean? = false,
    @c_2("target") var target: List<Target>? = null,
    @c_2("offerPitchImage") var offerPitchImage: String? = null,

    @c_2("showPassPitch") var showPassPitch: Boolean? = false
)
