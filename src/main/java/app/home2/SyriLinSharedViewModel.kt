/*
 * Holds the state of the landing screens for one goal and turns UI actions into repository calls,
 * analytics events and observable LiveData or StateFlow values. Page data loads in two stages.
 * First, fetchPageComponentSequence or fetchOverviewComponentSequence resolves the ordered
 * component list, from AppPreferences or the network. Then fetchPageData or fetchGoalOverview
 * loads content for that list and caches it in landingResponse or overviewResponse. goalId and
 * goalTitle are read from whichever cache is set, so leads and events sent before a page loads
 * carry empty strings. Setters such as setTestSeries store a value first and then raise a flag
 * LiveData that observers answer by reading it back.
 */
package app.home2

import android.content.Context
import analytics.attributes.BrandPlanInfo
import analytics.attributes.LanguageCountryInfo
import analytics.attributes.OrderDetailsState
import analytics.attributes.PromoBanner
import analytics.attributes.QuestionSummary
import analytics.attributes.ScreenViewEventBuilder
import analytics.attributes.SubjectEventBuilder
import analytics.attributes.ZalteTiaCurriculumDownloadedEventAttributes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.callbacks.GoalSubExpiryListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaEnrollNowEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaLiveClassClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaReadMoreClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaTestSeriesClickedEvent
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.VideoClickedBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.RequestResult
import core.Event2
import app.zaltetia.ui.GoalEnrollmentException
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.toast.SingleLiveEvent
import app.goalstate.AppPreferences
import app.goalstate.PromotionStateCache
import app.repo.obredex.SuperCommonRepo
import app.repo.obredex.ObreDexLandingRepo
import testseries.TestSeriesItemModel
import io.reactivex.disposables.Disposable

/**
 * Shared state for the ZalteTia landing screens. Most data is exposed as LiveData or
 * StateFlow, and network calls run in viewModelScope, so they are cancelled when this ViewModel is
 * cleared.
 */
class SyriLinSharedViewModel : ViewModel(), GoalSubExpiryListener{

    companion object

    /**
     * Supplies page data, theme colours, tag filtering and lead posts; goal-level calls such as
     * coupons, sale banners and the selected goal go through goalApi instead.
     */
    private val repository = ObreDexLandingRepo()
    /**
     * Disposed in onCleared if it has been set.
     */
    private var disposable: Disposable? = null
    var languageCode: String? = ""
    /**
     * Set by setSubtitle to the selected tag's id; a null id clears it.
     */
    var subtitle: String? = ""

    /**
     * Raised to true only when a resolved component sequence is empty, not while a request runs;
     * progress otherwise travels as RequestResult.Loading.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Carries fetchPageComponentSequence's v1 sequence: Loading first, then Success or Error.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Filled by downloadCurriculum for curriculum items of type 2.
     */
    val examEventLiveData = MutableLiveData<BrandPlanInfo>()
    /**
     * Filled by downloadCurriculum for curriculum items of type 1.
     */
    val goalEventLiveData = MutableLiveData<ZalteTiaCurriculumDownloadedEventAttributes>()
    val faqLiveData = MutableLiveData<LanguageCountryInfo>()
    val textLiveData = MutableLiveData<String?>(null)
    /**
     * Receives fetchPageData's result; no Loading value is sent here before the request.
     */
    val landingResultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Each downloadCurriculum call publishes its item wrapped in Event2, after the matching
     * analytics event.
     */
    val curriculumLiveData = MutableLiveData<Event2<SuperCurriculumItem>>()
    /**
     * Flag raised by setTestSeries; observers build the card through buildTestSeriesSummary.
     */
    val testSeriesLoadedLiveData = MutableLiveData<Boolean>()
    /**
     * Set by onComponentClicked, which also records the enroll-now event and posts a join lead;
     * componentClickLiveData below gets the same data with no side effects.
     */
    val componentClickedLiveData = MutableLiveData<ComponentClickedData>()
    /**
     * Holds the coupon code from applyCoupon; startCoachingPurchase passes an empty code.
     */
    val selectedTypeLiveData = MutableLiveData<String>()
    var aboutTheGoal: AboutTheGoalItem? = null
        private set

    val goalApi = SuperCommonRepo()


