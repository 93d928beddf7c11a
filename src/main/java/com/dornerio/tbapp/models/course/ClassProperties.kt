package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.schedule.CertiTests
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Class-level properties of a course product: its schedule, its curriculum file and its selection proof file. */
@Keep
@Parcelize
data class ClassProperties(
    @SerializedName("classType")
    val classType: ClassType = ClassType(),
    @SerializedName("curriculum")
    val curriculum: Curriculum = Curriculum(),
    @SerializedName("selectionProof")
    val selectionProof: Curriculum? = null,
    @SerializedName("isCoachNotAvailable")
    val isCoachNotAvailable: Boolean? = null,
    @SerializedName("certiTests")
    val certiTests: @RawValue CertiTests = CertiTests(null, null),
    @SerializedName("languageInfo")
    val languageInfo: String = "",
    @SerializedName("materialLangInfo")
    val materialLangInfo: String? = null
) : Parcelable
