/*
 * Backs a lesson screen by loading lesson details, module lists, progress, section details and a
 * promotion product through several repositories, and publishing each result to its own
 * MutableLiveData, mostly wrapped as Loading, Success or Error. Coroutine work runs in
 * viewModelScope, while module download state and lesson status updates use RxJava subscriptions
 * held in a CompositeDisposable that onCleared clears. lessonResponseLiveData is shared state: the
 * two lesson-detail fetches fill it, and the download-state refresh later reads it back, rewrites
 * its module list and posts it again. The promotion flow also depends on call order: masterclassId
 * must be set before loadPromotionDetails, which derives pitchId from the masterclass details and
 * only then requests the product.
 */
package app.lessons2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import listeners.ModuleClickListener
import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import com.dornerio.tbapp.repo.repositories.QuestionStore
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Module click callbacks from ModuleClickListener are turned into LiveData events here, and the
 * Resources instance is handed to each repository that takes one.
 */
class LessonsExploreViewModel(private val resources: Resources) : ViewModel(), ModuleClickListener {
    val lessonRepository = LessonsExploreRepo(resources)
    private val moduleListRepository = ModuleListRepo(resources)
    val sectionRepository = ChapterRepository(resources)
    val entityRepository = SavedItemsRepo()
    /**
     * Code that reads this back casts a Success payload to LessonResponse, so a Success holding
     * any other type would throw ClassCastException in updateModuleDownloadState or
     * onGetUpdatedModuleListSuccess.
     */
    val lessonResponseLiveData = MutableLiveData<RequestResult<Any>>()
    val sectionDetailsLiveData = MutableLiveData<RequestResult<SectionDetailsResponse>>()
    val classProgressLiveData = MutableLiveData<RequestResult<Any>>()
    val clickTag = MutableLiveData<String>()
    val viewMoreClickLiveData = MutableLiveData<String>()
    val liveStatusLiveData = MutableLiveData<LessonLiveStatus>()
    val statusFlagLiveData = MutableLiveData<Boolean>()
    val moduleDataLiveData = MutableLiveData<RequestResult<Any>>()
    val promotionLiveData = MutableLiveData<RequestResult<Any>>()
    val moduleListLiveData = MutableLiveData<List<Any>>()
    val moduleCountLiveData = MutableLiveData<Int>()
    val moduleUpdateLiveData = MutableLiveData<Boolean>()
    val autoStartCancelledLiveData = MutableLiveData<LessonAutoStartCancelledParams>()
    val coursePurchasedDataLiveData = MutableLiveData<LessonCoursePurchasedData>()
    val saveStateLiveData = MutableLiveData<Boolean>()
    /**
     * Created on first access; onCleared touches it even if nothing was ever added, and clear()
     * disposes the held subscriptions but leaves the container reusable.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val moduleListResultLiveData = MutableLiveData<RequestResult<Any>>()
    private val masterclassRepository = MasterclassRepository()
    val promotionProductLiveData = MutableLiveData<RequestResult<ProductResponseModel>>(null)
    private val questionStore = QuestionStore()
    private val questionSetImageLive = MutableLiveData<Any>()
    val saveLessonLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Null means no lookup has filled it yet, so loadPromotionDetails fetches masterclass details
     * first; an empty string skips that lookup but fetchDetails still reports it as missing.
     */
    var pitchId: String? = null
    /**
     * When null, an empty string is sent as the series id.
     */
    var masterclassId: String? = null
    var autoStartEnabled: Boolean = false

    /**
     * A plain property replaced on every module click; only this class can assign it.
     */
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set

