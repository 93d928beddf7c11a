package app.download3

import analytics.attributes.BrandPlanInfo
import analytics.attributes.LanguageCountryInfo
import analytics.attributes.PromoBanner
import analytics.attributes.ZalteTiaCurriculumDownloadedEventAttributes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.ui.RequestCallbackViewModel
import app.core.Event2
import app.home2.SyriLinSharedViewModel
import app.testseries.viewmodel.SelbeBexListViewModel
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.VideoClickedBundle
import com.dornerio.tbapp.network.RequestResult
import android.content.Context
import testseries.TestSeriesItemModel

/*
 * The landing fragment's names for the shared landing view model's state and actions: each hands
 * on to the member of SyriLinSharedViewModel (or of the callback and test-series view models) that
 * holds that state or does that work.
 */

/** The course language picked on a course card: the language and the goal id. */
fun SyriLinSharedViewModel.getCourseLanguageEvent(): LiveData<Pair<DalteViaLanguage, String>> = courseLanguageChangeLiveData

/** The exams a goal covers, when their sheet is asked for. */
fun SyriLinSharedViewModel.getExamsCovered(): LiveData<List<TargetCovered>> = targetCoveredLiveData

/** A request for the course-language sheet of a goal. */
fun SyriLinSharedViewModel.getCourseLanguagesEvent(): LiveData<String>? = pageTypeLiveData

/** The page's component sequence (loading, the list, or the error). */
fun SyriLinSharedViewModel.getCoursesResult(): LiveData<RequestResult<Any>> = coursesResultLiveData

/** Raised when the page has no component sequence to show. */
fun SyriLinSharedViewModel.getReloadEvent(): LiveData<Boolean> = loadingLiveData

/** The landing page built from the sequence (a SyriLinResponse), or the error. */
fun SyriLinSharedViewModel.getLandingResult(): LiveData<RequestResult<Any>> = landingResultLiveData

/** The page's items after a course language or filter change. */
fun SyriLinSharedViewModel.getLandingItemsResult(): LiveData<RequestResult<Any>> = courseLanguageResultLiveData

/** Raised when a test series card is opened: its join dialog shows. */
fun SyriLinSharedViewModel.getCoachingDialogEvent(): LiveData<Boolean> = testSeriesLoadedLiveData

/** The test series whose join dialog shows, or null before one is opened. */
fun SyriLinSharedViewModel.getPaymentDialogData(): TestSeriesItemModel? = buildTestSeriesSummary()

/** The id of that test series. */
fun SyriLinSharedViewModel.getPaymentDialogItemId(): String? = buildTestSeriesSummary()?.testSeriesId

fun SyriLinSharedViewModel.getMasterClassSeriesEvent(): LiveData<Boolean> = masterclassLiveData

fun SyriLinSharedViewModel.getAboutGoalEvent(): LiveData<Boolean> = promoEnabledLiveData

/** A coupon component's click (goal, name and coupon code). */
fun SyriLinSharedViewModel.getCouponComponentClick(): LiveData<ComponentClickedData> = componentClickedLiveData

/** The educators component's click. */
fun SyriLinSharedViewModel.getEducatorsClick(): LiveData<ComponentClickedData> = componentClickLiveData

/** An educator picked from a subject: the educator (subject) id and the goal id. */
fun SyriLinSharedViewModel.getSubjectEducatorsClick(): LiveData<Pair<String, String>> = educatorGoalLiveData

fun SyriLinSharedViewModel.getCurriculumClick(): LiveData<Event2<SuperCurriculumItem>> = curriculumLiveData

/** A section's "view all": the section type ("practice", "classes", ...). */
fun SyriLinSharedViewModel.getSectionClick(): LiveData<String> = screenTypeLiveData

/** A warning that this goal's subscription expires soon, once per warning. */
fun SyriLinSharedViewModel.getGoalSubExpiryEvent(): LiveData<Event2<GoalSubExpiryDataModel>> = goalSubExpiryLiveData

/** A subscription that has expired, once per expiry. */
fun SyriLinSharedViewModel.getOtherGoalSubExpiryEvent(): LiveData<Event2<GoalSubExpiryDataModel>> = subExpiryLiveData

fun SyriLinSharedViewModel.getBrochureEvent(): LiveData<BrandPlanInfo> = examEventLiveData

