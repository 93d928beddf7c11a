/*
 * Backs a question practice screen with LiveData states that the screen observes. Detail and
 * progress lookups run as coroutines in viewModelScope and publish Loading, Success or Error.
 * Answer posts and module completion updates run as RxJava chains on the io scheduler, and their
 * results arrive on the main thread. Submitted questions build up in practiceQuestions: each
 * submit adds one question and posts the whole list, and a successful reply removes the ones the
 * server lists as answered. The last block gives other names that forward to the methods above and
 * turn null parent values into empty strings.
 */
package app.syritia

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class CytaNoViewModel(context: Context, cytaNoRepo: CytaNoRepository) : ViewModel() {

    val repository = cytaNoRepo
    /**
     * Holds the state of the "complete" update from markModuleComplete; getModuleProgressLiveData
     * returns this same object.
     */
    val moduleCompletionState = MutableLiveData<RequestResult<Any>>()
    /**
     * Receives the "incomplete" update. It is private and has no getter, so nothing outside this
     * class can observe it.
     */
    private val moduleIncompleteState = MutableLiveData<RequestResult<Any>>()

    /**
     * Holds the questions submitted so far and not yet confirmed as answered. Every post sends the
     * whole list, and onQuestionsSucceeded replaces it with a pruned copy.
     */
    private var practiceQuestions = ArrayList<CytaNoQuestion>()
    val questionsResult = MutableLiveData<RequestResult<Any>>()
    val questionsErrorEvent = LiveEvent<Any>()

    /**
     * Only postLessonModuleProgress sets this, and it publishes Success or Error without a Loading
     * state first.
     */
    val moduleUpdateResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Both getEntityDetails and getNextActivityDetailsForNonCourse write here, so an observer sees
     * both kinds of result on one stream.
     */
    val detailsResult = MutableLiveData<RequestResult<Any>>()


    /**
     * Gets a value only when getCourseEntityInfo succeeds; a failure leaves the previous value in
     * place.
     */
    val courseModule = MutableLiveData<CourseModuleResponse>()


    private fun onQuestionsFailed(e: Throwable) {
        questionsResult.value = RequestResult.Error(e)
    }

    /**
     * When the reply has no questionsResponses, nothing is removed, so every submitted question
     * stays in the list and is sent again with the next submit.
     */
    private fun onQuestionsSucceeded(result: PostCytaNoQuestionsResponse) {
        if(result.questionsResponses != null) {
            removeAnsweredQuestions(result.questionsResponses!!, practiceQuestions)
        }

        questionsResult.value = RequestResult.Success(result)
    }

    private fun onCompletionFailed(e: Throwable) {
        e.printStackTrace()
        moduleCompletionState.value = RequestResult.Error(e)
    }

    private fun onCompletionSucceeded(result: PostModuleCompletionResponse) {
        moduleCompletionState.value = RequestResult.Success(result)
    }

    private fun onIncompleteFailed(e: Throwable) {
        e.printStackTrace()
        moduleIncompleteState.value = RequestResult.Error(e)
    }

    private fun onIncompleteSucceeded(result: PostModuleCompletionResponse) {
        moduleIncompleteState.value = RequestResult.Success(result)
    }


    /**
     * Builds a copy of the list without any question whose id matches a response qid. It removes
     * from the copy while looping over the original, so no loop changes the list it walks.
     * Example: local ids [1, 2, 3] with responses for qid 1 and 3 leave [2]. Responses for ids
     * that are not in the list change nothing. The result always replaces practiceQuestions,
     * whatever list was passed in.
     */
    private fun removeAnsweredQuestions(previousAttempts : ArrayList<Response>, localQuestionList: ArrayList<CytaNoQuestion>){
        val temp = ArrayList<CytaNoQuestion>()
        temp.addAll(localQuestionList)
        for (response in previousAttempts) {
           for (questions in localQuestionList) {
            if (response.qid == questions.id) {
                temp.remove(questions)
            }
           }
           }
        practiceQuestions = temp
    }

    /**
     * Reuses fetchEntityDetails with an empty lesson id and sets no Loading state. viewModelScope
     * runs on the main dispatcher, so assigning value directly is allowed here.
     */
    fun getCourseEntityInfo(
        moduleId: String,
        courseId: String,
        projection: String
    ) {

        viewModelScope.launch {
            try {
                courseModule.value = repository.fetchEntityDetails(
                    moduleId,
                    courseId,
                    projection,
                    ""
                )
            } catch (e: java.lang.Exception) {
                // failures are ignored here
            }
        }
    }

    /**
     * Publishes Loading, then either Success wrapping the repository result or Error with the
     * caught exception.
     */
    fun getEntityDetails(practiceId: String,courseId: String,projection: String,lessonId:String) {
        viewModelScope.launch {
            try {
                detailsResult.value = RequestResult.Loading("loading")
                detailsResult.value = RequestResult.Success(repository.fetchEntityDetails(
                    practiceId, courseId, projection, lessonId
                ))

            } catch (e: java.lang.Exception) {
                detailsResult.value = RequestResult.Error(e)
            }
        }
    }



    /**
     * Uses the same Loading, then Success or Error, sequence as getEntityDetails on the same
     * detailsResult. The lookup goes through getNextModuleForNonCourseLesson with the parent type
     * and id.
     */
    fun getNextActivityDetailsForNonCourse(practiceId: String,
                                           lessonId: String,
                                           parentType: String,
                                           parentId: String) {
        viewModelScope.launch {
            try {
                detailsResult.value = RequestResult.Loading("loading")
                detailsResult.value = RequestResult.Success(repository.getNextModuleForNonCourseLesson(practiceId, lessonId, parentType, parentId))

            } catch (e: java.lang.Exception) {
                detailsResult.value = RequestResult.Error(e)
            }
        }
    }


    /**
     * Sends the status through notifyLessonCompletion; a thrown exception becomes an Error on
     * moduleUpdateResult.
     */
    fun postLessonModuleProgress(
        status: String,
        lessonId: String,
        moduleId: String,
        parentId: String,
        parentType: String
    ){
        viewModelScope.launch {
            try {
                moduleUpdateResult.value = RequestResult.Success(repository.notifyLessonCompletion(status, lessonId, moduleId,parentId,parentType))
            } catch (e: Exception) {
                moduleUpdateResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The question is added before the post, and the full practiceQuestions list is sent, not just
     * this one. If the post fails, the question stays in the list and goes out again with the next
     * submit. Subscribing on io and observing on the main thread lets the handlers set LiveData
     * values, which must happen on the main thread.
     */
    fun submitCytaNoQuestion(
        cytaNoBundle: CytaNoBundle, cytaNoQuestion: CytaNoQuestion,
        isDailyQuest: Boolean
    ) {
        practiceQuestions.add(cytaNoQuestion)
        questionsResult.value = RequestResult.Loading(Unit)
        repository.postQuestionResponses(cytaNoBundle, practiceQuestions, isDailyQuest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    onQuestionsSucceeded(result!!)
                },
                { throwable ->
                    onQuestionsFailed(throwable)
                }
            )

    }


    /**
     * Follows the same flow as submitCytaNoQuestion but posts through postPracticeResponses with
     * the lesson, parent and practice ids. Both methods publish to questionsResult and share
     * practiceQuestions.
     */
    fun submitPracticeQuestionWithParent(lessonId: String, parentId: String,parentType:String,practiceId:String,
                                         isDailyQuest: Boolean, cytaNoQuestion: CytaNoQuestion
    ) {
        practiceQuestions.add(cytaNoQuestion)
        questionsResult.value = RequestResult.Loading(Unit)
        repository.postPracticeResponses(practiceId,parentId,parentType,lessonId, isDailyQuest, practiceQuestions)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    onQuestionsSucceeded(result!!)
                },
                { throwable ->
                    onQuestionsFailed(throwable)
                }
            )

    }

    /**
     * updateModuleCompletion may return null; then the safe calls skip the whole chain and the
     * state stays at Loading. retry(3) subscribes to the upstream request again after each error,
     * up to three times, so up to four attempts are made before onCompletionFailed runs.
     */
    fun markModuleComplete(cytaNoBundle: CytaNoBundle) {
        moduleCompletionState.value = RequestResult.Loading(Unit)
        repository.updateModuleCompletion(cytaNoBundle, "complete")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe(
                { result ->
                    result?.let { onCompletionSucceeded(it) }
                },
                { throwable ->
                    onCompletionFailed(throwable)
                }
            )
    }

    fun markModuleIncomplete(cytaNoBundle: CytaNoBundle) {
        // the loading state and the result are both published on the incomplete state
        moduleIncompleteState.value = RequestResult.Loading(Unit)
        // Sent with "incomplete" and retried 3 times, like markModuleComplete. The result goes to
        // moduleIncompleteState, which is private.
        repository.updateModuleCompletion(cytaNoBundle, "incomplete")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.retry(3)
                ?.subscribe(
                    { result ->
                        result?.let { onIncompleteSucceeded(it) }
                    },
                    { throwable ->
                        onIncompleteFailed(throwable)
                    }
                )
    }


    // The practice screen (CytaNoFragment) calls the members above by these names.

    fun getModuleProgressLiveData(): MutableLiveData<RequestResult<Any>> = moduleCompletionState

    /**
     * Returns detailsResult itself, so both next-activity fetches below report here.
     */
    fun getNextActivityLiveData(): MutableLiveData<RequestResult<Any>> = detailsResult

    /**
     * Returns the same object as questionsResult, which both submit aliases below publish to.
     */
    fun getPostResponseLiveData(): MutableLiveData<RequestResult<Any>> = questionsResult

    fun getCourseModuleDetailsLiveData(): MutableLiveData<CourseModuleResponse> = courseModule

    fun fetchCourseModuleDetails(moduleId: String, courseId: String, projection: String) =
        getCourseEntityInfo(moduleId, courseId, projection)

    fun fetchNextActivity(practiceId: String, courseId: String, projection: String, lessonId: String) =
        getEntityDetails(practiceId, courseId, projection, lessonId)

    /**
     * A null parentType or parentId becomes an empty string before the non-course lookup.
     */
    fun fetchMasterclassNextActivity(practiceId: String, lessonId: String, parentType: String?, parentId: String?) =
        getNextActivityDetailsForNonCourse(practiceId, lessonId, parentType ?: "", parentId ?: "")

    fun postQuestionResponse(cytaNoBundle: CytaNoBundle, cytaNoQuestion: CytaNoQuestion, isDailyQuest: Boolean) =
        submitCytaNoQuestion(cytaNoBundle, cytaNoQuestion, isDailyQuest)

    /**
     * Null parent values become empty strings. Note that practiceId moves from fourth to first
     * place in the forwarded call.
     */
    fun postLessonQuestionResponse(
        lessonId: String, parentId: String?, parentType: String?, practiceId: String,
        isDailyQuest: Boolean, cytaNoQuestion: CytaNoQuestion
    ) = submitPracticeQuestionWithParent(lessonId, parentId ?: "", parentType ?: "", practiceId, isDailyQuest, cytaNoQuestion)

    /**
     * Null parent values become empty strings before postLessonModuleProgress sends them.
     */
    fun updateLessonStatus(status: String, lessonId: String, moduleId: String, parentId: String?, parentType: String?) =
        postLessonModuleProgress(status, lessonId, moduleId, parentId ?: "", parentType ?: "")

    /** A started module is reported as "incomplete" until it is completed. */
    fun markModuleStarted(cytaNoBundle: CytaNoBundle) = markModuleIncomplete(cytaNoBundle)
}
