package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget

class PreviousYearPaperRepo {
    suspend fun jumpBackIn(): JumpBackInResponse = retrofitService.getJumpBackInSection()

    suspend fun tbPasses(): EventGsonTBPasses = passesRepo.getEventPasses()

    suspend fun superGroupFirstTarget(id: String): SuperGroupTargets_PyPResponse =
        tbPyPCache.getSuperGroupTargets(id)

    /**
     * An empty string is passed as the argument, so every call asks the cache for the same
     * unscoped exam category list.
     */
    suspend fun examCategories(): TargetSuperGroupResponse = tbPyPCache.getExamCategories("")

    suspend fun pdfSearch(id: String, query: String): PdfResourceData =
        retrofitService.getPdfResource(id = id, query = query)

    /**
     * The language is passed as the query argument, so this runs the same request as pdfSearch
     * with the language as the search text.
     */
    suspend fun pdfLanguageSearch(id: String, language: String): PdfResourceData =
        retrofitService.getPdfResource(id = id, query = language)

    suspend fun individualYearFiltersTargets(
        fetchFilterData: Boolean,
        targetId: String,
        filterType: String,
        year: Int?,
        from: Int,
        size: Int
    ): IndividualYearFiltersTargetResponse {
        // fetchFilterData picks both the filter type and the JSON body: true sends the caller's
        // filterType with the stage filters JSON, false ignores filterType for the search filters
        // JSON.
        return if (fetchFilterData) {
            retrofitService.getTargetPypByYear(
                targetId,
                filterType,
                year,
                from,
                size,
                getStageFiltersJsonOf()
            )
        } else {
            // Without filter data the repo's own filter query is used instead of the given type
            retrofitService.getTargetPypByYear(
                targetId,
                getFilterQuery(),
                year,
                from,
                size,
                getSearchFiltersJson()
            )
        }
    }

    /**
     * Same cache lookup as superGroupFirstTarget; both return the full response for the given id.
     */
    suspend fun individualSuperGroupTarget(
        id: String
    ): SuperGroupTargets_PyPResponse =
        tbPyPCache.getSuperGroupTargets(id)

    suspend fun studentPassDetails(): UserPassDetailsData = getStudentTargetsCache().fetchUserPassDetails()

    suspend fun referralCard(): ReferralCardResponse = getSearchCache().getReferralCard("", "", "testSeries")

    suspend fun searchExamTargets(
        targetId: String,
        fro: Int
    ): PYPTarget = retrofitService.searchTargets(targetId, "targets", getSearchTargetsJsonOf(), "pyp", fro, 10)
}