fun SyriLinSharedViewModel.getCurriculumEvent(): LiveData<ZalteTiaCurriculumDownloadedEventAttributes> = goalEventLiveData

fun SyriLinSharedViewModel.getPaymentEvent(): LiveData<PromoBanner> = bannerLiveData

fun SyriLinSharedViewModel.getCallbackEvent(): LiveData<LanguageCountryInfo> = faqLiveData

fun SyriLinSharedViewModel.getVideoClick(): LiveData<VideoClickedBundle> = videoClickedLiveData

fun SyriLinSharedViewModel.getAppliedCoupon(): LiveData<Coupon> = couponLiveData

/** A coupon code applied from a component. */
fun SyriLinSharedViewModel.getCouponCodeClick(): LiveData<String> = selectedTypeLiveData

/** Raised when the goal's purchase state is in place, to start the purchase. */
fun SyriLinSharedViewModel.getPurchaseEvent(): LiveData<Boolean> = purchaseStateLiveData

fun SyriLinSharedViewModel.getPurchaseStateData(): GoalPurchaseStateData? = goalPurchaseState

/** The promoted video to play (cleared with null once shown). */
fun SyriLinSharedViewModel.getYoutubeVideoId(): MutableLiveData<String?> = textLiveData

/** Raised when a coupon for the goal is cached, so the urgency strip rereads it. */
fun SyriLinSharedViewModel.getCouponRefresh(): MutableLiveData<Boolean> = couponVisibleLiveData

/** The section's themed image (study_notes_light, courses_dark, ...). */
fun SyriLinSharedViewModel.getSectionImageUrl(type: String): String = getColorHex(type)

/** The live series tag picked on the page (else the first), for the all-series screen. */
fun SyriLinSharedViewModel.getCaltaZaSectionId(): String? =
    tagStatsListState.value.let { tags -> (tags.firstOrNull { it.isSelected } ?: tags.firstOrNull())?.id }

/** The course tag picked on the page (else the first), for the all-courses screen. */
fun SyriLinSharedViewModel.getCoursesSectionId(): String? =
    tagStatsState.value.let { tags -> (tags.firstOrNull { it.isSelected } ?: tags.firstOrNull())?.id }

/** Loads the page's component sequence (getCoursesResult). */
fun SyriLinSharedViewModel.fetchCourses(goalId: String) = fetchOverviewComponentSequence(goalId)

/** Loads the goal's promotion states (the urgency strip's visibility among them). */
fun SyriLinSharedViewModel.fetchGoalDetails(goalId: String) = fetchGoalPromotionStates(goalId)

/** Loads the goal's best coupon (getAppliedCoupon). */
fun SyriLinSharedViewModel.fetchCoupon(goalId: String) = fetchGoalBestCoupon(goalId)

fun SyriLinSharedViewModel.onCourseLanguageSelected(language: DalteViaLanguage, goalId: String) =
    changeCourseLanguage(language, goalId)

/** Builds the page from the fetched component sequence (getLandingResult). */
@Suppress("UNCHECKED_CAST")
fun SyriLinSharedViewModel.onCoursesFetched(goalId: String, components: List<Any>) =
    fetchPageData(goalId, components as List<UIComponent>)

/** The page is shown: the goal becomes the student's current goal. */
fun SyriLinSharedViewModel.onLandingLoaded(goalId: String) = postSelectedGoal(goalId)

fun SyriLinSharedViewModel.onUrgencyStripClick(goalId: String, goalTitle: String, context: Context, couponCode: String) =
    onComponentClicked(goalId, goalTitle, context, couponCode)

fun SyriLinSharedViewModel.updateGoalInfo(goalTitle: String, goalId: String) = setGoalInfo(goalTitle, goalId)

/** Whether a callback has been requested on this page. */
fun RequestCallbackViewModel.isCallbackRequested(): Boolean = stateFlowReadOnly.value.isCallbackRequested

/** The list reached the pitch card (or its end): the request-callback button draws attention. */
fun RequestCallbackViewModel.onPitchCardReached() = animateReqCallback()

/** Raised by the join dialog: the subscription sheet opens (and is reset to false once shown). */
fun SelbeBexListViewModel.getOpenSubscriptionEvent(): MutableLiveData<Boolean> = joinLoading