    /**
     * Both a thrown Exception and a result that is not a SeriesDetailsModel yield null, which
     * applyMasterclassDetails treats as nothing to apply.
     */
    private suspend fun getMasterclassDetails(): SeriesDetailsModel? {
        return try {
            (masterclassRepository.getSeriesDetails(masterclassId ?: "")) as? SeriesDetailsModel
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Changes state only for a successful response that has marketing details; for example,
     * pitchCids of ["a", "b"] sets pitchId to "a", while a null or empty list sets it to null, so
     * the next loadPromotionDetails repeats the lookup.
     */
    private fun applyMasterclassDetails(masterclassDetails: SeriesDetailsModel?) {
        if (masterclassDetails == null) return
        if (masterclassDetails.success) {
            val marketingDetails = masterclassDetails.details?.masterclassSeries?.marketingDetails
            if (marketingDetails != null) {
                val cids = marketingDetails.pitchCids
                pitchId = if (cids.isNullOrEmpty()) null else cids[0]
                setPitchImage(marketingDetails.pitchImage)
            }
        }
    }

    fun setPitchImage(image: String?) {
    }

    /**
     * The new list is written into the same LessonResponse object and then posted again in a new
     * Success, to both lessonResponseLiveData and moduleListResultLiveData; if the current value
     * is Loading or Error, the result is dropped.
     */
    private fun onGetUpdatedModuleListSuccess(result: Any) {
        val currentValue = lessonResponseLiveData.value
        if (currentValue is RequestResult.Success<*>) {
            val updatedResponse = currentValue.data as LessonResponse
            val updatedModuleList = result as ArrayList<*>
            updatedResponse.setModuleList(updatedModuleList)
            lessonResponseLiveData.value = RequestResult.Success(updatedResponse)
            moduleListResultLiveData.value = RequestResult.Success(updatedResponse)
        }
    }

    /**
     * Loading is posted before the repository call; this shares saveLessonLiveData with
     * saveLesson, so observers see one stream for both actions.
     */
    fun unSaveLesson(saveEntityRequest: SaveEntityRequest) {
        viewModelScope.launch {
            saveLessonLiveData.value = RequestResult.Loading("")
            try {
                val response = entityRepository.unSaveItem(saveEntityRequest)
                saveLessonLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                saveLessonLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Runs synchronously on the calling thread, with no Loading or Error wrapping.
     */
    fun loadSelvoLiaData() {
        val selvoLiaData = lessonRepository.getSelvoLiaState()
        coursePurchasedDataLiveData.value = selvoLiaData
    }

    fun fetchClassProgress(courseId: String, lessonId: String) {
        // The user id is read once, before the coroutine starts, and reused for the whole request.
        val userId = AppPreferences.getUserId()
        viewModelScope.launch {
            try {
                classProgressLiveData.value = RequestResult.Loading("loading")
                val progress = lessonRepository.getClassProgress(courseId, userId, lessonId)
                classProgressLiveData.value = RequestResult.Success(progress)
            } catch (e: Exception) {
                classProgressLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * An exception is swallowed and moduleListLiveData keeps its previous value.
     */
    fun loadModuleList() {
        try {
            val items = lessonRepository.getItems()
            moduleListLiveData.value = items
        } catch (e: Exception) {
        }
    }

    fun loadModuleCount() {
        val itemCount = lessonRepository.getItemCount()
        moduleCountLiveData.value = itemCount
    }

    /**
     * Runs synchronously, so Loading and then Success or Error are posted within the same call.
     */
    fun loadModuleData() {
        try {
            moduleDataLiveData.value = RequestResult.Loading("loading")
            val items = lessonRepository.getItems()
            moduleDataLiveData.value = RequestResult.Success(items)
        } catch (e: Exception) {
            moduleDataLiveData.value = RequestResult.Error(e)
        }
    }

    fun refreshPurchaseStatus() {
        // The flag published is whatever allModulesCompleted returns, with nothing about purchases
        // computed here.
        val isAllModulesCompleted = lessonRepository.allModulesCompleted()
        statusFlagLiveData.value = isAllModulesCompleted
    }

    /**
     * Follows the same Loading, then Success or Error pattern on promotionLiveData.
     */
    fun fetchIncompletedEntities(isLimitRequired: Boolean, parentId: String, masterclassName: String) {
        viewModelScope.launch {
            try {
                promotionLiveData.value = RequestResult.Loading("loading")
                val result = lessonRepository.getIncompletedEntitiesWithPromotion(isLimitRequired, parentId, masterclassName)
                promotionLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                promotionLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadLiveStatus() {
        val status = lessonRepository.getLiveStatus()
        liveStatusLiveData.value = status
    }

    /**
     * The Success payload posted here is what updateModuleDownloadState later reads; with
     * overlapping calls, whichever finishes last sets the final value.
     */
    fun fetchLessonDetails(
        courseId: String, moduleId: String, entityDetailsProjection: String, entityId: String?, isSubscribed: Boolean, isLiveClass: Boolean, isExpired: Boolean
    ) {
        viewModelScope.launch {
            try {
                lessonResponseLiveData.value = RequestResult.Loading("loading")
                val lessonDetails = lessonRepository.getLessonDetails(courseId, moduleId, entityDetailsProjection, entityId, isSubscribed, isLiveClass, isExpired)
                lessonResponseLiveData.value = RequestResult.Success(lessonDetails)
            } catch (e: Exception) {
                lessonResponseLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchNonCourseLessonDetails(moduleId: String, entityId: String?, isEnrolled: Boolean, isLiveClass: Boolean, parentType: String, parentId: String, isExpired: Boolean = false) {
        viewModelScope.launch {
            try {
                lessonResponseLiveData.value = RequestResult.Loading("loading")
                // Arguments are passed with parentId before parentType, the reverse of this
                // method's own parameter order.
                val lessonDetails = lessonRepository.getNonCourseLessonDetails(moduleId, entityId, isEnrolled, isLiveClass, parentId, parentType, isExpired)
                lessonResponseLiveData.value = RequestResult.Success(lessonDetails)
            } catch (e: Exception) {
                lessonResponseLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * async followed directly by await runs the lookup in sequence within this coroutine;
     * fetchDetails then starts its own coroutine and reports its own errors, so this catch only
     * sees failures from the lookup step.
     */
    fun loadPromotionDetails() {
        viewModelScope.launch {
            try {
                if (pitchId == null) {
                    val details = async { getMasterclassDetails() }.await()
                    applyMasterclassDetails(details)
                }
                fetchDetails()
            } catch (e: Exception) {
                promotionProductLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * A null or empty pitchId posts an Error wrapping NullPointerException("No pitchid"); a
     * product whose success flag is false posts Error("No Data") rather than Success.
     */
    private fun fetchDetails() {
        viewModelScope.launch {
            try {
                if (pitchId.isNullOrEmpty()) {
                    promotionProductLiveData.value = RequestResult.Error(NullPointerException("No pitchid"))
                    return@launch
                }
                val product = lessonRepository.getProductDetails(pitchId!!)
                promotionProductLiveData.value = if (product.success) RequestResult.Success(product) else RequestResult.Error(Exception("No Data"))
            } catch (e: Exception) {
                e.printStackTrace()
                promotionProductLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * No Loading state is posted, and a response with null data leaves sectionDetailsLiveData
     * unchanged.
     */
    fun loadSectionDetails(sectionId: String) {
        viewModelScope.launch {
            try {
                val sectionDetails = sectionRepository.getSectionDetails(sectionId)
                val sectionData = sectionDetails.data
                if (sectionData != null) {
                    sectionDetailsLiveData.value = RequestResult.Success(sectionData)
                }
            } catch (e: Exception) {
                sectionDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The bundle is stored before clickTag is set. setValue notifies observers synchronously, so
     * they can read selvoLiaLiveData and get the clicked module.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onViewMoreItemViewTypeClicked() {
        // The value is always the same string; setValue still notifies active observers on every
        // call, so each click is delivered.
        viewMoreClickLiveData.value = "clicked"
    }

    /**
     * Only ever sets true, for a free course; nothing here resets it to false.
     */
    fun refreshAutoStartState() {
        if (lessonRepository.isFreeCourse()) {
            saveStateLiveData.value = true
        }
    }

    /**
     * Acts only when lessonResponseLiveData holds a Success whose module list is non-null; the
     * repository work runs on the io scheduler and the result is applied on the main thread, where
     * LiveData.setValue is allowed.
     */
    fun updateModuleDownloadState() {
        val currentValue = lessonResponseLiveData.value
        val moduleList = if (currentValue is RequestResult.Success<*>) {
            currentValue.data as LessonResponse
        } else {
            null
        }
        val modulesList = moduleList?.moduleList
        if (modulesList != null) {
            val disposable = moduleListRepository.updateModuleDownloadState(modulesList as ArrayList<*>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> onGetUpdatedModuleListSuccess(result) },
                    { error -> error.printStackTrace() }
                )
            // Holding the subscription here lets onCleared dispose it if the ViewModel goes away
            // before the update finishes.
            disposables.add(disposable)
        }
    }

    /**
     * The emitted value is ignored; observers only learn success as true and failure as false.
     */
    fun updateLessonStatus(status: String, lessonId: String, courseId: String) {
        val userId = AppPreferences.getUserId()
        disposables.add(lessonRepository.observeModuleUpdate(courseId, userId, status, lessonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { moduleUpdateLiveData.value = true },
                { moduleUpdateLiveData.value = false }
            ))
    }

    /**
     * Same shape as unSaveLesson and writes to the same LiveData.
     */
    fun saveLesson(saveEntityRequest: SaveEntityRequest) {
        viewModelScope.launch {
            saveLessonLiveData.value = RequestResult.Loading("")
            try {
                val response = entityRepository.saveItem(saveEntityRequest)
                saveLessonLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                saveLessonLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun setAutoStartCancelled(lessonAutoStartCancelledParams: LessonAutoStartCancelledParams) {
        autoStartCancelledLiveData.value = lessonAutoStartCancelledParams
    }

    override fun onCleared() {
        // Only the Rx subscriptions need disposing here, since coroutines in viewModelScope are
        // cancelled by the ViewModel itself.
        disposables.clear()
        super.onCleared()
    }

    override fun onScheduleCtaClicked() {
    }
}
