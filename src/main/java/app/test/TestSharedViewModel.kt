/*
 * Drives one test attempt: it loads instructions, force-update info, ASM status and timer state,
 * and sends answer syncs, submits, optional-section choices, lesson progress and language through
 * the repositories. Each request runs in viewModelScope and reports on its own LiveData as Loading
 * and then Success or Error, though some skip Loading. Answers the server has not yet confirmed
 * collect in responsesMap. syncQuestion adds to that map and sends all of it, while submitTest
 * sends it with the final answer and clears it on success. Outcomes that other screens react to
 * are posted on the EventBus, tagged with the caller's activityAddress.
 */
package app.test

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.tests.SectionSubmit
import com.dornerio.tbapp.models.tests.TestPause
import com.dornerio.tbapp.models.tests.TestSubmitted
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSections
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import com.dornerio.tbapp.repo.repositories.TestRepository
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import test.section.SubsectionSelectListener

class TestSharedViewModel : ViewModel(), SubsectionSelectListener {
    /**
     * Holds the clock values and scholarship info that the getters below read, and the
     * optionalSections list that onSubsectionSelected marks.
     */
    var testRepository = TestRepository()
    /**
     * Supplies the test, parent and lesson ids for getStateData and is passed along with them to
     * the state request.
     */
    var attemptDetails = TestAttemptDetails()

    /**
     * stateDataState : Returns stateData (remaining time and isActive flag)
     *
     * responsesMap : Previous attempted responses of current user
     *
     * [getStateData]
     * */
    private val attemptRepository = TestAttemptRepo()
    var forceUpdateState = MutableLiveData<RequestResult<Any?>>()
    var testId: String = ""
    /**
     * Answers keyed by question id that no request has confirmed yet; syncQuestion and submitTest
     * both read and change it.
     */
    private val responsesMap = HashMap<String, QuestionResponseDetails>()
    var instructionsState = MutableLiveData<RequestResult<Any?>>()
    var checkFlag = MutableLiveData<Boolean>()
    val submitState = MutableLiveData<RequestResult<Any?>>()
    var syncState = MutableLiveData<RequestResult<Any?>>()
    val stateDataState = MutableLiveData<RequestResult<Any?>>()
    var asmStatusState = MutableLiveData<RequestResult<Any?>>()
    val submitTestState = MutableLiveData<RequestResult<Any?>>()
    private val moduleRepository = IxbeVexModulesRepository()

    val moduleUpdateState = MutableLiveData<RequestResult<Any?>>()

    val asmCheckFlag = MutableLiveData<Boolean>()
    /**
     * Guards submitTest against a second submit; it is set as the submit starts and cleared only
     * when that submit fails.
     */
    var testSubmitted = false

    var forceUpdateFlag = MutableLiveData<Boolean>()
    var selectedLanguage: String = ""
    var optionalSectionBody = OptionalSectionResponseBody()
    var submitting = false
    /**
     * Read by onSubsectionSelected to decide which section the picked subsection belongs to, and
     * never assigned in this class, so callers set it before a selection is made.
     */
    var sectionSerialNumber: Int = 0
    val subsectionUpdatedFlag = MutableLiveData<Boolean>()
    var optionalSectionsLive = MutableLiveData<List<OptionalSection>>()

    var timeUpFlag = MutableLiveData<Boolean>()

    /**
     * The three getters return whatever the repository holds, which is filled by its own requests.
     */
    fun getCurrentTime() = testRepository.curTime
    fun getServerTime() = testRepository.startTime
    fun getAttemptInfo() = Pair(testRepository.scholarship, testRepository.scholarshipId)

    /**
     * No Loading value is posted here, so observers see only Success or Error.
     */
    fun checkASMStatus(testId: String) {
        viewModelScope.launch {
            try {
                val data = testRepository.getAsmStatus(testId)
                asmStatusState.value = RequestResult.Success(data)
            } catch (e: Exception) {
                asmStatusState.value = RequestResult.Error(e)
            }
        }
    }

