package com.dornerio.tbapp.models.common.pyp

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.LabelTags
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The previous-year papers of one target, by year: the years that have papers (yearFilters), the
 * tests of the years sent now (yearWiseTests) and the stage filters of the target.
 */
@Keep
data class IndividualYearFiltersTargetResponse(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("stageFilters") val stageFilters: List<String>?,
        @SerializedName("yearFilters") val yearFilters: List<YearFilter?>?,
        @SerializedName("yearWiseTests") val yearWiseTests: List<YearWiseTest?>?,
        @SerializedName("canUnlockTest") val canUnlockTest: Boolean?,
        @SerializedName("summary") val summary: List<Summary?>?,
        @SerializedName("resumableIds") val resumableIds: List<String>?
    ) {
        /** A paper the student submitted: its id, rank and score. */
        @Keep
        data class Summary(
            @SerializedName("id") val id: String?,
            @SerializedName("rank") val rank: Int?,
            @SerializedName("markScored") val markScored: Double?
        )

        /** A year that has papers, and how many. */
        @Keep
        data class YearFilter(
            @SerializedName("year") val year: Int?,
            @SerializedName("pypCount") val pypCount: Int?
        )

        @Keep
        data class YearWiseTest(
            @SerializedName("tests") val tests: List<Test?>?,
            @SerializedName("year") val year: Int?
        ) {
            /**
             * One paper. status, marksOfUser, userRank and canUnlockTest change on the device as
             * the student attempts it.
             */
            @Keep
            data class Test(
                @SerializedName("id") val id: String?,
                @SerializedName("title") val title: String?,
                @SerializedName("description") val description: String?,
                @SerializedName("duration") val duration: Int?,
                @SerializedName("questionCount") val questionCount: Int?,
                @SerializedName("totalMark") val totalMark: Double?,
                @SerializedName("totalAttempts") val totalAttempts: Int?,
                @SerializedName("isFree") val isFree: Boolean?,
                @SerializedName("isPdfAvailable") val isPdfAvailable: Boolean?,
                @SerializedName("isTestAvailable") val isTestAvailable: Boolean?,
                @SerializedName("languages") val languages: List<String>?,
                @SerializedName("pdfLanguages") val pdfLanguages: List<String>?,
                @SerializedName("cutOffs") val cutOffs: CutOffs?,
                @SerializedName("target") val target: List<Target>?,
                @SerializedName("status") var status: String?,
                @SerializedName("marksOfUser") var marksOfUser: Double?,
                @SerializedName("userRank") var userRank: Int?,
                var canUnlockTest: Boolean? = false,
                /** The id of the paper's PDF. */
                @SerializedName("pdfId") val pdf: String? = null,
                /** The tags shown on the paper's card. */
                @SerializedName("labelTags") val labelTags: List<LabelTags?>? = null
            ) {
                /** The search page and search id this paper was found on, for the search analytics. */
                var searchPage: String? = null
                var searchId: String? = null

                @Keep
                data class Target(
                    @SerializedName("_id") val id: String?,
                    @SerializedName("title") val title: String?
                )

                @Keep
                data class CutOffs(
                    @SerializedName("overAll") val overAll: OverAll?
                ) {
                    @Keep
                    data class OverAll(
                        @SerializedName("cutOffs") val cutOffs: List<CutOff?>?
                    ) {
                        @Keep
                        data class CutOff(
                            @SerializedName("category") val category: String?,
                            @SerializedName("lowerBound") val lowerBound: Double?,
                            @SerializedName("upperBound") val upperBound: Double?
                        )
                    }
                }
            }
        }
    }
}
