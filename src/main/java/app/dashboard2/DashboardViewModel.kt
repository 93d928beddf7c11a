/*
 * Backs a dashboard screen by fetching many separate sections, such as targets, doubts, classes,
 * masterclass lessons, banners, counts, profile updates and referral data, and publishing each
 * result to its own LiveData or LiveEvent, which the screen reads through getters. Most fetches
 * run as coroutines on viewModelScope and wrap their outcome in RequestResult Loading, Success or
 * Error. The others are RxJava streams subscribed on the io scheduler and observed on the main
 * thread. The class also acts as the listener for several adapters and turns item clicks into
 * events. Shared state includes the selected masterclass category, which drives the paged lessons
 * through switchMap, and the referral values written by setReferralData and read by
 * getReferralBundle. It also includes the target lists, which enrollment changes edit in place.
 */
package app.dashboard2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.util2.AppHolder
import app.callbacks2.TextCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.UserProperties
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.dashboard.ProductNumbers
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.LiveEntityCount
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplink
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMap
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMapResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.whatExam.WhatExamsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.WhatExamRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import app.network.api.CourseItemListener
import courseinfo.CourseEnrollInfo
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import exam.screen.repo.DashboardRepository
import exam.screen.repo.getBottomNavigationOrder
import exam.screen.repo.getGlobalDoubts
import exam.screen.repo.getGoalLandingPageOrder
import exam.screen.repo.getMyTbSelectClasses
import exam.screen.repo.getPostPaymentScreenDetails
import exam.screen.repo.getScholarshipTest
import exam.screen.repo.getSuperPitchAldeRenCardData
import exam.screen.repo.getUpcomingAldeRen
import exam.screen.repo.isGoalSubscribed
import dashboardrepository.ResourceHelper
import app.allcourses.EnrolledClassClickListener
import eventattributes.ReminderEventAttributes
import app.course.helpers.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.listeners.pass.CouponItemListener
import app.listeners.pass.NoticeItemListener
import app.listeners.pass.PassItemListener
import app.listeners.pass.PassSelectListener
import app.toast.SingleLiveEvent
import app.loadstate.LoadState
import listeners.ModuleClickListener
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.network.NetworkConfig as RepoModule
import app.image.RequestBodyMaker
import theme.ThemeController
import theme.ThemePreferences
import java.net.UnknownHostException

/**
 * The Application supplies the no-internet string used in error states and the resources for
 * ResourceHelper. Each listener override either sets a LiveData or LiveEvent, or starts one small
 * request; none of them returns a value to the adapter.
 */
