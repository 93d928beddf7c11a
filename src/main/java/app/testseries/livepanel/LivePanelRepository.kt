/*
 * Turns the server's live panel response into a flat list of LivePanelDataWrapper rows for tests
 * and quizzes. fetchLivePanel requests the data with a fixed JSON projection, and collectWrappers
 * then sorts it into three kinds of row. Live entries with no ongoing attempt get a status
 * resolved from registration, previously attempted entries get VIEW_RESULT plus their submission,
 * and ongoing attempts are looked up in the live lists and get CHECK. Every builder changes the
 * TestSeriesSectionTest objects of the response in place before wrapping them, and most also write
 * details to the shared SectionRepo, which observeTest later reads from.
 */
package app.testseries.livepanel

import android.content.res.Resources

import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelResponse
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.payment.BasePaymentRepository

import app.course.helpers.LiveTestStatus
import app.course.helpers.TestSeriesSectionHelper

import app.section.SectionRepo

import app.network.api.LivePanelService

/**
 * Stateless between calls apart from the service and local store; each collectWrappers call works
 * only on the response passed in, which it mutates.
 */
class LivePanelRepository(resources: Resources) : BaseRepo() {

    init {
        // created only for its constructor's side effects; the instance is not kept
        BasePaymentRepository(resources)
    }

    /**
     * Built from the retrofit instance inherited from BaseRepo, so it uses whatever client
     * configuration that base class sets up.
     */
    private val livePanelService = retrofit.create(LivePanelService::class.java)
    /**
     * The same SectionRepo instance receives the attempted and unattempted test updates and
     * answers observeTest, and getLocalStore hands it out to callers.
     */
    private val localStore: SectionRepo = SectionRepo(resources = resources)

    /**
     * When sections are present, resets the test's questionCount and totalMark and then adds each
     * section's qCount and maxM, so calling this twice on one test gives the same totals. Null
     * sections, and null fields in a section, are skipped. For example, sections with qCount 25
     * and 30 leave questionCount at 55.
     */
    private fun TestSeriesSectionTest.aggregateSectionTotals() {
        if (this.sections != null) {
            this.questionCount = 0
            this.totalMark = 0f
        }
        this.sections?.forEach { section ->
            section?.qCount?.let {
                this.questionCount += it
            }

            section?.maxM?.let {
                this.totalMark += it
            }
        }
    }


    /**
     * Prepares one live test or quiz that has no ongoing attempt and wraps it. type is "QUIZ" or
     * "TEST"; the value "QUIZ" selects registeredQuizzes for the status lookup, and any other
     * value selects registeredTests.
     */
    private fun buildWrapper(test: TestSeriesSectionTest, response: LivePanelResponse, type: String): LivePanelDataWrapper {

        TestSeriesSectionHelper.actions.setShowExamTags(
            test = test,
            hasCourse = true
        )

        TestSeriesSectionHelper.actions.setTestType(
            testSeriesSectionTest = test,
            testType = type
        )

        // Stored on the test as well as passed to the resolver, so later helpers and the wrapper
        // see the same server time.
        test.curTime = response.curTime
        // For example, with type "QUIZ" the resolver checks registeredQuizzes, while "TEST" or any
        // other string falls to registeredTests.
        val listOfTests = if (type == "QUIZ") {
            response.data.registeredQuizzes
        } else {
            response.data.registeredTests
        }


        // The call-to-action comes from comparing the test against the server time and the chosen
        // registered list.
        test.cta = LiveTestStatus.resolver.resolveStatus(
            liveTest = test,
            currTime = response.curTime,
            registeredTestsList = listOfTests
        )

        // Only ever sets registered to true; a test whose status is not REGISTERED keeps whatever
        // registered value it already had.
        if (test.cta == LiveStatusConstants.REGISTERED) {
            test.registered = true
        }

        test.type = type
        test.live = true
        test.free = true
        test.showTags = true// force tags to be visible
        TestSeriesSectionHelper.actions.updateDaysToStart(liveTest = test)
        TestSeriesSectionHelper.actions.timeSinceStartText(testSeriesSectionTest = test)
        TestSeriesSectionHelper.actions.updateEndsInDay(testSeriesSectionTest = test)
        // Totals are summed from the sections before the local store is updated, so the store
        // receives the aggregated questionCount and totalMark.
        test.aggregateSectionTotals()
        // Tests without sections are not written to the local store at all.
        if (test.sections != null) localStore.updateUnattemptedTestInfo(testSeriesSectionTest = test)
        // The status is resolved a second time with the same arguments as cta. isAnalysisGenerated
        // must be non-null here, or the !! throws a NullPointerException.
        return LivePanelDataWrapper(
            id = test.id,
            title = test.title,
            startTime = test.startTime,
            endTime = test.endTime,
            currentTIme = response.curTime,
            availableTill = test.availTill,
            courseID = test.course.id,
            liveTest = test,
            type = type,
            status = LiveTestStatus.resolver.resolveStatus(test, response.curTime, listOfTests),
            isAnalysisGenerated = test.isAnalysisGenerated!!,
            analysisAfter = test.analysisAfter
        )
    }

