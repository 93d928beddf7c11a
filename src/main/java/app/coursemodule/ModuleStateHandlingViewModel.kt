/*
 * Holds the state of one course module screen: fetchEntityDetails marks moduleResult as Loading,
 * loads the module details from ModuleRepository in viewModelScope, caches them and then publishes
 * Success or Error. The routing and access methods read the module back through getCurrentModule,
 * so they only act after a Success has been posted and see null before that. Each outcome is
 * reported by setting one of many LiveData fields, with Any() used as a bare event payload.
 * onModuleDataLoaded takes module data from its caller but judges access on the last fetched
 * module.
 */
package app.coursemodule

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import com.dornerio.tbapp.resource_module.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ModuleStateHandlingViewModel(val courseRepo: ModuleRepository) : ViewModel() {

    /**
     * Set only in handleModuleLoaded; updateNextActivity dereferences it with !!, so it must be
     * assigned first.
     */
    private var moduleData: CourseModuleDetailsData? = null
    private val exceptionHandler = ExceptionLogger()

    private val updateResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Holds Loading, Success carrying a CourseModuleDetailsData, or Error, and is the single
     * source that getCurrentModule reads.
     */
    val moduleResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val courseId: MutableLiveData<String> = MutableLiveData()
    val nextActivity: MutableLiveData<NextActivity> = MutableLiveData()

    val quizModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val practiceModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val testModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val notesModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val unreleasedModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val enrollEvent: MutableLiveData<Any> = MutableLiveData()
    val cannotEnrollEvent: MutableLiveData<Any> = MutableLiveData()

    val moduleRedirect: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val lockedModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()

    val quizId: MutableLiveData<String> = MutableLiveData()
    val quizResultsId: MutableLiveData<String> = MutableLiveData()
    val practiceEvent: MutableLiveData<Any> = MutableLiveData()
    val testEvent: MutableLiveData<Any> = MutableLiveData()
    val testResultsEvent: MutableLiveData<Any> = MutableLiveData()
    val notesEvent: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val lockedModuleEvent: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()

    val freeClassModule: MutableLiveData<CourseModuleDetailsData> = MutableLiveData()
    val premiumClassId: MutableLiveData<String> = MutableLiveData()
    val noPremiumFlag: MutableLiveData<Boolean> = MutableLiveData()

    private fun updateNextActivity(instanceFrom: String?) {
        // Only the exact value "from_day_view" selects the scheduled activity; null, empty or any
        // other string falls through to nextActivity.
        if (!TextUtils.isEmpty(instanceFrom) && instanceFrom == "from_day_view"
        ) {
            nextActivity.value = moduleData!!.nextScheduledActivity
        } else {
            nextActivity.value = moduleData!!.nextActivity
        }
    }

    private fun dispatchByType(data: CourseModuleDetailsData) {
        // Types other than these four emit nothing.
        when (data.entity.type) {
            "Practice" -> practiceModule.value = data
            "Quiz" -> quizModule.value = data
            "Test" -> testModule.value = data
            "Notes" -> notesModule.value = data
        }
    }

    private fun emitLockedModule(data: CourseModuleDetailsData) {
        // hasAccess reads moduleResult rather than the argument, so with no successful fetch yet
        // the module counts as locked.
        if (!hasAccess()) {
            lockedModule.value = data
        }
    }

    private fun handleModuleLoaded(data: CourseModuleDetailsData, instanceFrom: String?) {
        moduleData = data

        // Must run after moduleData is stored, because it reads moduleData with !!.
        updateNextActivity(instanceFrom)

        // Published last, so observers of moduleResult already find nextActivity updated.
        moduleResult.value = RequestResult.Success(moduleData!!)
    }

    private fun postError(e: Exception) {
        moduleResult.value = RequestResult.Error(e)
    }

    fun fetchEntityDetails(
        courseID: String,
        moduleID: String,
        projection: String,
        instanceFrom: String
    ) {
        // Set synchronously before the launch, so getCurrentModule returns null until the load
        // finishes.
        moduleResult.value = RequestResult.Loading(Any())
        viewModelScope.launch(exceptionHandler) {
            suspendLoadCall(courseID, moduleID, projection, instanceFrom)
        }
    }

    private suspend fun suspendLoadCall(
        courseID: String,
        moduleID: String,
        projection: String,
        instanceFrom: String
    ) {
        try {
            // A response that is not CourseModuleDetailsData throws ClassCastException here, which
            // the catch below turns into an Error result.
            val data = courseRepo
                .getCourseEntitySpecificResponse(courseID, moduleID, projection, "") as CourseModuleDetailsData
            handleModuleLoaded(data, instanceFrom)
        } catch (e: Exception) {
            postError(e)
        }
    }

    fun getUpdateResult(): MutableLiveData<RequestResult<Any>> {
        return updateResult
    }

    fun getCurrentModule(): CourseModuleDetailsData? {
        val r = moduleResult.value
        // Loading, Error or an empty result all give null.
        return if (r is RequestResult.Success<*>) r.data as CourseModuleDetailsData else null
    }

    private fun hasAccess(): Boolean {
        // With no loaded module, access is denied.
        val current = getCurrentModule() ?: return false
        return current.entity.hasAccess
    }

    /**
     * Without access, only lockedModuleEvent can fire, and only when a module is loaded; unknown
     * types emit nothing even with access.
     */
    fun routeByModuleType(moduleType: String) {
        val data = getCurrentModule()
        if (hasAccess()) {
            when(moduleType) {
                "Practice" -> practiceEvent.value = Any()
                "Quiz" -> {
                    // The first entry of entity.courses supplies the quiz id, so courses must be
                    // non-null and non-empty.
                    val quizIDList = getCurrentModule()?.entity?.courses!!
                    val id = quizIDList[0].id

                    // A call to action equal to the view_results string resource sends the results
                    // id; any other value opens the quiz itself.
                    if (data != null && data.module_cta == R.string.view_results) {
                        quizResultsId.value = id
                    } else {
                        quizId.value = id
                    }
                }
                "Test" -> {
                    if (data != null && data.module_cta == R.string.view_results) {
                        testResultsEvent.value = Any()
                    } else {
                        testEvent.value = Any()
                    }
                }
                "Notes" -> if (data != null) notesEvent.value = data
            }
        } else if (data != null) {
            lockedModuleEvent.value = data
        }
    }

    fun routeClassInfo() {
        val data = getCurrentModule()
        // A premium class emits only its id; a non-premium class, or one with no basicClassInfo,
        // emits the whole module; nothing is emitted when no module is loaded.
        if (data?.basicClassInfo?.isPremium == true) {
            premiumClassId.value = data.basicClassInfo?.id
        } else if (data != null) {
            freeClassModule.value = data
        }
    }

    fun checkPremiumFlag() {
        val data = getCurrentModule()
        // Fires only when isPremium is explicitly false; a null basicClassInfo or null isPremium
        // emits nothing, and the flag is never reset to false.
        if (data?.basicClassInfo?.isPremium == false) {
            noPremiumFlag.value = true
        }
    }

    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
        /**
         * Only logs at debug level; nothing is posted to moduleResult for exceptions that reach
         * this handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("ModuleStateHanding", ": $exception")
        }
    }

    fun onModuleDataLoaded(courseResponseData: CourseModuleDetailsData) {
        // Type dispatch and the lock check run on every call, before the access branch.
        dispatchByType(courseResponseData)
        emitLockedModule(courseResponseData)
        // With access, only the release state is checked.
        if (hasAccess()) {
            if (!courseResponseData.isEntityReleased) {
                unreleasedModule.value = courseResponseData
            }
        } else if (courseResponseData.basicClassInfo?.canEnroll != null) {
            if (courseResponseData.basicClassInfo?.canEnroll!!) {
                // && binds tighter than ||, so this reads (not premium and global pass) or cost 0;
                // a premium class costing 0 still enrols, while a non-premium class without a pass
                // costing 100 emits nothing.
                if ((courseResponseData.basicClassInfo?.isPremium == false)
                    && courseResponseData.hasGlobalPass
                    || (courseResponseData.basicClassInfo?.cost == 0)
                ) {
                    enrollEvent.value = Any()
                }
            } else {
                // canEnroll is false.
                cannotEnrollEvent.value = Any()
            }
        }
    }
}