    /**
     * The section type from setSelectedType, onViewAllClicked or navigateToSection.
     */
    val screenTypeLiveData = MutableLiveData<String>()
    val landingResponseLiveData = MutableLiveData<SyriLinResponse>()
    /**
     * Receives the master_series filter result; unlike the classes filter, this result does not
     * replace the cached landingResponse.
     */
    val landingOverviewLiveData = MutableLiveData<SyriLinResponse>()

    val componentClickLiveData = MutableLiveData<ComponentClickedData>()
    val educatorGoalLiveData = SingleLiveEvent<Pair<String, String>>()

    /**
     * Flag only: observers read masterclassSeries and isMasterclassLive, which
     * setMasterclassSeries stores before raising it.
     */
    val masterclassLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true by setAboutTheGoalItem.
     */
    val promoEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * Starts false and turns true once setGoalPurchaseState stores goalPurchaseState.
     */
    val purchaseStateLiveData = MutableLiveData(false)

    /**
     * Fed by onSubExpired; goalSubExpiryLiveData below is fed by onSubExpiryWarning.
     */
    var subExpiryLiveData = MutableLiveData<Event<GoalSubExpiryDataModel>>()
        private set
    var goalSubExpiryLiveData = MutableLiveData<Event<GoalSubExpiryDataModel>>()
        private set
    /**
     * Written with postValue by showSubjectBanner, so the value lands on the main thread later
     * rather than at once.
     */
    private val promoBannerLiveData = MutableLiveData<PromoBanner>()
    val bannerLiveData: LiveData<PromoBanner> get() = promoBannerLiveData
    val videoClickedLiveData = MutableLiveData<VideoClickedBundle>()

    /**
     * The tag chips' state: replaced whole by updateTagStats, and re-marked by setSelectedTagId.
     */
    private val tagStatsFlow = MutableStateFlow<List<TagStats>>(emptyList())
    val tagStatsState: StateFlow<List<TagStats>> = tagStatsFlow
    /**
     * Set by setTagStatsList and also exposed through selectedTagsLiveData.
     */
    private val tagStatsListFlow = MutableStateFlow<List<TagStats>>(emptyList())
    val tagStatsListState: StateFlow<List<TagStats>> = tagStatsListFlow
    /**
     * Carries fetchOverviewComponentSequence's v2 sequence: Loading, then Success or Error.
     */
    val coursesResultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Carries fetchGoalOverview's result.
     */
    val loadingResultLiveData = MutableLiveData<RequestResult<Any>>()


    val couponVisibleLiveData = MutableLiveData(false)
    /**
     * The first coupon returned by fetchGoalBestCoupon.
     */
    val couponLiveData = MutableLiveData<Coupon>()

    val goalIdLiveData = MutableLiveData<String>()
    val pageTypeLiveData = SingleLiveEvent<String>()
    /**
     * Receives the rewritten item lists from changeCourseLanguage and from the classes filter.
     */
    val courseLanguageResultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * The language and goal id passed to setCourseLanguage; publishing them does not reload the
     * page by itself.
     */
    val courseLanguageChangeLiveData = SingleLiveEvent<Pair<DalteViaLanguage, String>>()

    val goalTitleLiveData = SingleLiveEvent<String>()
    val targetCoveredLiveData = SingleLiveEvent<List<TargetCovered>>()


    /**
     * Set by validateGoalId: either the given id or, when that id is empty, the repository's
     * fetchUserName result.
     */
    val goalIdErrorLiveData = MutableLiveData<String?>()

    var selectedGoalId: String? = null
        private set

    /**
     * Starts with only a label set. fetchPageData passes this value to getPageData, so a language
     * set through setCourseLanguage shapes the next page fetch.
     */
    var courseLanguage: DalteViaLanguage = DalteViaLanguage(language = "Course Language")
        private set

    var goalPurchaseState: GoalPurchaseStateData? = null
        private set

    var masterclassSeries: MasterclassSeries? = null
        private set

    var isMasterclassLive = false
        private set

    /**
     * Read by buildTestSeriesSummary, which returns null until setTestSeries has run.
     */
    private var testSeries: TestSeries? = null