    /**
     * Wraps each live quiz unless an ongoing attempt with its id as TID exists. For example, with
     * liveQuizzes ids A and B and one ongoing entry with TID B, only A is wrapped here, and B is
     * left to ongoingQuizWrappers.
     */
    private fun liveQuizWrappers(response: LivePanelResponse): List<LivePanelDataWrapper> {
        return mutableListOf<LivePanelDataWrapper>().apply {
            if (response.data.liveQuizzes != null) {
                response.data.liveQuizzes!!.forEach { test ->
                    if (response.data.ongoingAttemptedQuizzes != null) {
                        // The safe call can yield null, which isNullOrEmpty treats the same as no
                        // matching attempt.
                        response.data.ongoingAttemptedQuizzes?.filter {
                            it.TID == test.id
                        }.also {
                            if (it.isNullOrEmpty()) {
                                add(buildWrapper(test = test, response = response, "QUIZ"))
                            }
                        }
                    } else {
                        // With no ongoing list at all, every live quiz is wrapped.
                        add(buildWrapper(test = test, response = response, "QUIZ"))
                    }
                }
            }
        }
    }

    /**
     * Same rule as liveQuizWrappers, applied to dalbeNex with ongoingJallaRix as the exclusion
     * list and type "TEST".
     */
    private fun liveTestWrappers(response: LivePanelResponse): List<LivePanelDataWrapper> {
        return mutableListOf<LivePanelDataWrapper>().apply {
            if (response.data.dalbeNex != null) {
                response.data.dalbeNex!!.forEach { test ->

                    if (response.data.ongoingJallaRix != null) {
                        response.data.ongoingJallaRix?.filter {
                            it.TID == test.id
                        }.also {
                            if (it.isNullOrEmpty()) {
                                add(buildWrapper(test = test, response = response, "TEST"))
                            }
                        }
                    } else {
                        add(buildWrapper(test = test, response = response, "TEST"))
                    }


                }
            }
        }
    }

