package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.Faq
import com.dornerio.tbapp.models.course.Testimonial
import com.google.gson.annotations.SerializedName

/** The data of the super-group banner reply: the groups with their banners, and the landing page's FAQs, testimonials and recruiters image. */
@Keep
data class TargetSuperGroupData(
    @SerializedName("targetSuperGroup")
    val targetSuperGroup: List<TargetSuperGroup>? = null,
    @SerializedName("faq")
    val faq: List<List<Faq>>? = null,
    @SerializedName("testimonials")
    val testimonials: List<Testimonial>? = null,
    @SerializedName("image")
    val image: String? = null
)