    /**
     * The cached result of fetchPageData. changeCourseLanguage and the classes filter replace it,
     * fetchGoalOverview clears it, and onFilterClicked does nothing while it is null.
     */
    private var landingResponse: SyriLinResponse? = null

    /**
     * The cached overview, reused by fetchGoalOverview when the requested goal id matches.
     */
    private var overviewResponse: SyriLinOverviewResponse? = null



    /**
     * The landing page wins over the overview, and "" is the result when neither is loaded. For
     * example, after fetchGoalOverview clears landingResponse, the overview's goalId is returned.
     */
    val goalId get() = landingResponse?.goalId ?: overviewResponse?.goalId ?: ""
    val goalTitle get() = landingResponse?.goalTitle ?: overviewResponse?.goalTitle ?: ""
    /**
     * Read from the repository on every access, not cached here.
     */
    val currentLanguageCode get() = repository.getSubscriptionProgressText()

    /**
     * Loads subjects for the language and rewrites the first SyriLinCoursesItem in the cached
     * landing list. Its tags become the new tags with the first one selected, its courses become
     * the new list (empty when null), and its selected language becomes the label. Nothing changes
     * or is published when the cache holds no courses item.
     */
    fun changeCourseLanguage(language: DalteViaLanguage, goalId: String) {
        viewModelScope.launch {
            val (tagStatsList, list) = repository.getCourseSubjectsByLanguage(language.id, goalId)
            val openedCourse = landingResponse?.itemsList?.filterIsInstance<SyriLinCoursesItem>()?.let { ArrayList(it) }
            val updatedTagStatsList = tagStatsList?.toMutableList()
            // Only the first tag is forced selected; the others keep the flags the repository
            // returned. For example, tags [A, B, C] become [A selected, B, C].
            if (!updatedTagStatsList.isNullOrEmpty()) {
                updatedTagStatsList[0] = updatedTagStatsList[0].copy(isSelected = true)
            }
            val updatedOpenedCourse = openedCourse?.firstOrNull()?.copy(
                tagsList = updatedTagStatsList,
                coursesList = list ?: emptyList(),
                selectedLanguage = language.language
            )
            if (!openedCourse.isNullOrEmpty()) {
                // The position, in the full mixed item list, of the first courses item; the
                // updated copy is written back there so the other rows keep their order.
                val index = landingResponse?.itemsList?.indexOf(openedCourse.first())
                val updatedList = landingResponse?.itemsList?.toMutableList()
                if (index != null && updatedList != null) {
                    updatedList[index] = updatedOpenedCourse!!
                    landingResponse = landingResponse?.copy(itemsList = updatedList)
                    // A fresh copy of the list is published so observers get a new instance.
                    courseLanguageResultLiveData.value = RequestResult.Success(updatedList.toMutableList())
                }
            }
        }
    }

