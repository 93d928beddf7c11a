package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.schedule.CertiTests
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Class-level properties of a course product: its schedule and its curriculum file. */
@Keep
@Parcelize
data class ClassProperties(
    @SerializedName("classType")
    val classType: ClassType = ClassType(),
    @SerializedName("curriculum")
    val curriculum: Curriculum? = null,
    @SerializedName("isCoachNotAvailable")
    val isCoachNotAvailable: Boolean? = null,
    @SerializedName("certiTests")
    val certiTests: @RawValue CertiTests = CertiTests(null, null),
    @SerializedName("languageInfo")
    val languageInfo: String? = null
) : Parcelable {

    @Keep
    @Parcelize
    data class Curriculum(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("downloadFileName")
        var downloadFileName: String? = null
    ) : Parcelable
}
