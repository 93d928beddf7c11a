package com.dornerio.tbapp.models.common.pyp

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.LabelTags
import androidx.annotation.Keep
import bg.c_2

/**
 * The previous-year papers of one target, by year: the years that have papers (yearFilters), the
 * tests of the years sent now (yearWiseTests) and the stage filters of the target.
 */
@Keep
data class IndividualYearFiltersTargetResponse(
    @c_2("curTime") val curTime: String?,
    @c_2("data") val data: Data?,
    @c_2("message") val message: String?,
    @c_2("success") val success: Boolean?
) {
    @Keep
    data class Data(
        @c_2("stageFilters") val stageFilters: List<String>?,
        @c_2("yearFilters") val yearFilters: List<YearFilter?>?,
        @c_2("yearWiseTests") val yearWiseTests: List<YearWiseTest?>?,
        @c_2("canUnlockTest") val canUnlockTest: Boolean?,
        @c_2("summary") val summary: List<Summary?>?,
        @c_2("resumableIds") val resumableIds: List<String>?
    ) {
        /** A paper the student submitted: its id, rank and score. */
        @Keep
        data class Summary(
            @c_2("id") val id: String?,
            @c_2("rank") val rank: Int?,
            @c_2("markScored") val markScored: Double?
        )

        /** A year that has papers, and how many. */
        @Keep
        data class YearFilter(
            @c_2("year") val year: Int?,
            @c_2("pypCount") val pypCount: Int?
        )

        @Keep
        data class YearWiseTest(
            @c_2("tests") val tests: List<Test?>?,
            @c_2("year") val year: Int?
        ) {
            /**
             * One paper. status, marksOfUser, userRank and canUnlockTest change on the device as
             * the student attempts it.
             */
            @Keep
            data class Test(
                @c_2("id") val id: String?,
                @c_2("title") val title: String?,
                @c_2("description") val description: String?,
                @c_2("duration") val duration: Int?,
                @c_2("questionCount") val questionCount: Int?,
                @c_2("totalMark") val totalMark: Double?,
                @c_2("totalAttempts") val totalAttempts: Int?,
                @c_2("isFree") val isFree: Boolean?,
                @c_2("isPdfAvailable") val isPdfAvailable: Boolean?,
                @c_2("isTestAvailable") val isTestAvailable: Boolean?,
                @c_2("languages") val languages: List<String>?,
                @c_2("pdfLanguages") val pdfLanguages: List<String>?,
                @c_2("cutOffs") val cutOffs: CutOffs?,
                @c_2("target") val target: List<Target>?,
                @c_2("status") var status: String?,
                @c_2("marksOfUser") var marksOfUser: Double?,
                @c_2("userRank") var userRank: Int?,
                var canUnlockTest: Boolean? = false,
                /** The id of the paper's PDF. */
                @c_2("pdfId") val pdf: String? = null,
                /** The tags shown on the paper's card. */
                @c_2("labelTags") val labelTags: List<LabelTags?>? = null
            ) {
                /** The search page and search id this paper was found on, for the search analytics. */
                var searchPage: String? = null
                var searchId: String? = null

                @Keep
                data class Target(
                    @c_2("_id") val id: String?,
                    @c_2("title") val title: String?
                )

                @Keep
                data class CutOffs(
                    @c_2("overAll") val overAll: OverAll?
                ) {
                    @Keep
                    data class OverAll(
                        @c_2("cutOffs") val cutOffs: List<CutOff?>?
                    ) {
                        @Keep
                        data class CutOff(
                            @c_2("category") val category: String?,
                            @c_2("lowerBound") val lowerBound: Double?,
                            @c_2("upperBound") val upperBound: Double?
                        )
                    }
                }
            }
        }
    }
}