    /**
     * Caches the sale banner's promotion state in PromotionStateCache under the goal id; an
     * unsuccessful response leaves the cache as it was, and exceptions are only printed.
     */
    fun fetchGoalPromotionStates(goalId: String) {
        viewModelScope.launch {
            try {
                val response = goalApi.getGoalSaleBanner(goalId)
                if (response.success) {
                    PromotionStateCache.cache(goalId, response.data.promotionState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun buildTestSeriesSummary(): TestSeriesItemModel? {
        val testSeriesData = testSeries ?: return null
        val sectionsList = ArrayList<String>()
        // At most the first four sections are listed, each as "paid + free count, then name". A
        // section with 3 paid and 2 free tests named Mock gives "5 Mock"; with six sections, the
        // last two are dropped.
        for (i in 0 until 4) {
            if (i < testSeriesData.details.sections.size) {
                val section = testSeriesData.details.sections[i]
                sectionsList.add("${section.paidTestCount + section.freeTestCount} ${section.name}")
            }
        }
        // The total test count is passed as text.
        return TestSeriesItemModel(
            testSeriesData.details.id,
            testSeriesData.details.name,
            "${testSeriesData.details.totalTestCount}",
            sectionsList,
            testSeriesData.details.icon
        )
    }

    /**
     * Also posts a read-more lead using the goalId current at call time.
     */
    fun setAboutTheGoalItem(aboutTheGoalItem: AboutTheGoalItem) {
        promoEnabledLiveData.value = true
        this.aboutTheGoal = aboutTheGoalItem
        postReadMoreClickedLead()
    }

    /**
     * Publishes the code, records the enroll-now event and posts a join lead for the goal, in that
     * order.
     */
    fun applyCoupon(couponCode: String, goalId: String, goalTitle: String, context: Context) {
        selectedTypeLiveData.value = couponCode
        trackLandingPageEvent(goalId, goalTitle, context)
        postJoinGoalLead(goalId)
    }

    fun publishGoalId(goalId: String) {
        goalIdLiveData.value = goalId
    }
    fun setGoalPurchaseState(goalPurchaseStateData: GoalPurchaseStateData) {
        goalPurchaseState = goalPurchaseStateData
        purchaseStateLiveData.value = true
    }

    /**
     * Stores the language for the next fetchPageData call and tells observers about the change.
     */
    fun setCourseLanguage(language: DalteViaLanguage, goalId: String) {
        courseLanguage = language
        courseLanguageChangeLiveData.value = Pair(language, goalId)
    }

    /**
     * Only the ten listed theme keys are looked up in repository.themeImages; a listed key with no
     * entry, or any other key, gives "". For example, "practice_light" returns its theme value or
     * "", while "practice" always returns "".
     */
    fun getColorHex(type: String): String {
        return when (type) {
            "courses_dark", "practice_dark", "test_series_dark",
            "live_series_dark", "practice_light", "live_series_light",
            "study_notes_light", "test_series_light", "study_notes_dark",
            "courses_light" -> {
                repository.themeImages[type] ?: ""
            }

            else -> ""
        }
    }

    fun downloadCurriculum(syriLinDownloadCurriculumItem: SuperCurriculumItem, type: String) {
        // The download is posted with empty product type and id and the goalId current at call
        // time.
        postDownloadCurriculum("", "", goalId)
        // Type 1 emits the goal event and type 2 the exam event; any other type emits neither but
        // still publishes the item.
        when (syriLinDownloadCurriculumItem.type) {
            1 -> emitGoalEvent()
            2 -> emitZalteTiaExamEvent()
        }
        curriculumLiveData.value = Event2(syriLinDownloadCurriculumItem)
    }

    fun setTargetCovered(exams: List<TargetCovered>) {
        targetCoveredLiveData.value = exams
    }

    /**
     * Does nothing while no landing page is cached. "master_series" publishes the filtered
     * response to landingOverviewLiveData. "classes" replaces the cache and republishes its items.
     * Any other type does nothing, and exceptions are swallowed, so observers get no error state.
     */
    fun onFilterClicked(tagStats: TagStats, type: String, courseLanguage: String = "") {
        if (landingResponse == null) return
        viewModelScope.launch {
            try {
                if (type == "master_series") {
                    val response = repository.dorbeRelFilterClicked(landingResponse!!, tagStats)
                    landingOverviewLiveData.value = response
                } else if (type == "classes") {
                    val response = repository.classesFilterClicked(landingResponse!!, tagStats, goalId, courseLanguage)
                    landingResponse = response
                    courseLanguageResultLiveData.value = RequestResult.Success(response.itemsList.toMutableList())
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The fields are written before the flag so that observers reacting to masterclassLiveData
     * read the new series.
     */
    fun setMasterclassSeries(masterclassSeries: MasterclassSeries, isLive: Boolean) {
        this.masterclassSeries = masterclassSeries
        this.isMasterclassLive = isLive
        masterclassLiveData.value = true
    }

    fun setEducatorGoal(educatorId: String, goalId: String) {
        educatorGoalLiveData.value = Pair(educatorId, goalId)
    }

    /**
     * Stores the series before raising the flag that makes observers call buildTestSeriesSummary.
     */
    fun setTestSeries(testSeries: TestSeries, isTestSeriesLoadedMoreThanTwo: Boolean) {
        this.testSeries = testSeries
        testSeriesLoadedLiveData.value = true
    }

    fun setSelectedType(type: String) {
        screenTypeLiveData.value = type
    }

    /**
     * Publishes only the first coupon; an empty list leaves the previous coupon in place, and
     * failures are ignored.
     */
    fun fetchGoalBestCoupon(goalId: String) {
        viewModelScope.launch {
            try {
                val response = goalApi.getBestCoupon(goalId)
                if (response.data.coupons.isNotEmpty()) {
                    couponLiveData.value = response.data.coupons[0]
                }
            } catch (ignored: Exception) {
            }
        }
    }

    fun findAboutTheGoalItem(): AboutTheGoalItem? {
        // Returns the first AboutTheGoalItem in the cached landing list, or null when no page is
        // cached or it has no such item.
        return landingResponse?.itemsList?.filterIsInstance<AboutTheGoalItem>()?.firstOrNull()
    }

    fun onComponentClicked(goalId: String, goalName: String, context: Context, couponCode: String = "") {
        componentClickedLiveData.value = ComponentClickedData(goalId, goalName, couponCode)
        trackLandingPageEvent(goalId, goalName, context)
        postJoinGoalLead(goalId)
    }

    fun sendComponentClick(gId: String, goalName: String) {
        // Publishes the click only, with no analytics event and no lead, unlike
        // onComponentClicked.
        componentClickLiveData.value =
            ComponentClickedData(gId, goalName)
    }

    /**
     * Sends Loading first. A cached overview for the same goal is republished without a network
     * call. Either path clears landingResponse, so goalId and goalTitle then come from the
     * overview. Failures are published as Error.
     */
    fun fetchGoalOverview(goalId: String, list: List<UIComponent>) {
        viewModelScope.launch {
            try {
                loadingResultLiveData.value = RequestResult.Loading("")
                if (overviewResponse != null && overviewResponse?.goalId == goalId) {
                    landingResponse = null
                    loadingResultLiveData.value = RequestResult.Success(overviewResponse!!)
                    return@launch
                }
                val response = repository.loadLandingOverview(goalId, list)
                landingResponse = null
                overviewResponse = response
                loadingResultLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                loadingResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun openPracticeActivity(context: Context, subject: Subject) {
        // Nothing is emitted for a subject without a title; the bundle carries the goal, the
        // practice theme colours and the subject's id and title.
        subject.properties?.title?.let { title ->
            val bundle = GalriTraBundle(
                goalId,
                goalTitle,
                getColorHex("practice_light"),
                getColorHex("practice_dark"),
                subject.id,
                title
            )
            // The activity is started by whoever collects BaseObreDexModule's emissions, not by
            // this ViewModel.
            BaseObreDexModule.emitTriple(
                Triple(
                    context,
                    bundle,
                    BaseObreDexModule.ACTIONS.START_GOAL_PRACTICE_ACTIVITY
                )
            )
        }
    }

    fun openDrariRoActivity(context: Context, subject: Subject) {
        // Same as openPracticeActivity, but with the study notes colours and the study notes
        // action.
        subject.properties?.title?.let { title ->
            val bundle = GalriTraBundle(
                goalId,
                goalTitle,
                getColorHex("study_notes_light"),
                getColorHex("study_notes_dark"),
                subject.id,
                title
            )
            BaseObreDexModule.emitTriple(
                Triple(
                    context,
                    bundle,
                    BaseObreDexModule.ACTIONS.STARTS_GOAL_STUDY_NOTES_ACTIVITY
                )
            )
        }
    }

    fun postDownloadCurriculum(productType: String, productId: String, goalId: String) {
        viewModelScope.launch {
            try {
                // The repository takes the arguments in the order goal id, product id, product
                // type, the reverse of this method's order; failures are ignored.
                repository.downloadCurriculum(goalId, productId, productType)
            } catch (ignored: Exception) {
            }
        }
    }

    fun postEntityEvent(entityId: String) {
        viewModelScope.launch {
            try {
                // Posts the entity event under the entity type "goal"; failures are only printed.
                repository.postEntityEvents("goal", entityId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                // Posts the join lead; failures are only printed.
                goalApi.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    // The list is expected to hold TagStats items only
    fun updateTagStats(list: List<Any>?) {
        // Replaces the whole tag state; setSelectedTagId later re-marks the selection on this
        // list.
        tagStatsFlow.update { list as List<TagStats> }
    }

    fun setTagStatsList(list: List<Any>?) {
        tagStatsListFlow.value = list as List<TagStats>
    }


    fun sendLiveClassClickedEvent(
        goalTitle: String,
        goalId: String,
        context: Context,
        caltaZaId: String,
        caltaZaName: String
    ) {
        // The series id and title come from the stored masterclassSeries and are "" when none is
        // set. A title of "Algebra" becomes "Algebra - Live Series". Both the product fields and
        // the goal fields get the goal id and title.
        val liveClickedAttributes = ZaltetiaLiveClassClickedEventAttributes().apply {
            this.liveClassId = caltaZaId
            this.liveClassName = caltaZaName
            this.caltaZaId = masterclassSeries?._id ?: ""
            this.caltaZaName = masterclassSeries?.properties?.title?.let { "$it - Live Series" } ?: ""
            this.productId = goalId
            this.productName = goalTitle
            this.goalID = goalId
            this.goalName = goalTitle
            this.screen = "ZalteTia Landing Page"
            this.isPaid = false
        }
        Analytics.trackEvent(
            ZaltetiaLiveClassClickedEvent(liveClickedAttributes, "zaltetia_live_series_visited"),
            context
        )
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalApi.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are also reported to Crashlytics as a GoalEnrollmentException, with the
                // message, or "" when there is none, and the page name.
                FirebaseCrashlytics.getInstance().recordException(GoalEnrollmentException(e.localizedMessage?: "", "GoalLandingPage"))
            }
        }
    }

    fun showSubjectBanner(subjectTitle: String) {
        val promoBanner = PromoBanner().apply {
            enabled = false
            title = subjectTitle
            label = "ZalteTia Landing Page"
        }
        // postValue lets this be called off the main thread; the banner is always sent disabled.
        promoBannerLiveData.postValue(promoBanner)
    }

    private fun postReadMoreClickedLead() {
        viewModelScope.launch {
            try {
                // Uses the goalId current at call time and the mobile number stored in
                // AppPreferences.
                repository.postReadMoreClickedLead(goalId, AppPreferences.getMobile())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun emitZalteTiaExamEvent() {
        // The goal id fills planCode and productId, and the title fills planType, planName and the
        // source screen suffix.
        examEventLiveData.value = BrandPlanInfo().apply {
            sourceScreen = "ZalteTiaExam-$goalTitle"
            brandName = "ZalteTia"
            planCode = goalId
            planType = goalTitle
            productId = goalId
            planName = goalTitle
        }
    }

    fun postSuperFaqClicked() {
        viewModelScope.launch {
            try {
                // Posts the FAQ lead with the current goalId and the stored mobile number;
                // failures are only printed.
                repository.postFaqClickedLead(goalId, AppPreferences.getMobile())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun emitGoalEvent() {
        goalEventLiveData.value = ZalteTiaCurriculumDownloadedEventAttributes().apply {
            this.screen = "ZalteTiaExam-$goalTitle"
            // The qualified this is needed because the attributes object has its own goalId, which
            // an unqualified name inside apply would read.
            this.productID = this@SyriLinSharedViewModel.goalId
            this.productName = goalTitle
            this.goalId = this@SyriLinSharedViewModel.goalId
            this.goalName = goalTitle
        }
    }

    fun sendScreenViewEvent(goalId: String, goalTitle: String, screen: String, context: Context) {
        val screenBuilder = ScreenViewEventBuilder().apply {
            setGoalId(goalId)
            setGoalName(goalTitle)
            setScreen(screen)
        }
        // The screen view is recorded through the read-more event type.
        Analytics.trackEvent(ZaltetiaReadMoreClickedEvent(screenBuilder), context)
    }

    private fun trackLandingPageEvent(goalId: String, goalTitle: String, context: Context) {
        // The enroll-now event carries the goal id in orderStatus, the title in orderId and the
        // screen label in orderDate.
        val orderDetails = OrderDetailsState().apply {
            orderStatus = goalId
            orderId = goalTitle
            orderDate = "ZalteTia Landing Page"
        }
        Analytics.trackEvent(ZaltetiaEnrollNowEvent(orderDetails), context)
    }

    fun sendUnenrolledClickEvent(goalTitle: String, category: String, clickText: String, pos: String, context: Context) {
        // The fields carry the category, the click text, the title prefixed with the screen name
        // (goal "Maths" gives "ZalteTiaExam~Maths"), the topic "UnEnrolled" and the position as
        // difficulty.
        val attributes = QuestionSummary().apply {
            setQuestionId(category)
            setSubject(clickText)
            setTitle("ZalteTiaExam~$goalTitle")
            setTopic("UnEnrolled")
            setDifficulty(pos)
        }
        Analytics.trackEvent(ZaltetiaExploreEvent(attributes), context)
    }

    override fun onSubExpiryWarning(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        // Wrapped in Event, as onSubExpired's value is, before observers see it.
        goalSubExpiryLiveData.value = Event(goalSubExpiryDataModel)
    }

    override fun onCleared() {
        // Disposes any Rx subscription before the base cleanup; the coroutines end with
        // viewModelScope.
        disposable?.dispose()
        super.onCleared()
    }

    override fun onSubExpired(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        subExpiryLiveData.value = Event(goalSubExpiryDataModel)
    }

    fun sendTestSeriesEvent(gId: String, gName: String, tId: String, tName: String, context: Context) {
        // Always recorded as unpaid, on the landing page screen.
        val subjectBuilder = SubjectEventBuilder().apply {
            setGoalId(gId)
            setGoalName(gName)
            setPaid(false)
            setScreen("ZalteTia Landing Page")
            setTestSeriesId(tId)
            setTestSeriesName(tName)
        }
        Analytics.trackEvent(ZaltetiaTestSeriesClickedEvent(subjectBuilder), context)
    }

    fun fetchPageData(goalId: String, sequences: List<UIComponent>) {
        viewModelScope.launch {
            try {
                val response = repository.getPageData(goalId, sequences, courseLanguage)
                // The cache is set before publishing, so observers that read goalId or goalTitle
                // see this response.
                landingResponse = response
                landingResultLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                landingResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchPageComponentSequence(goalId: String) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")

                // The stored v1 sequence is used only when it is non-empty and was saved for this
                // same goal id; otherwise it is fetched. For example, stored components for goal A
                // are refetched when goal B is requested.
                var v1Sequence = AppPreferences.getGoalLandingComponentsV1()

                if (v1Sequence.isNullOrEmpty() || goalId != AppPreferences.getGoalLandingGoalId()) {
                    val components = repository.getOverviewLandingPageComponents(goalId)
                    v1Sequence = components.v1Sequence
                }

                // A non-empty sequence is posted as Success. An empty one raises loadingLiveData
                // and leaves resultLiveData at Loading.
                if (v1Sequence != null && v1Sequence.isNotEmpty()) {
                    resultLiveData.postValue(RequestResult.Success(v1Sequence))
                } else {
                    loadingLiveData.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchOverviewComponentSequence(goalId: String) {
        viewModelScope.launch {
            try {
                coursesResultLiveData.value = RequestResult.Loading("")

                // Same rule as the v1 sequence: the stored v2 list is used only for the matching,
                // stored goal id.
                var v2Sequence = AppPreferences.getGoalLandingComponentsV2()

                if (v2Sequence.isNullOrEmpty() || goalId != AppPreferences.getGoalLandingGoalId()) {
                    val components = repository.getOverviewLandingPageComponents(goalId)
                    v2Sequence = components.v2Sequence
                }

                // A non-empty list is posted as Success; an empty one raises loadingLiveData and
                // leaves coursesResultLiveData at Loading.
                if (v2Sequence != null && v2Sequence.isNotEmpty()) {
                    coursesResultLiveData.postValue(RequestResult.Success(v2Sequence))
                } else {
                    loadingLiveData.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                coursesResultLiveData.value = RequestResult.Error(e)
            }
        }
    }



    fun validateGoalId(goalId: String?) {
        // A non-empty id is published at once. A null or empty id is replaced, asynchronously, by
        // the repository's fetchUserName result.
        if (goalId.isNullOrEmpty()) {
            viewModelScope.launch {
                goalIdErrorLiveData.value = repository.fetchUserName()
            }
        } else {
            goalIdErrorLiveData.value = goalId
        }
    }

    fun setGoalInfo(goalTitle: String, goalId: String) {
        // Stores the id for later reads and publishes only the title.
        selectedGoalId = goalId
        goalTitleLiveData.value = goalTitle
    }

    /**
     * Starts buying the goal's coaching with no coupon: the same path as applyCoupon, whose code the
     * landing page's observer takes to the purchase.
     */
    fun startCoachingPurchase(goalId: String, goalTitle: String, context: Context) {
        applyCoupon("", goalId, goalTitle, context)
    }

    /** Marks the tag with this id (or title) selected, and every other tag not, in the tag state. */
    fun setSelectedTagId(id: String?) {
        // A tag matches on either its id or its titles, and a null id deselects every tag. For
        // example, tags t1 and t2 with id "t2" leave only t2 selected.
        tagStatsFlow.update { tags -> tags.map { it.copy(isSelected = id != null && (it.id == id || it.titles == id)) } }
    }

    /** [updateTagStats] by one tag's id or title, as the course rows' chips pass it: selects that tag. */
    fun updateTagStats(selected: String) = setSelectedTagId(selected)

    // The landing page rows' names for the actions above (the section and tag rows call these).

    /** A row's analytics click, as sendUnenrolledClickEvent records it. */
    fun trackClickEvent(goalTitle: String, category: String, clickText: String, pos: String, context: Context) =
        sendUnenrolledClickEvent(goalTitle, category, clickText, pos, context)

    /** The same click event, under the study row's name. */
    fun trackEvent(goalTitle: String, category: String, clickText: String, pos: String, context: Context) =
        sendUnenrolledClickEvent(goalTitle, category, clickText, pos, context)

    /** The same click event, under the live series row's name. */
    fun logClickEvent(goalTitle: String, category: String, clickText: String, pos: String, context: Context) =
        sendUnenrolledClickEvent(goalTitle, category, clickText, pos, context)

    /** Opens a subject's practice. */
    fun openPracticeSubject(context: Context, subject: Subject) = openPracticeActivity(context, subject)

    /** Opens a subject's study notes. */
    fun openSubject(context: Context, subject: Subject) = openDrariRoActivity(context, subject)

    /** A section's "View All": the page opens that section's full list. */
    fun onViewAllClicked(type: String) = setSelectedType(type)

    /** The same, under the study row's name. */
    fun navigateToSection(type: String) = setSelectedType(type)

    /** The live series row's tags, as they are selected. */
    fun selectedTagsLiveData(): StateFlow<List<TagStats>> = tagStatsListState

    /** A tag picked in a section: the section's list is filtered by it. */
    fun onItemSelected(tagStats: TagStats, type: String) = onFilterClicked(tagStats, type)

    /** The live series row's subtitle (the selected tag's id). */
    @JvmName("updateSubtitle")
    fun setSubtitle(tagId: String?) {
        subtitle = tagId
    }

    /** The landing page's join button: the enroll-now event for the goal. */
    fun sendCourseClickEvent(goalId: String, goalTitle: String, context: Context) {
        trackLandingPageEvent(goalId, goalTitle, context)
    }

    /** The goal's title ([goalTitle]), as the download-curriculum row asks for it. */
    @JvmName("goalTitleForRow")
    fun getGoalTitle(): String = goalTitle

    /** The test series row's click event, as sendUnenrolledClickEvent records it. */
    fun postAnalyticsEvent(goalTitle: String, category: String, clickText: String, pos: String, context: Context) =
        sendUnenrolledClickEvent(goalTitle, category, clickText, pos, context)

    /** A test series card's click, as sendTestSeriesEvent records it. */
    fun postTestSeriesClickedEvent(goalId: String, goalTitle: String, testSeriesId: String, testSeriesName: String, context: Context) =
        sendTestSeriesEvent(goalId, goalTitle, testSeriesId, testSeriesName, context)

    /** A test series card opened from the test series row: its join dialog shows (see setTestSeries). */
    fun onTestSeriesClicked(testSeries: TestSeries, shouldShowPerMonthInCTA: Boolean) =
        setTestSeries(testSeries, shouldShowPerMonthInCTA)

    /** The promo video id a success story's tap asks to play (the page opens it from textLiveData). */
    val mutableTextLiveData: MutableLiveData<String?> get() = textLiveData
}
