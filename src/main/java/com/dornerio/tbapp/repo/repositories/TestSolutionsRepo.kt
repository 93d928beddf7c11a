package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtApi
import app.network.api.TestResultApi
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import kotlinx.coroutines.Deferred

/**
 * Request errors thrown by either service reach callers unchanged, except in
 * getPersonalitySkillsAsync.
 */
class TestSolutionsRepo(private val testAnalysisService: TestResultApi, private val superService: DoubtApi) {

    // Sectional result kept by the repo; used to pick a default section for the leaderboard
    var percentileSectionResponse: PercentileSectionResponse? = null

    /**
     * Each *Fetch class binds its request arguments once and is run by calling the instance; it
     * holds no result, so each invocation makes a new request.
     */
    class TestQuestionsFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String, private val sectionId:String, private val sessionId:String, private val testType:String, private val language:String, private val subjectId:String){
        suspend operator fun invoke() : QuestionsResponse = repo.getStudentTestResultAsync(testId, userId, sectionId, sessionId, testType, language, subjectId)
    }

    class NorraRioFetch(private val repo: TestSolutionsRepo, private val testId:String, private val sectionId:String, private val userId:String, private val language:String){
        suspend operator fun invoke(): NorraRioListResponse = repo.getNorraRioAsync(testId, sectionId, userId, language)
    }

    class PercentileSectionFetch(private val repo: TestSolutionsRepo, private val testId:String){
        /**
         * Hands back whatever the service returns and does not store it in
         * percentileSectionResponse.
         */
        suspend operator fun invoke() : PercentileSectionResponse? = repo.getPercentileSectionAsync(testId)
    }

    class FeedbackFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String, private val parentId:String, private val feedbackType:String){
        suspend operator fun invoke(): Feedbacks = repo.getFeedbacksAsync(testId, userId, parentId, feedbackType)
    }

    class RecommendFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String){
        suspend operator fun invoke(): RecommendResponse = repo.getRecommendAsync(testId, userId)
    }

    class TestAnalysisFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String, private val testType:String, private val sectionId:String, private val language:String){
        suspend operator fun invoke(): GetTestAnalysisData = repo.getTestAnalysisAsync(testId, userId, testType, sectionId, language)
    }

    class PersonalitySkillsFetch(private val repo: TestSolutionsRepo, private val testId:String){
        suspend operator fun invoke() : PersonalitySkillsResponse? = repo.getPersonalitySkillsAsync(testId)
    }

    class TestAnalysisSubjectsFetch(private val repo: TestSolutionsRepo, private val testAnalysis : Deferred<GetTestAnalysisData>){
        /**
         * Waits for the shared analysis result; a null data, ts or subjectAnalysis throws a
         * NullPointerException from this call instead of returning an empty response.
         */
        suspend operator fun invoke() : DoubtsResponseOnAnalysis = repo.getSubjects(testAnalysis.await().data?.ts?.subjectAnalysis!!)
    }

    /**
     * Writes the chosen section id back into the passed sectionView, so the caller sees the
     * default afterwards.
     */
    class LeaderBoardDataFetch(private val sectionView: SectionViewData, private val repo: TestSolutionsRepo, private val testId:String){
        suspend operator fun invoke(): Any? {
            // Fills in a missing section id from the first sectional result stored in
            // percentileSectionResponse; that field is only read here and never set in this class,
            // so it stays null unless assigned from outside, and the id then stays null too.
            if(sectionView.id == null){
                val percentileSection = repo.percentileSectionResponse
                sectionView.id = percentileSection?.data?.sectionalResult?.firstOrNull()?.id
            }
            // An id still null after the fallback is sent as an empty string rather than skipping
            // the request.
            val leaderBoard = repo.testAnalysisService.getLeaderBoardData(testId, sectionView.id?:"")

            return repo.callBuildLeaderBoardList(leaderBoard, sectionView)
        }
    }

    private suspend fun getStudentTestResultAsync(testId:String, userId: String, sectionId: String, sessionId: String, testType:String, language:String, subjectId: String): QuestionsResponse {
        return testAnalysisService.getStudentTestResult(testId, userId, sectionId, sessionId, testType, language,subjectId)
    }

    private suspend fun getNorraRioAsync(testId:String, sectionId: String, userId:String, language: String): NorraRioListResponse {
        return testAnalysisService.getNorraRio(testId, sectionId, userId, language)
    }

    private suspend fun getPercentileSectionAsync(testId:String): PercentileSectionResponse? {
        return testAnalysisService.getSectionalTestResult(testId)
    }

    /**
     * The test id goes through as courseId, with "tests" passed twice and an empty string in the
     * fourth position.
     */
    private suspend fun getFeedbacksAsync(courseId:String, userId:String, parentId:String, feedbackType:String) : Feedbacks {
        return testAnalysisService.getFeedbacksWithParent(courseId, "tests",
                "tests", "" , userId, parentId, feedbackType)
    }

    private suspend fun getRecommendAsync(testId:String, userId:String): RecommendResponse {
        return testAnalysisService.getRecommendations(testId, userId)
    }

    private suspend fun getTestAnalysisAsync(testId:String, userId:String, testType:String, sectionId: String, language: String): GetTestAnalysisData {
        return testAnalysisService.getTestAnalysis(testId, userId, testType, sectionId, language)
    }

    private suspend fun getPersonalitySkillsAsync(testId:String) : PersonalitySkillsResponse? {
        // Any exception from the personality analysis request, including cancellation, is
        // swallowed and returned as null, so callers must treat null as "no data" rather than
        // expect a throw.
        return try{
            testAnalysisService.getPersonalityAnalysis(testId)
        } catch (e:Exception){
            null
        }
    }

    private suspend fun getSubjects(subjectAnalysis : ArrayList<TestSummary.SubjectAnalysis>): DoubtsResponseOnAnalysis {
        // Posts the subject analysis list to the doubt service with an empty string as the second
        // argument.
        return superService.postDoubtEmbed(subjectAnalysis, "")
    }

    private fun callBuildLeaderBoardList(leaderBoard : GetLeaderBoardData, sectionView: SectionViewData): Any? {
        return leaderBoard.buildLeaderBoardList(sectionView)
    }
}