    fun getForceUpdateInfo(testId: String) {
        viewModelScope.launch {
            try {
                forceUpdateState.value = RequestResult.Loading("")
                val forceFlag = testRepository.getForceUpdateInfo(testId)
                forceUpdateState.value = RequestResult.Success(forceFlag)
            } catch (e: Exception) {
                e.printStackTrace()
                forceUpdateState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The source string goes back inside StateData unchanged, so an observer can tell which caller
     * asked for the state.
     */
    fun getStateData(source: String, cancelTimer: Boolean) {
        viewModelScope.launch {
            try {
                stateDataState.value = RequestResult.Loading("")
                attemptRepository.getTestStateData(attemptDetails.testId, attemptDetails.parentId, attemptDetails.parentType, attemptDetails.lessonId,
                        attemptDetails, cancelTimer)
                // Remaining time and the active flag are read only after the awaited state
                // request, because that request is what updates them in attemptRepository.
                stateDataState.value = RequestResult.Success(
                        StateData(attemptRepository.getRemainingTime(), source, attemptRepository.isActive())
                )
            } catch (e: Exception) {
                e.printStackTrace()
                stateDataState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * On success the section list goes to instructionsState and the force-update flag to
     * forceUpdateFlag; on failure forceUpdateFlag keeps its previous value.
     */
    fun getTestInstructions(testId: String) {
        viewModelScope.launch {
            try {
                instructionsState.value = RequestResult.Loading("")
                val data = testRepository.getTestInstructions(testId)
                instructionsState.value = RequestResult.Success(data.list)
                forceUpdateFlag.value = data.forceAndroidUpdate
            } catch (e: Exception) {
                e.printStackTrace()
                instructionsState.value = RequestResult.Error(e)
            }
        }
    }

    fun postLessonEntityModuleProgress(lessonId: String, courseId: String, status: String, testId: String, parentType: String) {
        viewModelScope.launch {
            try {
                // The repository takes status before testId and courseId after, which is not the
                // order of this method's own parameters.
                val data = moduleRepository.notifyLessonEntityCompletion(lessonId, status, testId, courseId, parentType)
                moduleUpdateState.value = RequestResult.Success(data)
            } catch (e: Exception) {
                moduleUpdateState.value = RequestResult.Error(e)
            }
        }
    }

    fun postOptionalSectionResponse(testId: String) {
        viewModelScope.launch {
            try {
                submitState.value = RequestResult.Loading("")
                // Sends the selections that onSubsectionSelected built up in optionalSectionBody,
                // with userId fixed at 1.
                val data = testRepository.postOptionalSectionResponse(testId, optionalSectionResponseBody = optionalSectionBody, userId = 1)
                submitState.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                submitState.value = RequestResult.Error(e)

            }
        }
    }

    fun postTestLanguage(selectedLang: String, testId: String) {
        viewModelScope.launch {
            try {
                // The result is not used, and no LiveData reports this request either way.
                val data = moduleRepository.postTestLang(testId, selectedLang)
            } catch (e: Exception) {
                // Language update failures are silently ignored
            }
        }
    }

    fun submitTest(questionResponse: QuestionResponseDetails, quesId: String,
                   answeredQuestion: Int, unansweredQuestion: Int,
                   reviewed: Boolean, lang: String,
                   parentType: String, parentId: String,
                   lessonId: String, timeTaken: Int, sectionIndex: Int, questionIndex: Int,
                   submitSource: String, activityAddress: Int) {
        viewModelScope.launch {
            try {
                // Once a submit has started, later calls do nothing until it fails; a failed
                // submit clears the flag so the student's next submit is sent again.
                if (testSubmitted) return@launch

                submitting = true
                testSubmitted = true
                submitTestState.value = RequestResult.Loading("")
                val responseBodyMap = QuestionResponseBody().apply {
                    this.task = "submit"
                    // Indices are zero-based here and one-based on the wire, so section 0 and
                    // question 4 become "s~1~q~5".
                    this.currentQuestion = "s~" + (sectionIndex + 1) + "~q~" + (questionIndex + 1)
                    this.responses.putAll(responsesMap)
                    // The final answer for quesId replaces any pending entry for the same
                    // question.
                    this.responses[quesId] = questionResponse
                }

                // Counts, the reviewed flag and the time taken are all sent as strings.
                testRepository.submitTest(testId, responseBodyMap, submitSource,
                        answeredQuestion.toString(), unansweredQuestion.toString(), reviewed.toString(), timeTaken.toString(),
                        lang
                        , lessonId, parentId, parentType, 1)
                // Pending answers are dropped only after the server accepted the submit; a failure
                // keeps them for the next attempt.
                responsesMap.clear()
                EventBus.getDefault().post(TestSubmitted().apply {
                    this.activityAddress = activityAddress
                })
                submitTestState.value = RequestResult.Success("Success")
            } catch (e: Exception) {
                e.printStackTrace()
                testSubmitted = false
                // submitTestState is not set to Error here, so it stays at Loading and listeners
                // learn of the failure only from this event.
                EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.CANNOT_SUBMIT_TEST))
            }
        }
    }

    fun syncQuestion(questionResponse: QuestionResponseDetails,
                     currentLiveData: Boolean,
                     sectionIndex: Int,
                     questionIndex: Int,
                     quesId: String,
                     task: String,
                     activityAddress: Int,
                     lessonId: String,
                     parentId: String, parentType: String) {
        viewModelScope.launch {
            try {
                // When currentLiveData is false, Loading and Success are not posted for this sync,
                // but an Error is still posted on failure.
                if (currentLiveData)
                    syncState.value = RequestResult.Loading("")
                // The answer is stored before sending so that it stays pending if the request
                // fails.
                responsesMap[quesId] = questionResponse

                val responseBodyMap = QuestionResponseBody().apply {
                    this.task = task
                    this.currentQuestion = "s~" + (sectionIndex + 1) + "~q~" + (questionIndex + 1)
                    this.responses.putAll(responsesMap)
                    this.responses[quesId] = questionResponse
                }

                val response = testRepository.postQuestionResponse(testId, responseBodyMap, lessonId, parentId, parentType, 1)

                // The request succeeded, so the responses it carried are no longer pending; entries
                // added or replaced by another sync while this one was waiting are kept.
                responsesMap.keys.removeAll { responsesMap[it] === responseBodyMap.responses[it] }
                // A null remT skips the time check; a negative value such as -3 sets timeUpFlag,
                // while 0 does not.
                val remainingTime = response.data?.remT
                if (remainingTime != null && remainingTime.toInt() < 0) {
                    timeUpFlag.value = true
                }
                // Only "sectionalSubmit" and "sync" raise events; any other task value just sends
                // the answers.
                if (task == "sectionalSubmit") {
                    EventBus.getDefault().post(SectionSubmit().apply {
                        this.activityAddress = activityAddress
                    })
                }
                // A pause event fires only for a sync made with currentLiveData set.
                if (task == "sync" && currentLiveData) {
                    EventBus.getDefault().post(TestPause().apply {
                        this.activityAddress = activityAddress
                    })
                }
                if (currentLiveData)
                    syncState.value = RequestResult.Success("Success")
            } catch (e: Exception) {
                e.printStackTrace()
                // The answer is stored again because the exception may come after the cleanup
                // above had already removed it, for example from the remT conversion.
                responsesMap[quesId] = questionResponse
                syncState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Records the chosen subsection for the current sectionSerialNumber twice: in the request body
     * sent later by postOptionalSectionResponse, and in the repository's section list shown
     * through optionalSectionsLive.
     */
    override fun onSubsectionSelected(subsection: Subsection) {
        subsectionUpdatedFlag.value = true
        var selected = false
        // A subsection with no serial number is recorded as 0.
        val subsectionSerialNumber: Int = subsection.sSSNo ?: 0
        // Every body entry for this section is updated, and selected records whether any entry
        // already existed.
        optionalSectionBody.optionalSections.forEach {
            if (it.sectionSerialNumber == sectionSerialNumber) {
                it.subSectionSerialNumber = subsectionSerialNumber
                selected = true
            }
        }

        // With no matching entry, one is added, so each section appears in the body after its
        // first pick.
        if (!selected) {
            optionalSectionBody.optionalSections.add(
                    OptionalSections().apply {
                        this.sectionSerialNumber = sectionSerialNumber
                        this.subSectionSerialNumber = subsectionSerialNumber
                    }
            )
        }

        testRepository.optionalSections.forEach { section ->
            if (section.sectionSerialNumber?.toInt() == sectionSerialNumber) {
                section.selected = true
                // A null serial number or title leaves the value stored from an earlier pick in
                // place.
                subsection.sSSNo?.let {
                    section.selectedSubsectionSSSNo = it
                }
                subsection.title?.let {
                    section.selectedOptionalSectionTitle = it
                }
            }
        }
        optionalSectionsLive.value = testRepository.optionalSections
    }

}