class DashboardViewModel constructor(
	private val dashboardRepository: DashboardRepository,
	private val application: Application
) : ViewModel(), PassItemListener, CouponItemListener, NoticeItemListener, PassSelectListener,
	EnrolledClassClickListener, CourseItemListener, ModuleClickListener, TextCallback {

	/*Fields*/
	var fromSuperPitch:Boolean = false
	/**
	 * Holds the last successful response of getSuperPitchMap. Only that fetch writes it, so the
	 * activity fetch below never replaces it.
	 */
	private var superPitchMapValue:SuperPitchMapResponse? = null
	/**
	 * Holds the last successful response of getSuperPitchMapFromDashboardActivity. It is kept
	 * apart from superPitchMapValue even though both come from the same repository call.
	 */
	private var superPitchMapFromActivity:SuperPitchMapResponse? = null
	/**
	 * Carries either an AppBannerData on success or the Throwable from a failed banner fetch, so
	 * observers must check the type of each value.
	 */
	private var  bannerOrErrorData :MutableLiveData<Any> = MutableLiveData()
	/**
	 * Set only when the repository returns card data whose aldeRen list is non-empty; otherwise it
	 * keeps its previous value.
	 */
	private var aldeRenCardData :MutableLiveData<SuperPitchAldeRenCardData> = MutableLiveData()
	/**
	 * A single backing list that is cleared and refilled on every load, so yourClassesLiveData
	 * always emits this same ArrayList instance.
	 */
	private var yourClassesList:ArrayList<Any> = ArrayList()
	/**
	 * Moves through "loading", then either "loaded", "network_failed_state" or
	 * "request_failed_state", as set by fetchYourClassesList and its two callbacks.
	 */
	private var loadingState:MutableLiveData<LoadState> = MutableLiveData()
	private var yourClassesLiveData:MutableLiveData<ArrayList<Any>> = MutableLiveData()
	private val notificationRepository = NotificationRepo()
	private var superPitchData:MutableLiveData<RequestResult<SuperPitchData>> = MutableLiveData()
	/**
	 * Built from the network config's application resources rather than the constructor's
	 * Application.
	 */
	private val myClassesRepository = TestBookSelectRepo(RepoModule.application.resources)
	var selectedGoalId:String = ""
	private var liveEntityCount:MutableLiveData<LiveEntityCount> = MutableLiveData()
	private val loopingPagerPosition:MutableLiveData<LoopingPagerPosition> = MutableLiveData()
	/**
	 * One-shot events for pass, notice, coupon and click actions, fed by the listener overrides
	 * further down.
	 */
	private var tbPassEvent: LiveEvent<TBPass> = LiveEvent()
	private var testPassNoticeEvent: LiveEvent<TestPassNoticeItem> = LiveEvent()
	private var testPassCouponEvent: LiveEvent<TestPassNoticeItem> = LiveEvent()
	private var tbPassClickEvent: LiveEvent<TBPass> = LiveEvent()
	private var clickTagEvent: LiveEvent<Any> = LiveEvent()
	private var couponClickEvent: LiveEvent<Any> = LiveEvent()
	private val countEvent: LiveEvent<Int> = LiveEvent()
	/**
	 * While the value is Success, its data is a StudentTargetsResponse whose items
	 * updateStudentTargetEnrollment edits in place.
	 */
	private var studentTargetsLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private var enrolledTestsLiveData: MutableLiveData<List<EnrolledTests>> = MutableLiveData()
	/**
	 * A private property with a delegate gets a JVM getter. Without this rename, that getter would
	 * have the same signature as the explicit getPracticeContinueOrRecommendedLiveData() and clash
	 * with it.
	 */
	@get:JvmName("practiceContinueOrRecommendedLiveDataLazy")
	private val practiceContinueOrRecommendedLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
	/**
	 * Renamed for the same reason: the delegate's getter would collide with
	 * getSuggestedPracticeChapterEvent().
	 */
	@get:JvmName("suggestedPracticeChapterEventLazy")
	private val suggestedPracticeChapterEvent by lazy { LiveEvent<RequestResult<Any>>() }
	/**
	 * Written by onSuperGroupClick, and by getMasterclassCategory, which sets the first category
	 * only when none is selected yet.
	 */
	private var mcSelectedCategory = MutableLiveData<MCSuperGroup>()
	/**
	 * Each new category makes switchMap drop the previous paging source and start a new one for
	 * that category's live and upcoming lessons. cachedIn(viewModelScope) keeps the loaded pages
	 * while the view model lives, so re-observing does not reload them. A null category makes the
	 * lambda return null, so no new source is attached.
	 */
	private var mcLessonsLiveData: LiveData<PagingData<Any>> =
		mcSelectedCategory.switchMap { selectedSuperCategory ->
			selectedSuperCategory?.let {
				getMasterclassLessons(
					"live,upcoming",
					selectedSuperCategory.id,
					true
				).cachedIn(viewModelScope)
			}
		}
	/**
	 * Null means the last fetch failed or returned no categories. A non-empty list means success.
	 */
	private val masterclassCategoriesLiveData:MutableLiveData<List<MCSuperGroup>?> = MutableLiveData()
	/**
	 * Set to null when a fetch starts and again on failure, so observers can clear the old rows
	 * before the new list arrives.
	 */
	private var ongoingDorbeRelLiveData:MutableLiveData<List<Any>?> = MutableLiveData()
	private var ongoingDorbeRelList:List<Any> = ArrayList()
	/**
	 * Carries the reminder flow for a single lesson: Loading, then Success with the updated
	 * lesson, or Error.
	 */
	private var masterclassLessonsLiveData:MutableLiveData<RequestResult<Lesson>> = MutableLiveData()
	private var upcomingAldeRenLiveData:MutableLiveData<List<Any>> = MutableLiveData()
	private var premiumStatusLiveData:MutableLiveData<Boolean> = MutableLiveData()
	private var scholarshipTestLiveData:MutableLiveData<List<Any>> = MutableLiveData()
	private var professionalSkillCoursesLiveData:MutableLiveData<List<Any>> = MutableLiveData()
	private var popularTestSeriesLiveData:MutableLiveData<List<PopularTestSeries>> = MutableLiveData()
	private var aldeRenCardDataLiveData:MutableLiveData<AldeRenCardData> = MutableLiveData()
	/**
	 * Filled by the RxJava stream in fetchDashboardSections. Its error callback does nothing, so a
	 * failure leaves the last list in place.
	 */
	private var dashboardSectionsLiveData :MutableLiveData<ArrayList<Any>> = MutableLiveData()
	private var enrolledClassLiveData:LiveEvent<EnrolledClassData> = LiveEvent()
	private val scholarshipRepository = WhatExamRepo()
	private var suggestedListLiveData :MutableLiveData<ArrayList<Any>> = MutableLiveData()
	private var statusLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val notificationCountLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	/**
	 * Null means not requested yet. getGlobalDoubts refuses to refetch while any value is present,
	 * and clearGlobalDoubts resets it to null.
	 */
	private val globalDoubtsLiveData :MutableLiveData<RequestResult<Any>?> = MutableLiveData()
	private val courseIdFromSlugLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val testSeriesIdLiveData :MutableLiveData<String> = MutableLiveData()
	private val pdfDeeplinkLiveData :MutableLiveData<String?> = MutableLiveData()
	/**
	 * Receives the repository's integer for the slug, or 2 when the request fails.
	 */
	private var examDetailsLiveData :MutableLiveData<Int> = MutableLiveData()
	private var postPaymentScreenDetailsLiveData :MutableLiveData<Pair<EventGsonStudent, MyClassesResponse>> = MutableLiveData()
	@get:JvmName("dashboardHamburgerLiveDataLazy")
	private val dashboardHamburgerLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
	/**
	 * Lazy like the fields above, but its explicit getter is getPurchasesLiveData, so no JVM
	 * rename is needed.
	 */
	private val pendingResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
	private val bottomNavigationOrderLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val superPitchMapLiveData :MutableLiveData<RequestResult<SuperPitchMapResponse>> = MutableLiveData()
	private val superPitchMapFromActivityLiveData :MutableLiveData<RequestResult<SuperPitchMapResponse>> = MutableLiveData()
	/**
	 * These two flags are only ever set to true here. Nothing in this class resets them.
	 */
	private val primaryActionTriggered :MutableLiveData<Boolean> = MutableLiveData()
	private val secondaryActionTriggered :MutableLiveData<Boolean> = MutableLiveData()
	private val resultLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private var productNumbersLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private var courseEnrollInfoLiveData :MutableLiveData<CourseEnrollInfo> = MutableLiveData()
	private var referralCardLiveData :MutableLiveData<List<Any>> = MutableLiveData()
	private val resourceHelper: ResourceHelper = ResourceHelper(application.resources)
	private var responseLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val reloadLiveData :MutableLiveData<Boolean> = MutableLiveData()
	/**
	 * Emits the click tag of a dashboard module that is not marked as coming soon.
	 */
	private var clickTagLiveEvent :SingleLiveEvent<String> = SingleLiveEvent()
	/**
	 * The last module passed to onModuleClicked. getSelvoLiaLiveData returns this bundle itself,
	 * not a LiveData.
	 */
	private var selvoLiaModuleBundle:SelvoLiaModuleBundle = SelvoLiaModuleBundle()
	private var comingSoonFlagLiveData:MutableLiveData<Boolean> = MutableLiveData()
	/**
	 * These flags start as false so observers get a defined value before anything sets them.
	 */
	private var referredFlagLiveData:MutableLiveData<Boolean> = MutableLiveData(false)
	private var noticeFlagLiveData:MutableLiveData<Boolean> = MutableLiveData(false)
	private var sponsoredFlagLiveData:MutableLiveData<Boolean> = MutableLiveData(false)
	private var premiumFlagLiveData:MutableLiveData<Boolean> = MutableLiveData(false)
	private var titleLiveData :MutableLiveData<String> = MutableLiveData()
	private var subtitleLiveData :MutableLiveData<String> = MutableLiveData()
	private val dobUpdateLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val pincodeUpdateLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val mobileUpdateLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val staticItemsLiveData :MutableLiveData<List<Any>> = MutableLiveData()
	/**
	 * In-memory copies of the referral values from setReferralData. They are empty strings until
	 * it runs, and getReferralBundle reads them.
	 */
	private var courseIdValue :String = ""
	private var courseNameValue :String = ""
	private var discountPercentageValue :String = ""
	private var friendsNameValue :String = ""
	private var referrerValue :String = ""
	private val recentlyViewedLiveData :MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private var blockedDetailsLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()


	/*Methods*/
	fun getResourceHelper() = resourceHelper
	fun getBlockedDetailsLiveData() = blockedDetailsLiveData
	fun getCourseIdFromSlugLiveData() = courseIdFromSlugLiveData
	fun getStaticItemsLiveData() = staticItemsLiveData
	fun getEnrolledTestsLiveData() = enrolledTestsLiveData
	fun getReferralCardLiveData() = referralCardLiveData
	fun getGlobalDoubtsLiveData() = globalDoubtsLiveData
	fun getPremiumFlagLiveData() = premiumFlagLiveData
	fun getMasterclassCategoriesLiveData() = masterclassCategoriesLiveData
	fun getSponsoredFlagLiveData() = sponsoredFlagLiveData
	fun getNotificationCountLiveData() = notificationCountLiveData
	fun getDashboardHamburgerLiveData() = dashboardHamburgerLiveData
	fun getPopularTestSeriesLiveData() = popularTestSeriesLiveData
	fun getPracticeContinueOrRecommendedLiveData() = practiceContinueOrRecommendedLiveData
	fun getScholarshipTestLiveData() = scholarshipTestLiveData
	fun getPremiumStatusLiveData() = premiumStatusLiveData
	fun getNoticeFlagLiveData() = noticeFlagLiveData
	fun getStudentTargetsLiveData() = studentTargetsLiveData
	fun getPrimaryActionTriggered() = primaryActionTriggered
	fun getSuggestedPracticeChapterEvent() = suggestedPracticeChapterEvent
	fun getPostPaymentScreenDetailsLiveData() = postPaymentScreenDetailsLiveData
	fun getMcLessonsLiveData() = mcLessonsLiveData
	fun getUpcomingAldeRenLiveData() = upcomingAldeRenLiveData
	fun getSuperPitchDataLiveData() = superPitchData
	fun getResultLiveData() = resultLiveData
	fun getSuperPitchMapFromActivityLiveData() = superPitchMapFromActivityLiveData
	fun getSuperPitchMapLiveData() = superPitchMapLiveData
	fun getLiveEntityCountLiveData() = liveEntityCount
	fun getSuperPitchAldeRenLiveData() = aldeRenCardData
	fun getMcSelectedCategoryLiveData() = mcSelectedCategory
	fun getSubtitleLiveData() = subtitleLiveData
	fun getResponseLiveData() = responseLiveData
	fun getAldeRenCardLiveData() = aldeRenCardDataLiveData
	fun getEnrolledClassEvent() = enrolledClassLiveData
	fun getYourClassesLiveData() = yourClassesLiveData
	fun getDashboardSectionsLiveData() = dashboardSectionsLiveData
	fun getTestPassNoticeEvent() = testPassNoticeEvent
	fun getTestPassNoticeCtaEvent() = testPassCouponEvent
	fun getBannerOrErrorLiveData() = bannerOrErrorData
	fun getNotificationRepository() = notificationRepository
	fun getTestSeriesIdLiveData() = testSeriesIdLiveData
	fun getSuggestedTargetsLiveData() = suggestedListLiveData
	fun getBottomNavigationOrderLiveData() = bottomNavigationOrderLiveData
	fun getOngoingDorbeRelLiveData(): LiveData<List<Any>?> = ongoingDorbeRelLiveData
	fun getSelvoLiaLiveData() = selvoLiaModuleBundle
	fun getDobUpdateLiveData() = dobUpdateLiveData
	fun getClickTagEvent() = clickTagLiveEvent
	fun getLessonReminderLiveData(): LiveData<RequestResult<Lesson>> = masterclassLessonsLiveData
	fun getMobileUpdateLiveData() = mobileUpdateLiveData
	fun getReloadLiveData() = reloadLiveData
	fun getPincodeUpdateLiveData() = pincodeUpdateLiveData
	fun getCountEvent() = countEvent
	fun getStatusLiveData() = statusLiveData
	fun getWhatExamRepository() = scholarshipRepository
	fun getCourseEnrollInfoLiveData() = courseEnrollInfoLiveData
	fun getLessonReminderMutableLiveData() = masterclassLessonsLiveData
	fun getPdfDeeplinkLiveData() = pdfDeeplinkLiveData
	fun isPremiumEnabled() = AppPreferences.isPremiumEnabled()
	fun getTitleLiveData() = titleLiveData
	fun isExamEnabled() = AppPreferences.isExamEnabled()
	fun getDashboardRepository() = dashboardRepository
	fun getLoopingPagerPositionLiveData() = loopingPagerPosition
	fun getProductNumbersLiveData() = productNumbersLiveData
	fun getProfessionalSkillCoursesLiveData() = professionalSkillCoursesLiveData
	fun getReferredFlagLiveData() = referredFlagLiveData
	fun getExamDetailsLiveData() = examDetailsLiveData
	fun getRecentlyViewedLiveData() = recentlyViewedLiveData

	/**
	 * Acts only when the current value is Success; in any other state, nothing happens. It casts
	 * the data to StudentTargetsResponse, flips isEnrolled on the first StudentTarget whose id
	 * matches, and stops there. Only 1 counts as enrolled, so 0 or 2 both give false. No new value
	 * is set, so observers get no callback for the change.
	 */
	private fun updateStudentTargetEnrollment(targetId: String, enrolled: Int) {
		if (studentTargetsLiveData.value is RequestResult.Success) {
			val value = studentTargetsLiveData.value as RequestResult.Success<Any>
			val items = (value.data as StudentTargetsResponse).items
			for (item in items) {
				if (item is StudentTarget && item.id == targetId) {
					item.isEnrolled = enrolled == 1
					break
				}
			}
		}
	}

	/**
	 * Unlike the student list, this one does not stop at the first match: every Target with the id
	 * is updated. A null list does nothing. As above, the LiveData value is not reassigned.
	 */
	private fun updateSuggestedTargetEnrollment(targetId: String, enrolled: Int) {
		suggestedListLiveData.value?.forEach { item ->
			if (item is Target && item._id == targetId) {
				item.isEnrolled = enrolled == 1
			}
		}
	}

	/**
	 * The card data comes from the repository using this classes response and is published only if
	 * its aldeRen list is non-empty. Recently viewed items are then fetched whether or not the
	 * card was published. Because that call sits inside the same try, an exception from the card
	 * request skips it and is only printed.
	 */
	private fun addYourClassesData(myClassesResponse: MyClassesResponse) {
		viewModelScope.launch {
			try {
				val data: SuperPitchAldeRenCardData? =
					dashboardRepository.getSuperPitchAldeRenCardData(myClassesResponse)
				if (data != null) {
					if (!data.aldeRen.isNullOrEmpty()) {
						aldeRenCardData.value = data
					}
				}
				getRecentlyViewedDataForSuper()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Always requests from page index 0; the paging source returned by the repository handles the
	 * later pages.
	 */
	private fun getMasterclassLessons(status: String, superGroupId: String, isLive: Boolean): LiveData<PagingData<Any>> {
		return dashboardRepository.getMCLessons(status, 0, superGroupId, isLive)
	}

	/**
	 * A null error is ignored, so bannerOrErrorData keeps its previous value.
	 */
	private fun onAppBannerError(e: Throwable?) {
		if (e != null) {
			bannerOrErrorData.value = e
		}
	}

	private fun onAppBannerLoaded(data: AppBannerData) {
		bannerOrErrorData.value = data
	}

	/**
	 * Count failures are dropped, leaving countEvent untouched.
	 */
	private fun onCountError(e: Throwable?) {}

	private fun onCountLoaded(count: Int) {
		countEvent.value = count
	}

	private fun onDashboardSectionsError(e: Throwable?) {}

	private fun onDashboardSectionsLoaded(list: ArrayList<Any>) {
		dashboardSectionsLiveData.value = list
	}

	private fun onSuggestedTargetsLoaded(response: WhatExamsResponse) {
		suggestedListLiveData.value = response.suggestedList
	}

	/**
	 * Missing series, lesson or name fields become "NA". The status text follows the lesson's
	 * current reminderFlag, so this must be built after the flag is updated. The target name is
	 * taken only from the first target, and only when that title is non-empty; otherwise it keeps
	 * the attributes' default.
	 */
	private fun getReminderEventAttributes(lesson: Lesson): ReminderEventAttributes {
		val attributes = ReminderEventAttributes()
		attributes.seriesId = lesson.mcSeriesId ?: "NA"
		attributes.seriesName = lesson.mcSeriesName ?: "NA"
		attributes.lessonId = lesson._id ?: "NA"
		attributes.lessonName = lesson.properties.name ?: "NA"
		attributes.screen = "Home"
		attributes.reminderStatus = if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
		val targets = lesson.properties.targets
		if (targets != null) {
			if (!targets.isEmpty()) {
				if (!targets[0].title.isNullOrEmpty()) {
					attributes.targetName = targets[0].title!!
				}
			}
		}
		return attributes
	}

	/**
	 * Errors map to three states. An UnknownHostException gives the network-failed state without
	 * text. Any other error with a message gives the request-failed state carrying that message;
	 * for example, a message of "timeout" becomes LoadState("timeout", "request_failed_state"). A
	 * null error, or one with no message, gives the no-internet string with the network-failed
	 * state.
	 */
	private fun onYourClassesListError(e: Throwable?) {
		if (e is UnknownHostException) {
			loadingState.value = LoadState("network_failed_state")
		} else if (e?.message != null) {
			loadingState.value = LoadState(e.message as String, "request_failed_state")
		} else {
			loadingState.value = LoadState(
				application.getString(R.string.no_internet_connection),
				"network_failed_state"
			)
		}
	}

	/**
	 * A null list is published as an Error wrapping a bare Exception, so observers see a failure
	 * rather than an empty success.
	 */
	private fun getRecentlyViewedDataForSuper() {
		viewModelScope.launch {
			try {
				val list: RecentlyViewedItemsList? = dashboardRepository.getRecentlyViewedItems()
				if (list == null) {
					recentlyViewedLiveData.value = RequestResult.Error(Exception())
				} else {
					recentlyViewedLiveData.value = RequestResult.Success(list)
				}
			} catch (e: Exception) {
				recentlyViewedLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * The shared list is refilled before the LiveData is set, then the loading state moves to
	 * "loaded".
	 */
	private fun onYourClassesListLoaded(list: List<Any>) {
		yourClassesList.clear()
		yourClassesList.addAll(list)
		yourClassesLiveData.value = yourClassesList
		loadingState.value = LoadState("loaded")
	}

	/**
	 * Failures are only printed, and referralCardLiveData keeps its previous value.
	 */
	fun getReferralCardResponse() {
		viewModelScope.launch {
			try {
				referralCardLiveData.value = dashboardRepository.getReferralCard("dashboard")
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Fire-and-forget: nothing here is updated by the outcome, and failures are only printed.
	 */
	fun postReferredCode(refLink: String) {
		viewModelScope.launch {
			try {
				dashboardRepository.postReferredCode(refLink)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Runs synchronously on the caller's thread, with no error handling.
	 */
	fun loadStaticItems() {
		val list = dashboardRepository.getStaticDashboardItems()
		staticItemsLiveData.value = list
	}

	/**
	 * Builds the event from the lesson as it stands, so pass the lesson after setReminder has
	 * updated its reminderFlag.
	 */
	fun trackReminderEvent(context: Context, updatedLesson: Lesson) {
		Analytics.trackEvent(CourseCategoryEvent(getReminderEventAttributes(updatedLesson)), context)
	}

	/**
	 * Fire-and-forget; errors are only printed.
	 */
	fun saveFbAppId(fbAppId: String) {
		viewModelScope.launch {
			try {
				dashboardRepository.saveFbAppId(fbAppId)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Bundles the banner with its pager position and item count into one value, so observers get
	 * all three together.
	 */
	fun setLoopingPagerPosition(appBannerData: AppBannerData, position: Int, count: Int) {
		loopingPagerPosition.value = LoopingPagerPosition(appBannerData, position, count)
	}

	/**
	 * Each value is kept in memory for getReferralBundle and also persisted to AppPreferences. The
	 * referrer is written to two preferences: the referral one and the general referrer one.
	 */
	fun setReferralData(
		_courseId: String,
		_courseName: String,
		_discountPercentage: String,
		_friendsName: String,
		_tbReferrer: String
	) {
		courseIdValue = _courseId
		courseNameValue = _courseName
		discountPercentageValue = _discountPercentage
		friendsNameValue = _friendsName
		referrerValue = _tbReferrer
		AppPreferences.setReferralDiscountPercentage(_discountPercentage)
		AppPreferences.setReferralFriendsName(friendsNameValue)
		AppPreferences.setReferralCourseId(courseIdValue)
		AppPreferences.setReferralCourseName(courseNameValue)
		AppPreferences.setReferralTbReferrer(referrerValue)
		AppPreferences.setTbReferrer(referrerValue)
	}

	override fun onPassClick(view: View, testPass: TBPass) {
		tbPassClickEvent.value = testPass
	}

	override fun onNoticeClick(testPassNoticeItem: TestPassNoticeItem) {
		testPassNoticeEvent.value = testPassNoticeItem
	}

	/**
	 * Persists the visited flag immediately on the caller's thread.
	 */
	fun markDashboardVisited() {
		AppPreferences.setDashboardVisited(true)
	}

	/**
	 * Failures are swallowed, and the previous list stays.
	 */
	fun getScholarshipTest() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getScholarshipTest()
				scholarshipTestLiveData.value = list
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * Loading is posted first. A null or unsuccessful response sets the lesson's flag to false;
	 * otherwise the flag comes from the response details. The same lesson object is mutated and
	 * then posted as Success, so any adapter holding it sees the new flag. postValue delivers only
	 * the latest pending value, so a fast Success can replace Loading before observers see it.
	 */
	fun setReminder(item: Lesson) {
		viewModelScope.launch {
			masterclassLessonsLiveData.postValue(RequestResult.Loading(null))
			val body = RequestBodyMaker.createRequestBody(RequestBodyMaker.buildReminderParams(item._id, item.mcSeriesId))
			try {
				val model: RemindMeModel? = dashboardRepository.setReminder(body)
				val reminderFlag = if (model == null || !model.success) false else model.details.reminderFlag
				item.reminderFlag = reminderFlag
				masterclassLessonsLiveData.postValue(RequestResult.Success(item))
			} catch (e: Exception) {
				masterclassLessonsLiveData.postValue(RequestResult.Error(e))
			}
		}
	}

	/**
	 * Setting the category makes the switchMap on mcLessonsLiveData load that category's lessons.
	 */
	override fun onSuperGroupClick(item: MCSuperGroup, position: Int) {
		mcSelectedCategory.value = item
	}

	/**
	 * Synchronous hand-off to the repository; nothing here is published.
	 */
	fun saveSuperPitchMap(map: SuperPitchMap) {
		dashboardRepository.saveSuperPitchMap(map)
	}

	fun triggerPrimaryAction() {
		primaryActionTriggered.value = true
	}

	/**
	 * Failures are swallowed, and premiumStatusLiveData keeps its last value.
	 */
	fun getStudentPremiumStatus() {
		viewModelScope.launch {
			try {
				val status = dashboardRepository.getStudentPremiumStatus()
				premiumStatusLiveData.value = status
			} catch (e: Exception) {
			}
		}
	}

	fun triggerSecondaryAction() {
		secondaryActionTriggered.value = true
	}

	/**
	 * Loading carries Unit, then Success carries the full StudentTargetsResponse. The enrollment
	 * updates later rely on that type.
	 */
	fun getStudentTargetsResponse() {
		viewModelScope.launch {
			try {
				studentTargetsLiveData.value = RequestResult.Loading(Unit)
				val response: StudentTargetsResponse = dashboardRepository.getStudentTargets()
				studentTargetsLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				studentTargetsLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Always sets true, whatever argument is passed.
	 */
	fun requestReload(reload: Boolean) {
		reloadLiveData.value = true
	}

	/**
	 * Returns early while any value is present, including Loading or Error. A failed fetch is
	 * therefore not retried until clearGlobalDoubts sets the value back to null.
	 */
	fun getGlobalDoubts() {
		if (globalDoubtsLiveData.value != null) {
			return
		}
		viewModelScope.launch {
			globalDoubtsLiveData.value = RequestResult.Loading("Getting doubts..")
			try {
				val list = dashboardRepository.getGlobalDoubts("dashboard")
				globalDoubtsLiveData.value = RequestResult.Success(list)
			} catch (e: Exception) {
				globalDoubtsLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Failures are published as Error and their message is logged to Crashlytics. A null message
	 * is logged as the text "null".
	 */
	fun getSuggestedPracticeChapterResponse() {
		viewModelScope.launch {
			try {
				suggestedPracticeChapterEvent.value =
					RequestResult.Success(dashboardRepository.getSuggestedPracticeChapters())
			} catch (e: Exception) {
				suggestedPracticeChapterEvent.value = RequestResult.Error(e)
				FirebaseCrashlytics.getInstance().log(e.message.toString())
			}
		}
	}

	/**
	 * The result is not stored in this class, and failures are ignored. Any effect happens inside
	 * the repository call.
	 */
	fun getGoalLandingPageOrder(goalId: String) {
		viewModelScope.launch {
			try {
				dashboardRepository.getGoalLandingPageOrder(goalId)
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * Success goes through onSuggestedTargetsLoaded; failures are ignored.
	 */
	fun getSuggestedTargets() {
		viewModelScope.launch {
			try {
				val response = scholarshipRepository.getDashboardSuggestedTargetResponse()
				onSuggestedTargetsLoaded(response)
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * Same pattern as getGoalLandingPageOrder: nothing is published, and failures are ignored.
	 */
	fun getGoalLandingVersions() {
		viewModelScope.launch {
			try {
				dashboardRepository.getGoalLandingVersions()
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * Loading is set inside the try. Success wraps the profile update response, and any exception
	 * becomes Error after being printed. The mobile and pincode updates below follow the same
	 * sequence.
	 */
	fun updateUserDob(dob: String) {
		viewModelScope.launch {
			try {
				dobUpdateLiveData.value = RequestResult.Loading("Loading")
				val response: UserProfileUpdateResponse = dashboardRepository.updateUserDob(dob)
				dobUpdateLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				e.printStackTrace()
				dobUpdateLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Uses the same repository call as getSuperPitchMapFromDashboardActivity but publishes to its
	 * own field and LiveData.
	 */
	fun getSuperPitchMap() {
		viewModelScope.launch {
			try {
				val response: SuperPitchMapResponse = dashboardRepository.getSuperPitchMap()
				superPitchMapValue = response
				superPitchMapLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				superPitchMapLiveData.value = RequestResult.Error(e)
			}
		}
	}

	fun updateUserMobileNumber(mobile: String) {
		viewModelScope.launch {
			try {
				mobileUpdateLiveData.value = RequestResult.Loading("Loading")
				val response: UserProfileUpdateResponse = dashboardRepository.updateUserMobileNumber(mobile)
				mobileUpdateLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				e.printStackTrace()
				mobileUpdateLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Errors are ignored, so liveEntityCount keeps its last value.
	 */
	fun fetchLiveEntityCount() {
		dashboardRepository.getLiveEntityCount()
			?.subscribeOn(Schedulers.io())
			?.observeOn(AndroidSchedulers.mainThread())!!
			.subscribe({ count -> liveEntityCount.value = count }, { })
	}

	fun updateUserPincode(pin: String) {
		viewModelScope.launch {
			try {
				pincodeUpdateLiveData.value = RequestResult.Loading("Loading")
				val response: UserProfileUpdateResponse = dashboardRepository.updateUserPincode(pin)
				pincodeUpdateLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				e.printStackTrace()
				pincodeUpdateLiveData.value = RequestResult.Error(e)
			}
		}
	}

	override fun onPassSelected(view: View, tbPass: TBPass) {
		tbPassEvent.value = tbPass
	}

	/**
	 * Identical to getSuperPitchMap except for the field and LiveData it writes.
	 */
	fun getSuperPitchMapFromDashboardActivity() {
		viewModelScope.launch {
			try {
				val response: SuperPitchMapResponse = dashboardRepository.getSuperPitchMap()
				superPitchMapFromActivity = response
				superPitchMapFromActivityLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				superPitchMapFromActivityLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Applies one change to both lists. addOrRemoveExam equal to 1 marks the target as enrolled;
	 * any other value marks it as not enrolled.
	 */
	fun onTargetEnrollmentChanged(obj: EventBusTargetModel) {
		viewModelScope.launch {
			updateStudentTargetEnrollment(obj.targetId, obj.addOrRemoveExam)
			updateSuggestedTargetEnrollment(obj.targetId, obj.addOrRemoveExam)
		}
	}

	/**
	 * Light pairs theme mode 0 with the light preference, and dark pairs mode 1 with the dark
	 * preference. Each branch also records the choice as a user property. The theme is applied
	 * only after the preferences are written.
	 */
	fun applyTheme(context: Context, screenName: String, isDarkTheme: Boolean) {
		val themeController = ThemeController(context, screenName)
		val themePreferences = ThemePreferences(AppHolder.get())
		if (!isDarkTheme) {
			themeController.setThemeMode(0)
			themePreferences.setLightTheme()
			UserProperties.setUserProperty("user_theme", "light_theme")
		} else if (isDarkTheme) {
			themeController.setThemeMode(1)
			themePreferences.setDarkTheme()
			UserProperties.setUserProperty("user_theme", "dark_theme")
		}
		themeController.applyTheme(true, 0)
	}

	/**
	 * The first category is picked only when none is selected, so a reload keeps the user's
	 * choice. An empty result or a failure publishes null.
	 */
	fun getMasterclassCategory() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getMasterclassCategories()
				if (!list.isNullOrEmpty()) {
					masterclassCategoriesLiveData.value = list
					if (mcSelectedCategory.value == null) {
						mcSelectedCategory.value = list[0]
					}
				} else {
					masterclassCategoriesLiveData.value = null
				}
			} catch (e: Exception) {
				masterclassCategoriesLiveData.value = null
			}
		}
	}

	/**
	 * Goal details, faculty and pitch text are requested one after another. Success is published
	 * only when the goal succeeded, faculty success is exactly true, and the pitch text is
	 * non-empty. For example, a faculty success of null publishes nothing, with no Error either.
	 * fromSuperPitch is updated before that check, and recently viewed items are fetched whenever
	 * no exception occurred.
	 */
	fun getZaltetiaPitch(goalId: String) {
		viewModelScope.launch {
			try {
				val goalResponse: GoalResponse = dashboardRepository.getGoalDetails(goalId)
				val goalFacultyResponse: GoalFacultyResponse = dashboardRepository.getGoalFaculty(goalId)
				val pitchText: String = dashboardRepository.getGoalPitchText(goalId)
				fromSuperPitch = dashboardRepository.isGoalSubscribed()
				if (goalResponse.success && goalFacultyResponse.success == true && pitchText.length > 0) {
					superPitchData.value = RequestResult.Success(
						SuperPitchData(
							null,
							goalResponse.data,
							goalFacultyResponse.data,
							null,
							pitchText,
							fromSuperPitch
						)
					)
				}
				getRecentlyViewedDataForSuper()
			} catch (e: Exception) {
				e.printStackTrace()
				superPitchData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * A null saved set counts as not containing the id.
	 */
	fun isInSavedSet(id: String): Boolean {
		val set = AppPreferences.getSavedIds()
		return set != null && set.contains(id)
	}

	/**
	 * Sets the loading state before subscribing. Results and errors come back on the main thread
	 * through the two callbacks that update the loading state.
	 */
	fun fetchYourClassesList(repo: TbPassRepo) {
		loadingState.value = LoadState("loading")
		repo.fetchPassesWithCurrentPass()
			?.subscribeOn(Schedulers.io())
			?.observeOn(AndroidSchedulers.mainThread())!!
			.subscribe({ list -> onYourClassesListLoaded(list) }, { e -> onYourClassesListError(e) })
	}

	/**
	 * Resets the guard, so the next getGlobalDoubts call fetches again.
	 */
	fun clearGlobalDoubts() {
		globalDoubtsLiveData.value = null
	}

	fun fetchAppBanner() {
		dashboardRepository.getAppBanner()
			?.subscribeOn(Schedulers.io())
			?.observeOn(AndroidSchedulers.mainThread())!!
			.subscribe({ data -> onAppBannerLoaded(data) }, { e -> onAppBannerError(e) })
	}

	/**
	 * A null result publishes nothing and sets the AldeRen-available preference to false. Failures
	 * are only logged.
	 */
	fun getMyTbSelectClasses() {
		viewModelScope.launch {
			try {
				val data: AldeRenCardData? = dashboardRepository.getMyTbSelectClasses()
				if (data != null) {
					aldeRenCardDataLiveData.postValue(data)
				} else {
					AppPreferences.setAldeRenAvailable(false)
				}
			} catch (e: Exception) {
				Log.d("ERROR", e.toString())
			}
		}
	}

	/**
	 * Loading is set before the try, so it is shown even when the request fails at once.
	 */
	fun getNotificationCount() {
		viewModelScope.launch {
			notificationCountLiveData.value = RequestResult.Loading("Getting count..")
			try {
				val response: NotificationCountResponse = notificationRepository.getNotificationCount()
				notificationCountLiveData.value = RequestResult.Success(response)
			} catch (e: Exception) {
				notificationCountLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Only a non-blank id is posted; blank ids and failures leave the LiveData untouched.
	 */
	fun getTestSeriesIdFromSlug(prefix: String) {
		viewModelScope.launch {
			try {
				val id: String? = dashboardRepository.getIdFromSlug(prefix, "testseriespage")
				if (!id.isNullOrBlank()) {
					testSeriesIdLiveData.postValue(id)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * A null details value fails the cast to Any, so it ends up in the catch and is published as
	 * Error.
	 */
	fun getBlockedDetailsOfUser() {
		viewModelScope.launch {
			try {
				blockedDetailsLiveData.value = RequestResult.Loading("")
				val details: BlockedUserDetails? = dashboardRepository.getBlockedDetails()
				blockedDetailsLiveData.value = RequestResult.Success(details as Any)
			} catch (e: Exception) {
				blockedDetailsLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * An empty order list is treated as a failure and published as an Error with a bare Throwable.
	 */
	fun getBottomNavigationOrder() {
		viewModelScope.launch {
			try {
				bottomNavigationOrderLiveData.value = RequestResult.Loading("")
				val list = dashboardRepository.getBottomNavigationOrder()
				if (list.isEmpty()) {
					bottomNavigationOrderLiveData.value = RequestResult.Error(Throwable())
				} else {
					bottomNavigationOrderLiveData.value = RequestResult.Success(list)
				}
			} catch (e: Exception) {
				e.printStackTrace()
				bottomNavigationOrderLiveData.value = RequestResult.Error(e)
			}
		}
	}

	fun getUpcomingAldeRen() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getUpcomingAldeRen()
				upcomingAldeRenLiveData.value = list
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * Both kinds of referral include the friend's name and the discount. Only course referrals add
	 * the course id and name. The referrer value is never put in the bundle.
	 */
	fun getReferralBundle(isCourseReferral: Boolean): Bundle {
		val bundle = Bundle()
		if (isCourseReferral) {
			bundle.putString("course_id", courseIdValue)
			bundle.putString("course_name", courseNameValue)
			bundle.putString("friends_name", friendsNameValue)
			bundle.putString("discount_percentage", discountPercentageValue)
		} else {
			bundle.putString("friends_name", friendsNameValue)
			bundle.putString("discount_percentage", discountPercentageValue)
		}
		return bundle
	}

	/**
	 * Null is published first so observers clear the previous list, then the fresh list replaces
	 * it. On failure the value stays null.
	 */
	fun getOnGoingDorbeRelList(supergroupId: String, isLive: Boolean) {
		viewModelScope.launch {
			try {
				ongoingDorbeRelLiveData.value = null
				ongoingDorbeRelList = dashboardRepository.getOnGoingDorbeRelList(supergroupId, isLive)
				ongoingDorbeRelLiveData.value = ongoingDorbeRelList
			} catch (e: Exception) {
				ongoingDorbeRelLiveData.value = null
			}
		}
	}

	/**
	 * Emits a fresh Any each time, so every delete counts as a new event, even for the same
	 * coupon.
	 */
	override fun onCouponDelete(view: View, coupon: TestPassCouponItem) {
		couponClickEvent.value = Any()
	}

	override fun onNoticeDismiss(testPassNoticeItem: TestPassNoticeItem) {
		testPassCouponEvent.value = testPassNoticeItem
	}

	override fun onCouponClick(view: View, coupon: TestPassCouponItem) {
		clickTagEvent.value = Any()
	}

	/**
	 * The result is published directly. Failures are only printed and leave the last value in
	 * place.
	 */
	fun getCourseEnrollInfo(courseID: String, moduleID: String, isEnrolled: Boolean) {
		viewModelScope.launch {
			try {
				courseEnrollInfoLiveData.value = dashboardRepository.getCourseEnrollInfo(courseID, isEnrolled)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * A successful response with classes goes to addYourClassesData. A successful response without
	 * classes falls back to getZaltetiaPitch for the goal. A null or unsuccessful response does
	 * nothing.
	 */
	fun getYourClasses(goalId: String) {
		viewModelScope.launch {
			try {
				val response: MyClassesResponse? = myClassesRepository.getMyClasses(SuperRequestBundle(goalId), null)
				if (response != null && response.success == true) {
					if (!response.data?.classes.isNullOrEmpty()) {
						addYourClassesData(response)
					} else {
						getZaltetiaPitch(goalId)
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Reports a class summary click for the given class id; failures are only printed.
	 */
	override fun onValue(classId: String) {
		viewModelScope.launch {
			try {
				dashboardRepository.postClassSummaryClick(classId)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Only a non-blank Android deeplink is posted; otherwise the LiveData is not touched.
	 */
	fun getPdfActivityDeeplink(pdfId: String, type: String) {
		viewModelScope.launch {
			try {
				val deeplink: PypPdfEntityDeeplink = dashboardRepository.getPdfEntityDeeplink(pdfId, type)
				if (!deeplink.url?.androidDL.isNullOrBlank()) {
					pdfDeeplinkLiveData.postValue(deeplink.url?.androidDL)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Publishes Loading, then the course id as Success, or Error when the lookup throws.
	 */
	fun getCourseIdFromClassesSlug(_prefix: String, _suffix: String) {
		viewModelScope.launch {
			try {
				courseIdFromSlugLiveData.value = RequestResult.Loading("")
				val courseId: String = dashboardRepository.getCourseIdFromClassesSlug(_prefix, _suffix)
				courseIdFromSlugLiveData.value = RequestResult.Success(courseId)
			} catch (e: Exception) {
				e.printStackTrace()
				courseIdFromSlugLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * The repository reports through a callback. postValue is used because it can be called from
	 * any thread, and each result it receives is forwarded as is.
	 */
	fun getDashboardHamburgerData() {
		viewModelScope.launch {
			dashboardHamburgerLiveData.postValue(RequestResult.Loading(""))
			dashboardRepository.getDashboardHamburgerData { result ->
				dashboardHamburgerLiveData.postValue(result)
			}
		}
	}

	/**
	 * The bundle is stored in both cases. A coming-soon module only raises the flag. Any other
	 * module emits its click tag.
	 */
	override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
		selvoLiaModuleBundle = selvoLiaDashboardModuleBundle
		if(selvoLiaDashboardModuleBundle.isComingSoon){
			comingSoonFlagLiveData.value = true
		}else{
			clickTagLiveEvent.value = selvoLiaDashboardModuleBundle.clickTag
		}
	}

	fun getPopularSuggestedTests() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getPopularSuggestedTests()
				popularTestSeriesLiveData.value = list
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * Successful counts are sent to countEvent; failures go to onCountError, which ignores them.
	 */
	fun fetchCount() {
		dashboardRepository.getCount()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ count -> onCountLoaded(count) }, { e -> onCountError(e) })
	}

	/**
	 * postValue hands the pair of event data and classes response to the main thread. Failures are
	 * only printed.
	 */
	fun getPostPaymentScreenDetails() {
		viewModelScope.launch {
			try {
				val details = dashboardRepository.getPostPaymentScreenDetails()
				postPaymentScreenDetailsLiveData.postValue(details)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * A null list throws at the non-null assertion and is published as Error. Like other errors,
	 * it is also logged to Crashlytics.
	 */
	fun getPracticeContinueOrRecommendedResponse() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getPracticeContinueOrRecommended()
				practiceContinueOrRecommendedLiveData.value = RequestResult.Success(list!!)
			} catch (e: Exception) {
				practiceContinueOrRecommendedLiveData.value = RequestResult.Error(e)
				FirebaseCrashlytics.getInstance().log(e.message.toString())
			}
		}
	}

	/**
	 * Clicking remind me on a lesson runs the same reminder request as setReminder.
	 */
	override fun onRemindMe(item: Lesson) {
		setReminder(item)
	}

	/**
	 * Sections are loaded on the io scheduler and delivered on the main thread. Errors reach
	 * onDashboardSectionsError, which ignores them.
	 */
	fun fetchDashboardSections() {
		dashboardRepository.getDashboardSections()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ list -> onDashboardSectionsLoaded(list) }, { e -> onDashboardSectionsError(e) })
	}

	/**
	 * Publishes Loading, then the ProductNumbers as Success, or Error when the request throws.
	 */
	fun getProductNumbers() {
		viewModelScope.launch {
			try {
				productNumbersLiveData.value = RequestResult.Loading("")
				val numbers: ProductNumbers = dashboardRepository.getProductNumbers()
				productNumbersLiveData.value = RequestResult.Success(numbers)
			} catch (e: Exception) {
				e.printStackTrace()
				productNumbersLiveData.value = RequestResult.Error(e)
			}
		}
	}

	override fun onEnrolledClassClicked(enrolledClassData: EnrolledClassData) {
		enrolledClassLiveData.value = enrolledClassData
	}

	/**
	 * Failures are swallowed, and the previous list stays.
	 */
	fun getProfessionalSkillCoursesData() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getProfessionalSkillCourses()
				professionalSkillCoursesLiveData.value = list
			} catch (e: Exception) {
			}
		}
	}

	fun getEnrolledTestSeries() {
		viewModelScope.launch {
			try {
				val list = dashboardRepository.getEnrolledTestSeries()
				enrolledTestsLiveData.value = list
			} catch (e: Exception) {
			}
		}
	}

	/**
	 * On failure 2 is posted in place of the repository's value, so observers always get a result.
	 */
	fun getExamDetailsFromSlug(parent: String, slug: String) {
		viewModelScope.launch {
			try {
				val value: Int = dashboardRepository.getExamDetailsFromSlug(parent, slug)
				examDetailsLiveData.postValue(value)
			} catch (e: Exception) {
				e.printStackTrace()
				examDetailsLiveData.postValue(2)
			}
		}
	}

	/**
	 * Fire-and-forget registration of the FCM id; errors are only printed.
	 */
	fun postFcmId(appFcmId: String) {
		viewModelScope.launch {
			try {
				dashboardRepository.postFcmId(appFcmId)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	fun onFlagChanged(flag: Boolean) {}

	override fun onScheduleCtaClicked() {}

	override fun onViewMoreItemViewTypeClicked() {}

	/*Home dashboard fragment*/
	private val newsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
	private val popularSeriesLiveData: MutableLiveData<List<Any>> = MutableLiveData()
	private val enrolledClassesLiveData: MutableLiveData<ArrayList<Any>> = MutableLiveData()
	private val inAppUpdateLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val superCouponLiveData: MutableLiveData<Boolean> = MutableLiveData()
	private val targetUpdateLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val summaryLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val simpleCardLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
	private val downloadCountLiveData: MutableLiveData<Int> = MutableLiveData()
	private val courseProgressLiveData: MutableLiveData<List<Any>> = MutableLiveData()
	private val doubtsLiveData: MutableLiveData<ArrayList<Any>> = MutableLiveData()
	private val videoDownloadRepository = VideoDownloadRepo()
	/**
	 * Collects only the two download subscriptions below, so onCleared can dispose them together.
	 */
	private val downloadDisposables = CompositeDisposable()
	private val superCommonRepository = SuperCommonRepo()

	fun getNewsLiveData() = newsLiveData
	fun getPopularSeriesLiveData() = popularSeriesLiveData
	fun getEnrolledClassesLiveData() = enrolledClassesLiveData
	fun getInAppUpdateLiveData() = inAppUpdateLiveData
	fun getPurchasesLiveData() = pendingResultLiveData
	fun getSuperCouponLiveData() = superCouponLiveData
	fun getTargetUpdateLiveData() = targetUpdateLiveData
	fun getSummaryLiveData() = summaryLiveData
	fun getSimpleCardLiveData() = simpleCardLiveData
	fun getDownloadCountLiveData() = downloadCountLiveData
	fun getCourseProgressLiveData() = courseProgressLiveData
	fun getDoubtsLiveData() = doubtsLiveData

	/**
	 * The number of courses with downloaded videos, read from the download database; a failure
	 * leaves the last count in place.
	 */
	fun loadDownloadCount() {
		// Each call adds another subscription. Calling twice leaves two streams writing the same
		// LiveData until the view model is cleared.
		downloadDisposables.add(videoDownloadRepository.observeDownloadedCourseCount()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ count -> downloadCountLiveData.value = count }, { }))
	}

	/**
	 * The downloaded courses, one entry per course with its video count; a failure leaves the
	 * last list in place.
	 */
	fun loadCourseProgress() {
		downloadDisposables.add(videoDownloadRepository.observeDownloadedCourses()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ list -> courseProgressLiveData.value = list }, { }))
	}

	/**
	 * Disposing the download subscriptions stops them writing to LiveData once the view model is
	 * gone. This runs before the superclass clears viewModelScope.
	 */
	override fun onCleared() {
		downloadDisposables.clear()
		super.onCleared()
	}

	/**
	 * Fetches the dashboard doubts again, so the list is refilled after a doubt is removed. A
	 * failure or a response without doubts leaves the last list in place.
	 */
	fun loadMoreItems() {
		viewModelScope.launch {
			try {
				// A new DoubtsRepo is created for each call. The result is copied into a new
				// ArrayList, so the LiveData gets a fresh list instance.
				val doubts = DoubtsRepo().getDashBoardDoubts("", "")
				if (doubts.isNotEmpty()) {
					doubtsLiveData.value = ArrayList<Any>(doubts)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * The primary goal's recently viewed items, published to the recently viewed LiveData.
	 */
	fun loadSearchHistory() {
		getRecentlyViewedDataForSuper()
	}

	/**
	 * Fetches the student's best coupon for the primary goal and keeps the first one in
	 * CouponCache, where the resume check reads it. Failures leave the cache as it was.
	 */
	fun loadSuperCoupon() {
		viewModelScope.launch {
			try {
				// Only the first coupon is cached, keyed by the goal id carried on the coupon
				// itself.
				val response = superCommonRepository.getBestCoupon(AppPreferences.getPrimaryGoalId() ?: "")
				if (response.success && response.data.coupons.isNotEmpty()) {
					val coupon = response.data.coupons[0]
					CouponCache.cacheCoupon(coupon.goalId, coupon)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	fun getComingSoonFlagLiveData() = comingSoonFlagLiveData

	/** The mobile number the profile card submitted last; the card saves it when the update succeeds. */
	val deeplinkLiveData: MutableLiveData<String> = MutableLiveData()

	/** The pincode the profile card submitted last; the card saves it when the update succeeds. */
	val courseNameLiveData: MutableLiveData<String> = MutableLiveData()

	/** Marks the suggested target enrolled (1) or not, after the server took the change. */
	fun applyTargetEnrollment(targetId: String, enrolled: Int) = updateSuggestedTargetEnrollment(targetId, enrolled)

	/** Marks the student's target enrolled (1) or not, after the server took the change. */
	fun applyStudentTargetEnrollment(targetId: String, enrolled: Int) = updateStudentTargetEnrollment(targetId, enrolled)
}