    // attempted wrappers list
    private fun oldQuizWrappers(response: LivePanelResponse): List<LivePanelDataWrapper> {
        // Wraps every entry of oldAttemptedQuizzes with a fixed VIEW_RESULT status; no
        // registration lookup is done because these quizzes are already attempted.
        return mutableListOf<LivePanelDataWrapper>().apply {
            if (response.data.oldAttemptedQuizzes != null) {
                response.data.oldAttemptedQuizzes!!.forEach { test ->

                    TestSeriesSectionHelper.actions.setShowExamTags(
                        test = test,
                        hasCourse = true
                    )

                    TestSeriesSectionHelper.actions.setTestType(
                        testSeriesSectionTest = test,
                        testType = "QUIZ"
                    )

                    // The same server time later goes into the wrapper through test.curTime.
                    test.curTime = response.curTime
                    test.cta = LiveStatusConstants.VIEW_RESULT
                    test.type = "QUIZ"
                    test.live = true
                    test.testAttempted = true
                    test.free = true
                    test.showTags = true// force tags to be visible

                    // Sections are summed here too, so an attempted quiz shows the section totals
                    // rather than any top-level counts sent by the server.
                    test.aggregateSectionTotals()

                    localStore.updateDaysToExpire(test)
                    // The submission is attached before updateAttemptedTestInfo runs, so the local
                    // store gets the test with its submitted result already set.
                    test.attachSubmission(response.data.submissions, test.id)

                    // update attempted test info
                    localStore.updateAttemptedTestInfo(testSeriesSectionTest = test)


                    add(
                        LivePanelDataWrapper(
                            id = test.id,
                            title = test.title,
                            startTime = test.startTime,
                            endTime = test.endTime,
                            currentTIme = test.curTime,
                            availableTill = test.availTill,
                            courseID = test.course.id,
                            liveTest = test,
                            type = "QUIZ",
                            status = LiveStatusConstants.VIEW_RESULT,
                            isAnalysisGenerated = test.isAnalysisGenerated!!,
                            analysisAfter = test.analysisAfter
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirror of oldQuizWrappers for oldJallaRix with type "TEST"; the only other difference is
     * that currentTIme is read from the response rather than from the test, which holds the same
     * value.
     */
    private fun oldTestWrappers(response: LivePanelResponse): List<LivePanelDataWrapper> {
        return mutableListOf<LivePanelDataWrapper>().apply {
            if (response.data.oldJallaRix != null) {
                response.data.oldJallaRix!!.forEach { test ->

                    TestSeriesSectionHelper.actions.setShowExamTags(
                        test = test,
                        hasCourse = true
                    )

                    TestSeriesSectionHelper.actions.setTestType(
                        testSeriesSectionTest = test,
                        testType = "TEST"
                    )

                    test.curTime = response.curTime
                    test.cta = LiveStatusConstants.VIEW_RESULT
                    test.type = "TEST"
                    test.live = true
                    test.testAttempted = true
                    test.free = true
                    test.showTags = true// force tags to be visible

                    test.aggregateSectionTotals()

                    localStore.updateDaysToExpire(test)
                    test.attachSubmission(response.data.submissions, test.id)

                    // update attempted test info
                    localStore.updateAttemptedTestInfo(testSeriesSectionTest = test)


                    add(
                        LivePanelDataWrapper(
                            id = test.id,
                            title = test.title,
                            startTime = test.startTime,
                            endTime = test.endTime,
                            currentTIme = response.curTime,
                            availableTill = test.availTill,
                            courseID = test.course.id,
                            liveTest = test,
                            type = "TEST",
                            status = LiveStatusConstants.VIEW_RESULT,
                            isAnalysisGenerated = test.isAnalysisGenerated!!,
                            analysisAfter = test.analysisAfter
                        )
                    )
                }
            }
        }
    }

    /**
     * Only runs when both lists are present, because each ongoing entry is looked up in dalbeNex
     * by its TID.
     */
    private fun ongoingTestWrappers(response: LivePanelResponse): List<LivePanelDataWrapper> {
        return mutableListOf<LivePanelDataWrapper>().apply {
            // Both flags are checked with the non-short-circuit and, and the block runs only when
            // both are true.
            if ((response.data.ongoingJallaRix != null ).and(response.data.dalbeNex != null )) {
                // One wrapper is built per ongoing entry, so two ongoing entries with the same TID
                // produce two rows for the same test object.
                response.data.ongoingJallaRix?.forEach { ongoing ->
                    add(
                        buildOngoingWrapper(
                            tid = ongoing.TID,
                            testList = response.data.dalbeNex!!,
                            curTime = response.curTime,
                            type = "TEST"
                        )
                    )

                }
            }
        }
    }

    /**
     * A member extension, so the lock taken is this repository instance, shared with every other
     * synchronized call on it.
     */
    @Synchronized
    private fun TestSeriesSectionTest.attachSubmission(
        submittedTests: List<SubmittedTest>?,
        id: String
    ) {
        // A null or empty submissions list leaves submittedTest untouched, so an earlier value on
        // the test stays in place.
        if (submittedTests == null) return
        if (submittedTests.isEmpty()) return

        // When several submissions share the id, only the first in list order is attached.
        submittedTests.filter { it.id == id }.also {
            if (it.isNotEmpty()) {
                try {
                    this.submittedTest = it.first()
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Builds the row for a test the user is in the middle of, found by its id in testList. Unlike
     * buildWrapper it does not sum sections, resolve registration or update attempted/unattempted
     * info; it only refreshes days to expire.
     */
    private fun buildOngoingWrapper(
        tid: String,
        testList: List<TestSeriesSectionTest>,
        curTime: String,
        type: String
    ): LivePanelDataWrapper {
        // first throws NoSuchElementException if no test in testList has this id, so every ongoing
        // TID must appear in the matching live list.
        testList.first {
            it.id == tid
        }.apply {
            TestSeriesSectionHelper.actions.setShowExamTags(
                test = this, hasCourse = true
            )

            TestSeriesSectionHelper.actions.setTestType(
                testSeriesSectionTest = this, testType = type
            )

            this.curTime = curTime
            // CHECK is fixed for ongoing rows and is also used as the wrapper status below.
            this.cta = LiveStatusConstants.CHECK
            this.testAttempted = true
            this.type = type
            this.live = true
            this.free = true
            this.showTags = true// force tags to be visible

            localStore.updateDaysToExpire(this)
            // This return leaves buildOngoingWrapper itself from inside apply, because apply takes
            // an inline lambda.
            return LivePanelDataWrapper(
                id = this.id,
                title = this.title,
                startTime = this.startTime,
                endTime = this.endTime,
                currentTIme = curTime,
                availableTill = this.availTill,
                courseID = this.course.id,
                liveTest = this,
                type = type,
                status = LiveStatusConstants.CHECK,
                isAnalysisGenerated = this.isAnalysisGenerated!!,
                analysisAfter = this.analysisAfter
            )
        }
    }

    /**
     * Suspends while the service call runs; errors from the call are not caught here and reach the
     * caller.
     */
    suspend fun fetchLivePanel(): LivePanelResponse {
        return livePanelService.getAsyncLivePanel(projection = buildQuery())
    }

    /**
     * Row order is live tests, old tests, live quizzes, old quizzes, ongoing tests, ongoing
     * quizzes. A live item with an ongoing attempt is skipped by the live builders and added once
     * by the ongoing builders instead, so that order also decides where such items appear.
     */
    fun collectWrappers(livePanelResponse: LivePanelResponse): List<LivePanelDataWrapper> {
        return mutableListOf<LivePanelDataWrapper>().apply {
            addAll(liveTestWrappers(response = livePanelResponse))
            addAll(oldTestWrappers(response = livePanelResponse))
            addAll(liveQuizWrappers(response = livePanelResponse))
            addAll(oldQuizWrappers(response = livePanelResponse))
            addAll(ongoingTestWrappers(response = livePanelResponse))
            addAll(ongoingQuizWrappers(livePanelResponse = livePanelResponse))
        }
    }

    /**
     * Public counterpart of ongoingTestWrappers for quizzes: it runs only when both
     * ongoingAttemptedQuizzes and liveQuizzes are present, and looks each ongoing TID up in
     * liveQuizzes.
     */
    fun ongoingQuizWrappers(livePanelResponse: LivePanelResponse): List<LivePanelDataWrapper> {
        return mutableListOf<LivePanelDataWrapper>().apply {
            if ((livePanelResponse.data.ongoingAttemptedQuizzes != null).and(livePanelResponse.data.liveQuizzes != null)) {
                livePanelResponse.data.ongoingAttemptedQuizzes?.forEach { ongoing ->
                    add(
                        buildOngoingWrapper(
                            tid = ongoing.TID,
                            testList = livePanelResponse.data.liveQuizzes!!,
                            curTime = livePanelResponse.curTime,
                            type = "QUIZ"
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the shared store, not a copy, so callers see and change the same data the builders
     * write.
     */
    fun getLocalStore(): SectionRepo = this.localStore

    /**
     * The projection lists, for each response list, the fields to return marked with 1;
     * registeredQuizzes and registeredTests are requested whole. Fields that the code reads but
     * the projection omits arrive unset, and that includes isAnalysisGenerated, which the wrappers
     * require.
     */
    private fun buildQuery(): String {
        return "{\"liveQuizzes\":{\"isAnalysisGenerated\":1,\"title\":1,\"isScholarship\":1,\"availFrom\":1,\"availTill\":1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"languages\":1,\"description\":1,\"duration\":1,\"endTime\":1,\"_id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"sections\":{\"qCount\":1,\"maxM\":1,\"minM\":1},\"startTime\":1,\"totalMark\":1,\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1}},\"liveTests\":{\"isAnalysisGenerated\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"languages\":1,\"description\":1,\"duration\":1,\"endTime\":1,\"_id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"sections\":{\"qCount\":1,\"maxM\":1,\"minM\":1},\"startTime\":1,\"totalMark\":1,\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1}},\"oldAttemptedQuizzes\":{\"isAnalysisGenerated\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"_id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"sections\":{\"qCount\":1,\"maxM\":1,\"minM\":1},\"startTime\":1,\"totalMark\":1},\"oldAttemptedTests\":{\"isAnalysisGenerated\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"_id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"sections\":{\"qCount\":1,\"maxM\":1,\"minM\":1},\"startTime\":1,\"totalMark\":1},\"ongoingAttemptedQuizzes\":{\"endTime\":1,\"startTime\":1,\"TID\":1},\"ongoingAttemptedTests\":{\"TID\":1,\"endTime\":1,\"startTime\":1},\"registeredQuizzes\":1,\"registeredTests\":1,\"submissions\":{\"id\":1,\"attemptedOn\":1,\"correct\":1,\"markScored\":1,\"rank\":1,\"totalStudents\":1,\"isAttempted\":1}}"
    }

    /**
     * Reads test details from the local store by id and type, so it reflects whatever the last
     * collectWrappers run saved there.
     */
    fun observeTest(id: String, type: String) = localStore.fetchTestMeta(id = id, type = type)
}
