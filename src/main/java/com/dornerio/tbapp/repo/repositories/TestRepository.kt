/*
 * Wraps the test API calls for one test screen flow on ioDispatcher and turns the instructions
 * response into display items. getTestInstructions feeds buildViewType, which fills the public
 * fields (languages, optional sections, timing, scholarship and force-update flags) and keeps the
 * whole response for hideNavigation. Callers should read those fields and hideNavigation only
 * after getTestInstructions has finished. The remaining methods pass their arguments to one
 * TestApi call and return its result, and getForceUpdateInfo reuses the instructions endpoint with
 * a one-field query.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.TestApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.asmStatus.GetASMStatusResponse
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.garleLin.Buckets
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import html.HtmlSanitizer
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TestRepository(): BaseRepo() {
    /**
     * Built from the retrofit instance inherited from BaseRepo and shared by every call below.
     */
    private val apiService: TestApi = retrofit.create(TestApi::class.java)
    /**
     * Filled only by buildViewType, with each non-empty language the response lists.
     */
    val languages = ArrayList<String>()
    val optionalSections: MutableList<OptionalSection> = ArrayList()
    /**
     * Maps an optional section's serial number to its subsections; buildViewType fills it along
     * with optionalSections.
     */
    val subsectionsBySerialNumber = HashMap<Int, List<Subsection>>()
    var containOptionalSections : Boolean = false

    var startTime : String? = null
        private set
    var curTime : String? = null
        private set
    var forceAndroidUpdate = false
    lateinit var testInstructionsResponse: TestInstructionsResponse
    var scholarship : Boolean= false
    var scholarshipId = ""

    /**
     * Each call here starts the request with async and awaits it at once, so it runs as one
     * sequential request on ioDispatcher; a null body gives null.
     */
    suspend fun getTestBucketInfo(testId: String?): Buckets? = withContext(ioDispatcher) {
        val response = async { apiService.getSectionChoices(testId) }
        val sectionChoices = response.await()
        sectionChoices?.data
    }

    suspend fun getTestInstructions(testId: String?): TestInstructionViewType = withContext(ioDispatcher) {
        val instructionsDeferred = async { apiService.getTestInstructions(testId, instructionQuery())}
        val testInstructionsResponse = instructionsDeferred.await()
        buildViewType(testInstructionsResponse)
    }
    
    /**
     * The result is the raw target items, which filterOtherTargets can later narrow.
     */
    suspend fun getUnenrolledTargetDetails(testId: String?): List<Any> = withContext(ioDispatcher) {
        val instructionsDeferred = async { apiService.getTargetSuggestion(testId)}
        val testInstructionsResponse = instructionsDeferred.await()
        crateTargetList(testInstructionsResponse)
    }


    /**
     * A missing data block or flag counts as false.
     */
    private fun forceUpdate(testInstructionsResponse: TestInstructionsResponse): Boolean {
        return testInstructionsResponse.data?.forceAndroidUpdate ?: false
    }

    private fun buildViewType(testInstructionsResponse: TestInstructionsResponse): TestInstructionViewType {
        val views: ArrayList<Any> = ArrayList()
        // The field changes only when the server sends the flag, so an absent flag keeps whatever
        // an earlier call set.
        testInstructionsResponse.data?.forceAndroidUpdate?.let {
            forceAndroidUpdate = it
        }

        // live is set from AppUtils.isValidServerDate on the start time; with no start time, live
        // keeps the value it arrived with.
        testInstructionsResponse.data?.startTime?.let { startTime ->
            testInstructionsResponse.data?.live = AppUtils.isValidServerDate(startTime)
        }

        var maxMarks = 0
        // A section whose maxM is null adds nothing. For example, sections with 2, null and 3
        // give a total of 5.
        testInstructionsResponse.data?.sections?.forEach { section ->
            maxMarks += section.maxM ?: return@forEach
        }

        // These two are assigned even when null, so a response without times clears earlier
        // values.
        curTime = testInstructionsResponse.curTime
        startTime = testInstructionsResponse.data?.startTime
        testInstructionsResponse.data?.isScholarship?.let {
            scholarship = it
        }
        testInstructionsResponse.data?.scholarshipId?.let {
            scholarshipId = it
        }
        // The header is added only when both title and duration exist; title "Mock 1", duration 90
        // and section marks 2 and 3 give "Duration: 90 Mins." and "Maximum Marks: 5".
        testInstructionsResponse.data?.let { data ->
            data.title?.let { title ->
                data.duration?.toInt()?.let { duration ->
                    views.add(TestInstructionTitle(title, "Duration: $duration Mins.", "Maximum Marks: ${maxMarks}"))
                }
            }
        }
        testInstructionsResponse.data?.let { data ->
            data.instructions?.forEach {
                // Instructions with a null value add no item; the others are cleaned before
                // display.
                it.value?.let { it1 -> views.add(TestInstructionInfo(cleanInstructionHtml(it1))) }
            }
        }
        testInstructionsResponse.data?.let { data ->
            data.languages?.forEach {
                if (!it.isNullOrEmpty()) {
                    languages.add(it)
                }
            }
        }
        // A true flag sets the field and reads the optional sections; a false flag leaves through
        // return@let before the assignment, so the field keeps its earlier value.
        testInstructionsResponse.data?.containOptionalSections?.let{
            containOptionalSections = if(it){
                it
            }else{
                return@let
            }
            testInstructionsResponse.data?.optionalSections?.let { data ->
                data.forEach {
                    // Sections with no serial number are skipped entirely; a repeated serial
                    // number replaces the earlier subsection list in the map.
                    it.sectionSerialNumber?.let { serialNumber ->
                        optionalSections.add(it)
                        it.subsections?.let { subsections ->
                            subsectionsBySerialNumber[serialNumber] = subsections
                        }
                    }
                }
            }
        }
        // Kept so hideNavigation can read isASM; until this runs, hideNavigation stays false
        // because of its isInitialized check.
        this.testInstructionsResponse = testInstructionsResponse
        return TestInstructionViewType(views).apply {
            // This falls back to false when the flag is absent, while the forceAndroidUpdate field
            // set above keeps its prior value in that case.
            forceAndroidUpdate = testInstructionsResponse.data?.forceAndroidUpdate ?: false
        }
    }
    
    /**
     * Copies the response items into a new list; null data gives an empty list.
     */
    private fun crateTargetList(testInstructionsResponse: TargetsResponse): List<Any> {
        val views: ArrayList<Any> = ArrayList()
        testInstructionsResponse.data?.forEach {view->
            views.add(view)
        }
        return views
    }

    // Unescapes the HTML, trims it and strips one enclosing <p ...>...</p> pair.
    private fun cleanInstructionHtml(html: String): String {
        val cleanHtml: String = HtmlSanitizer.unescapeHtml(html)

        // The trim predicate drops spaces and control characters at both ends; "<p
        // class=\"a\">Read all</p>" becomes "Read all".
        return cleanHtml.trim { it <= ' ' }.let {
            if (it.startsWith("<p") && it.endsWith("</p>")) {
                // The lazy regex removes the opening tag only up to its first '>', keeping its
                // attributes out of the text.
                StringBuffer(it.replaceFirst("^<p(.*?)>".toRegex(), "")).also { value ->
                    val tail = value.lastIndexOf("</p>")
                    if (tail > -1) {
                        // tail + 4 spans exactly the four characters of "</p>", so only the last
                        // closing tag is removed.
                        value.replace(tail, tail + 4, "")
                    }
                }.toString()
            } else { it }
        }

    }

    /**
     * JSON object of keys set to 1, sent with getTestInstructions; it names the fields
     * buildViewType reads, with sections limited to maxM.
     */
    private fun instructionQuery(): String {
        return "{\"containOptionalSections\": 1, \"instructions\": 1, \"duration\": 1, " +
                "\"startTime\": 1, \"isASM\": 1, \"endTime\": 1, " +
                "\"isScholarship\": 1, \"scholarshipId\": 1, " +
                "\"sections\": {\"maxM\" :1}, \"title\": 1, " +
                "\"languages\": 1, \"scholarshipId\": 1, \"optionalSections\": 1, " +
                "\"forceAndroidUpdate\": 1}"
    }

    suspend fun postSectionChoices(testId: String?, sectionName: String?): BaseResponse<String> =
        withContext(ioDispatcher){
            val response = async { apiService.postSectionChoices(testId, sectionName) }
            response.await()
        }

    suspend fun postOptionalSectionResponse(
        testId: String?,
        optionalSectionResponseBody: OptionalSectionResponseBody?,
        userId: Int
    ): PostResponseBody = withContext(ioDispatcher){
        val response = async { apiService.postOptionalSectionResponse(testId, optionalSectionResponseBody, userId) }
        response.await()
    }

    suspend fun postQuestionResponse(
        partnerCode: String?, questionBody: QuestionResponseBody?, testId: String?,
        contestSlug: String?, token: String?, appVersion: Int
    ): PostQuestionSyncResponse = withContext(ioDispatcher){
        val response = async { apiService.syncTestProgress(partnerCode, questionBody, testId, contestSlug, token, appVersion) }
        response.await()
    }

    /**
     * Forwards every argument to syncTest in the same order and returns its response unchanged.
     */
    suspend fun submitTest(
        partnerCode: String?, questionBody: QuestionResponseBody?, testId: String?,
        contestSlug: String?, userId: String?, token: String?, appVersion: String?, deviceId: String?,
        bucketId: String?, source: String?, language: String?, appVersionCode: Int
    ): PostQuestionSyncResponse = withContext(ioDispatcher){
        val response = async { apiService.syncTest(partnerCode, questionBody, testId, contestSlug, userId, token, appVersion, deviceId, bucketId, source, language, appVersionCode) }
        response.await()
    }

    suspend fun notInterestedInTarget(
        partnerCode: String?): PostResponseBody = withContext(ioDispatcher){
        val response = async { apiService.deleteTargetSuggestion(partnerCode) }
        response.await()
    }
    
    suspend fun addTarget(
        partnerCode: String?): PostResponseBody = withContext(ioDispatcher){
        val response = async { apiService.addTargets(partnerCode) }
        response.await()
    }

    /**
     * Unlike the other calls, this does not switch to ioDispatcher and runs in the caller's
     * coroutine context.
     */
    suspend fun getAsmStatus(partnerCode: String?): GetASMStatusResponse{
        return apiService.getAsmStatus(partnerCode)
    }

    /**
     * Uses the instructions endpoint with a one-field query and changes none of the repository's
     * fields.
     */
    suspend fun getForceUpdateInfo(testId: String?): Boolean = withContext(ioDispatcher) {
        val forceUpdateInfoDeferred = async { apiService.getTestInstructions(testId, forceUpdateQuery())}
        val testInstructionsResponse = forceUpdateInfoDeferred.await()
        forceUpdate(testInstructionsResponse)
    }

    private fun forceUpdateQuery(): String {
        return "{\"forceAndroidUpdate\": 1}"
    }

    /**
     * Only TargetResponseData items whose id differs from selectedTargetId are kept, and items of
     * any other type are dropped; ids A, B and C with B selected give A and C.
     */
    fun filterOtherTargets(data: List<Any>, selectedTargetId: String): List<Any> {
        return arrayListOf<Any>().apply {
            data.forEach { view ->
                if (view is TargetResponseData) {
                    if (view.id != selectedTargetId)
                        add(view)
                }
            }
        }
    }


    /** ASM tests hide the question navigation; the language sheet opened from them hides it too. */
    val hideNavigation: Boolean
        get() = ::testInstructionsResponse.isInitialized && testInstructionsResponse.data?.isASM == true
}
