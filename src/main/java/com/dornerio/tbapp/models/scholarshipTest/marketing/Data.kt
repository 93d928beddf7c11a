package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The scholarship test, whether the student has registered for it, and the scholarship. */
@Keep
data class Data(
    @SerializedName("test")
    val test: TestSeriesSectionTest,
    @SerializedName("isRegistered")
    val isRegistered: Boolean,
    @SerializedName("scholarship")
    val scholarship: Scholarship?
) {
    /**
     * The scholarship: its reward title and subtitle, image, the reward it is worth, its previous
     * winners and its questions and answers.
     */
    @Keep
    data class Scholarship(
        @SerializedName("rewardTitle")
        val rewardTitle: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("rewardMarketing")
        val rewardMarketing: RewardMarketing?,
        @SerializedName("prevWinners")
        val prevWinners: PrevWinners?,
        @SerializedName("faq")
        val faq: List<FaqItem>?
    )
}
