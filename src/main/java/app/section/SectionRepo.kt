package app.section

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SectionRepo() {

    /**
     * Builds one page of a subsection. It fetches the page's tests, then looks up which of them
     * were submitted, and returns them with the paging values used for the request.
     */
    private inner class SectionPageResponseCoroutine(
        private val bundle: SectionBundle,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
        private val pageNumber: Int,
    ) {
        /**
         * These values are read once at construction, so changes to the bundle or section after
         * that do not reach the requests.
         */
        private val sectionId = this.section.id
        private val subsectionId = this.subsection.id
        private val attempted = this.bundle.attemptedState
        private val testSeriesId = this.bundle.testSeriesId

        /**
         * Both async calls run in the given scope, so cancelling that scope cancels this page
         * load. A failure in either request is rethrown from await.
         */
        suspend operator fun invoke(scope: CoroutineScope): SectionPageResponse {
            // Awaited before anything else, because the submitted-tests request needs the test ids
            // taken from this response.
            val subSectionTestsResponseCoroutine = scope.async {
                SubSectionTestsResponseCoroutine(
                    attempted,
                    testSeriesId,
                    sectionId,
                    subsectionId,
                    skip,
                    limit
                ).invoke()

            }
            val subSectionTestsResponse = subSectionTestsResponseCoroutine.await()
            // The ids come from this page's tests only, so submission state is fetched for the
            // tests shown on the page and no others.
            val testIds = getTestIds(subSectionTestsResponse)

            val submittedTestsResponseCoroutine =
                scope.async { SubmittedTestsResponseCoroutine(testSeriesId, testIds).invoke() }
            // Awaited at once, so the submitted-tests call runs after the tests call and not in
            // parallel with it.
            val submittedTestsResponse = submittedTestsResponseCoroutine.await()

            val tests = subSectionTestsResponse.testSeriesSectionTests.tests
            // This changes the tests inside subSectionTestsResponse; because tests is the same
            // list reference, pageItems and tests below carry the marked submissions too.
            setSubmittedTests(subSectionTestsResponse, submittedTestsResponse)

            val sectionPageResponse = SectionPageResponse()
            sectionPageResponse.pageNumber = pageNumber
            sectionPageResponse.subsection = subsection
            sectionPageResponse.skip = skip
            sectionPageResponse.limit = limit
            // pageItems and tests point to the same list, so a change made through one shows
            // through the other.
            sectionPageResponse.pageItems = tests
            sectionPageResponse.tests = tests
            return sectionPageResponse
        }

    }

    private inner class SubSectionTestsResponseCoroutine(
        private val attempted: Boolean,
        private val testSeriesId: String,
        private val sectionId: String,
        private val subsectionId: String,
        private val skip: Int,
        private val limit: Int,
    ) {
        suspend operator fun invoke(): TestSeriesSectionTestsResponse {
            return getSubSectionTestsResponse(
                attempted, testSeriesId, sectionId, subsectionId, skip, limit
            )
        }
    }

    /**
     * testId is one string, not a list, so every id in the page travels in this single value.
     */
    private inner class SubmittedTestsResponseCoroutine(
        private val testSeriesId: String,
        private val testId: String,
    ) {
        suspend operator fun invoke(): SubmittedTestsResponse {
            return getSubmittedTestsResponses(testSeriesId, testId)
        }
    }

    /**
     * fetch attempted or unattempted section items
     */
    private inner class AttemptedSubsectionItemsCoroutine(
        private val attempted: Boolean,
        private val testSeriesId: String,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
    ) {
        suspend operator fun invoke(): ArrayList<Any> {
            return getSubsectionItems(
                attempted,
                testSeriesId,
                section,
                subsection,
                skip,
                limit,
            )
        }
    }
    /**
     * Same call as the attempted variant; only the attempted value passed in differs.
     */
    private inner class UnAttemptedSubsectionItemsCoroutine(
        private val attempted: Boolean,
        private val testSeriesId: String,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
    ) {
        suspend operator fun invoke(): ArrayList<Any> {
            return getSubsectionItems(
                attempted,
                testSeriesId,
                section,
                subsection,
                skip,
                limit,
            )
        }
    }


    /**
     * fetch free items
     */
    private inner class UnAttemptedSectionFreeItemsCoroutine(
        private val testSeriesId: String,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
    ) {
        suspend operator fun invoke(): ArrayList<Any> {
            return getUnAttemptedSectionFreeItems(
                testSeriesId,
                section,
                subsection,
                skip,
                limit
            )
        }
    }

    private inner class FreeItemsSubmittedTestsCoroutine(
        private val testSeriesId: String,
        private val testId: String,
    ) {
        suspend operator fun invoke(): SubmittedTestsResponse {
            return getSubmittedTestsResponses(testSeriesId, testId)
        }
    }

    /**
     * fetch Suggested items
     */
    private inner class AttemptedSuggestedTestsCoroutine(
        private val testSeriesId: String,
        private val section: Section,
    ) {
        suspend operator fun invoke(): ArrayList<Any> {
            return getSuggestedTests(testSeriesId, section)
        }
    }

    private inner class AttemptedPreviousSubmittedTestsCoroutine(
        private val testSeriesId: String,
        private val section: Section,
    ) {
        suspend operator fun invoke(): ArrayList<Any> {
            return getPreviouslySubmittedTests(testSeriesId, section)
        }
    }

    private inner class SuggestedSubmittedTestsCoroutine(
        private val testSeriesId: String,
        private val testId: String,
    ) {
        suspend operator fun invoke(): SubmittedTestsResponse {
            return getSubmittedTestsResponses(testSeriesId, testId)
        }
    }
}
