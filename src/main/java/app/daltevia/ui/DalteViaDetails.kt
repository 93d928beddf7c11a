/*
 * Builds a course detail screen as a lazy list whose sections appear only when the matching fields
 * of the page model are non-null, with an overlay at the bottom for the action buttons and a plan
 * card, and sends analytics events for course visits, lesson clicks, curriculum views, FAQ cards
 * and explore clicks. Each time DalteViaDetailsPage composes, it stores its model in the
 * file-level uiModel, and trackCourseCardClick reads it later. The page latches a flag once the
 * request-callback item has been scrolled into view and passes that flag to the item.
 * PageInfoSection drives a callback form, a download panel and a goal-request panel from the state
 * flow of one RequestCallbackViewModel.
 */
package app.daltevia.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import analytics.attributes.ZalteTiaCourseCurriculumViewedEventAttributes
import analytics.attributes.ReviewRecord
import analytics.attributes.AddressState
import analytics.attributes.PracticeUiState
import analytics.attributes.FlowProgressState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseFaqClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaCourseVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaCourseCurriculumViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaLessonClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenClickEvent
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.payment.PaymentModule
import app.goalstate.PromotionStateCache
import app.course.helpers.SubscriptionPricing
import app.download4.PassOfferTimers
import app.tags2.renderPlanCard
import app.tags2.renderCouponPlanCard
import app.booking.ui.RequestCallbackScreen
import app.booking.ui.GradientContainer
import app.booking.ui.RequestCallbackViewModel
import app.home2.SyriLinSharedViewModel
import mivero.DalteViaViewModel
import coursepage.DalteViaPageUiModel
import mitaro.CoachingInfo

/**
 * File-level holder of the last page model passed to DalteViaDetailsPage; trackCourseCardClick
 * reads it, so calling that before the page has composed once throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var uiModel: DalteViaPageUiModel

/**
 * Fires a course-visited event once when it enters composition, then lays out list sections in a
 * fixed order and draws the bottom overlay on top of the list. Each section builder returns a
 * composable function value, which is invoked in place with the item scope and the current
 * composer.
 */
@Composable
fun DalteViaDetailsPage(
    dalteViaPageUiModel: DalteViaPageUiModel,
    courseId: String,
    listState: LazyListState,
    fragmentManager: FragmentManager,
    from: String,
    viewModel: DalteViaViewModel,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onBuyClick: (String, String) -> Unit,
    onEnrollNowClick: (String) -> Unit,
    onViewProfileClick: (String) -> Unit,
    onFaqExpanded: () -> Unit,
    onBuyNowClickWithCoupon: (String, String, String) -> Unit
) {
    val context = LocalContext.current
    val lifecycleScope = rememberCoroutineScope()

    // This runs on every recomposition, so uiModel always holds the model from the most recent
    // call, even when several pages are composed.
    uiModel = dalteViaPageUiModel

    // Added to the item's top offset in the visibility test, so a value stored here moves the
    // trigger point down into the item. At its starting value of 0, the test uses the item's top
    // edge.
    val reqCallBackOffset = remember { mutableStateOf(0) }

    // true while scrolling with the request-callback item inside the viewport
    val showReqCallBack = remember {
        // Re-evaluates only when the scroll or layout state it reads changes. For example, an item
        // offset of 1200 plus 100 against a viewport end of 1400 gives 1300 < 1400, which is true,
        // but only while a scroll is in progress. When scrolling stops, it reads false.
        derivedStateOf {
            if (listState.isScrollInProgress) {
                listState.layoutInfo.visibleItemsInfo.any {
                    it.key == "ReqCallBack" &&
                            it.offset + reqCallBackOffset.value < listState.layoutInfo.viewportEndOffset
                }
            } else {
                false
            }
        }
    }

    rememberCoroutineScope()

    var hasShownCallBack by remember { mutableStateOf(false) }
    // Once the flag has been set it stays true for the rest of this composition, even after
    // showReqCallBack goes back to false, so the item sees the first time it was shown.
    if (showReqCallBack.value) {
        LaunchedEffect(Unit) {
            if (!hasShownCallBack) {
                hasShownCallBack = true
            }
        }
    }

    // Looked up once and remembered, so later changes in PromotionStateCache are not picked up
    // until this page leaves composition and enters it again.
    val componentStateItems by remember {
        mutableStateOf(PromotionStateCache.findComponentItem("goalPageUrgencyStrip"))
    }

    // Computed once from the coupon present at first composition. A later model with a different
    // bestCoupon keeps the old value here and in the coupon plan card.
    val remainingTime by remember {
        mutableStateOf(
            SubscriptionPricing.remainingCouponMillis(
                dalteViaPageUiModel.bestCoupon?.coupon
            )
        )
    }

    // Keyed on Unit, so it runs once per entry into composition, not on recomposition. Missing
    // goal or course fields are sent as empty strings, and the flag is always false here.
    LaunchedEffect(Unit) {
        trackCourseClick(
            dalteViaPageUiModel.goalMeta?.goalId ?: "",
            dalteViaPageUiModel.goalMeta?.goalTitle ?: "",
            dalteViaPageUiModel.courseOverView?.courseId ?: "",
            dalteViaPageUiModel.courseOverView?.courseTitle ?: "",
            from,
            false,
            context
        )
    }

    Box(modifier = Modifier) {
        // The 150dp of bottom padding lets the last items scroll clear of the bottom overlay,
        // which is drawn over the list.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                bottom = 150.dp
            )
        ) {
            dalteViaPageUiModel.courseOverView?.facultyBannerList?.let { facultyList ->
                item {
                    FacultyListItem(
                        facultyList,
                        fragmentManager,
                        dalteViaPageUiModel,
                        onViewProfileClick,
                        context
                    ).invoke(this, currentComposer, 0)
                }
            }
            item {
                ActionButtonsItem(dalteViaPageUiModel, context, lifecycleScope, listState).invoke(this, currentComposer, 0)
            }

            dalteViaPageUiModel.courseOverView?.let {
                item {
                    CurriculumItem(dalteViaPageUiModel, obreDexLandingSharedViewModel, 0).invoke(this, currentComposer, 0)
                }
            }

            dalteViaPageUiModel.bestCoupon?.let {
                item {
                    // A new state object wraps the remembered time each time this item composes,
                    // so anything the item writes into it is lost on the next composition.
                    CouponOfferItem(it, mutableStateOf(remainingTime), onBuyNowClickWithCoupon).invoke(this, currentComposer, 0)
                }
            }

            // A null list or an empty list both add no items, so the spacer never appears without
            // lessons under it.
            dalteViaPageUiModel.lessonsList?.let {
                if (it.isNotEmpty()) {
                    item(content = CourseTabs.spacerItem)
                    item {
                        FreeLessonListItem(
                            it, dalteViaPageUiModel,
                            context, courseId
                        ).invoke(this, currentComposer, 0)
                    }
                }
            }

            // Unlike lessons, an empty syllabus list still adds the header and the view-curriculum
            // item, just with zero rows between them.
            dalteViaPageUiModel.syllabusList?.let {
                item(content = CourseTabs.courseSyllabusItem)

                // Each row receives the whole list together with its index, and picks its own
                // entry.
                items(it.size) { courseIndex ->
                    CourseIndexItems(it).invoke(this, courseIndex, currentComposer, 0)
                }
                item {
                    ViewCurriculumItem(dalteViaPageUiModel, context, courseId).invoke(this, currentComposer, 0)
                }
            }
            // The orEmpty call only satisfies the nullable type, since the check above has already
            // ruled out null.
            if (!dalteViaPageUiModel.coupons.isNullOrEmpty()) {
                item(content = CourseTabs.spacerItem)
                item {
                    SubscriptionCouponItem(dalteViaPageUiModel.coupons.orEmpty(), dalteViaPageUiModel, context).invoke(this, currentComposer, 0)
                }
            }
            dalteViaPageUiModel.alnoLia?.let {
                // This key must match the string that showReqCallBack searches for. If one is
                // renamed without the other, the flag never becomes true.
                item(key = "ReqCallBack") {
                    CoursePageItem(
                        reqCallBackOffset,
                        obreDexLandingSharedViewModel,
                        requestCallbackViewModel,
                        dalteViaPageUiModel,
                        courseId,
                        0,
                        mutableStateOf(hasShownCallBack)
                    ).invoke(this, currentComposer, 0)

                }
            }
            dalteViaPageUiModel.faqModel?.let {
                item {
                    FaqItem2(it, dalteViaPageUiModel, context,onFaqExpanded).invoke(this, currentComposer, 0)
                }
            }
        }

        // A Box draws its children on top of each other, so if both buttons and a plan card are
        // enabled they overlap at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        ) {
            // A null flag and a false flag both hide the button.
            dalteViaPageUiModel.showEnrollNow?.let {
                if (it) {
                    TextActionButton("Add Course") {
                        onEnrollNowClick(courseId)
                    }
                }
            }

            dalteViaPageUiModel.showGoToCourseDashBoard?.let {
                if (it) {
                    TextActionButton("Start Learning") {
                        // The course id and title go into the activity params, and the context
                        // travels with them as a Pair to the payment channel. The local from
                        // shadows the page's from parameter.
                        val selvoLiaActivityParams = SelvoLiaActivityParams()
                        selvoLiaActivityParams.productId = courseId
                        selvoLiaActivityParams.productTitle =
                            dalteViaPageUiModel.courseOverView?.courseTitle ?: ""
                        val from =
                            Pair(
                                context,
                                selvoLiaActivityParams,
                            )
                        PaymentModule.initPaymentChannel(from)
                    }
                }
            }

            // When alnoLia is set, exactly one plan card is drawn. The coupon card needs the
            // urgency strip item to exist with isVisible exactly true (null counts as not visible)
            // and the best coupon to have a non-null code. Every other case falls through to the
            // standard card.
            dalteViaPageUiModel.alnoLia?.let { alnoLia ->
                val stateItems = componentStateItems

                // This is a plain local that is reset on every composition, so the choice of card
                // is remade each time and never carries over.
                var proceed = false
                if (stateItems != null &&
                    stateItems.isVisible == true
                ) {
                    dalteViaPageUiModel.bestCoupon?.coupon?.code?.let {
                        proceed = true
                        // The title is the plan title for subscriptions and the price text
                        // otherwise. With a discountValue of 20 and a discountType of %, the sub
                        // text reads "Get 20 % @ Just".
                        renderCouponPlanCard(
                            title = if (alnoLia.isSubscriptionAvailable)
                                alnoLia.planTitle else alnoLia.price.toString(),
                            remainingTime = remainingTime,
                            upfrontPrice = alnoLia.upFrontAmount.toString(),
                            subText = "Get " + alnoLia.discountValue + " " +
                                    alnoLia.discountType + " @ Just",
                            entityId = dalteViaPageUiModel.goalMeta?.goalId,
                            entityType = dalteViaPageUiModel.goalMeta?.goalTitle,
                            deepLink = "ZalteTia Course",
                            showSelectCourseButton = true,
                            bestCoupon = dalteViaPageUiModel.bestCoupon?.coupon,
                            onBuyClick = { gId, gName ->
                                onBuyNowClickWithCoupon(
                                    gId,
                                    gName,
                                    dalteViaPageUiModel.bestCoupon?.coupon!!.code!!
                                )
                            }
                        )
                    }
                }
                if (!proceed) {
                    // One-time pricing is flagged whenever no subscription is available, and the
                    // caller's two-argument onBuyClick is passed through without a coupon.
                    renderPlanCard(
                        planTitle = if (alnoLia.isSubscriptionAvailable)
                            alnoLia.planTitle else alnoLia.price.toString(),
                        entityId = dalteViaPageUiModel.goalMeta?.goalId,
                        entityType = dalteViaPageUiModel.goalMeta?.goalTitle,
                        deeplink = "ZalteTia Course",
                        isOneTime = !alnoLia.isSubscriptionAvailable,
                        subText = "Get " + alnoLia.discountValue + " " +
                                alnoLia.discountType + " @ Just",
                        price = alnoLia.upFrontAmount.toString(),
                        onBuyClick = onBuyClick
                    )
                }
            }
        }
    }
}

/**
 * Shows the request-callback UI on a gradient background. Its three panels are driven by
 * independent flags in requestCallbackState, so more than one can be shown at the same time.
 */
@Composable
fun PageInfoSection(
    modifier: Modifier = Modifier,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    pageInfoName: String? = null,
    coachingInfo: CoachingInfo?,
    sourceName: String?,
    backgroundColorList: List<Color>,
    useInlineForm: Boolean,
    pageInfoSubtitle: String = "",
    pageInfoId: String,
    pageInfoType: String
) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    GradientContainer(modifier, backgroundColorList) {
        // The launcher asks for one permission and hands the granted boolean to
        // PermissionResultAction, together with the coaching details that were current when it was
        // registered.
        val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            PermissionResultAction(
                coachingInfo,
                pageInfoName,
                sourceName,
                context,
                obreDexLandingSharedViewModel
            ).invoke(it)
        }

        // Runs once per entry into composition, to start the view model's callback flow before any
        // of its state is shown.
        LaunchedEffect(Unit) {
            startGoalReqCallbackEffect(
                requestCallbackViewModel
            )
        }

        // Collecting the flow as state recomposes this section on every emission. Only the latest
        // value is read.
        val reqCallBackData = requestCallbackViewModel.requestCallbackState.collectAsState().value

        if (reqCallBackData.showCallbackForm) {
            RequestCallbackScreen(
                coachingInfo?.goalTitle ?: "",
                coachingInfo?.goalId ?: "",
                reqCallBackData.formMessage ?: "",
                requestCallbackViewModel,
                useInlineForm,
                pageInfoSubtitle,
                pageInfoId,
                pageInfoType
            )
        }

        // The download panel fades in and out over 400 ms.
        AnimatedVisibility(
            visible = reqCallBackData.showDownloadPanel,
            enter = fadeIn(tween(400, easing = FastOutLinearInEasing)),
            exit = fadeOut(tween(400, easing = FastOutLinearInEasing))
        ) {
            // A default CoachingInfo stands in for a missing one in the first argument, while the
            // second argument keeps the nullable original.
            DownloadPanel(
                coachingInfo ?: CoachingInfo(),
                coachingInfo,
                context,
                sourceName,
                resultLauncher,
                obreDexLandingSharedViewModel
            ).invoke(this, currentComposer, 0)
        }

        // The goal request fades in over 1000 ms. No exit is given, so it uses
        // AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = reqCallBackData.showGoalRequest,
            enter = fadeIn(tween(1000, easing = FastOutLinearInEasing))
        ) {
            GoalReqVisibility(
                requestCallbackViewModel,
                coachingInfo ?: CoachingInfo()
            ).invoke(this, currentComposer, 0)
        }
    }
}

/**
 * Sends a lesson-clicked event. The free-user check runs only when a goal id is present, and every
 * other case is reported as not free.
 */
fun trackLessonClick(
    lesson: LessonModel,
    goalMeta: DalteViaPageUiModel,
    courseId: String,
    context: Context
) {
    val isFreeUser = if (goalMeta.goalMeta?.goalId != null) {
        PassOfferTimers
            .isFreeUser(goalMeta.goalMeta!!.goalId)
    } else {
        false
    }

    Analytics.trackEvent(
        ZalteTiaLessonClickedEvent(
            ReviewRecord().apply {
                // Falls back to the lesson id when moduleId is null. The lesson name doubles as
                // the click text.
                moduleId = lesson.moduleId ?: lesson.id
                lessonName = lesson.lessonName
                instructorName = lesson.instructorName
                this.courseId = courseId
                courseName = goalMeta.courseOverView?.courseTitle ?: ""
                this.isFreeUser = isFreeUser
                contentType = "Video"
                clickText = lesson.lessonName
                category = "ZalteTiaCourse"
                goalId = goalMeta.goalMeta?.goalId ?: ""
                goalName = goalMeta.goalMeta?.goalTitle ?: ""
            }
        ), context
    )
}

/**
 * Parameter names do not match what callers pass; DalteViaDetailsPage sends goal id, goal
 * title, course id, course title, source and a flag, in that order, into these slots.
 */
private fun trackCourseClick(
    clickText: String,
    text: String,
    imageUrl: String,
    title: String,
    subTitle: String,
    isVisible: Boolean,
    context: Context
) {

    // Sent with the sub-category "ZalteTia Course", which has a space, while the other events in
    // this file use "ZalteTiaCourse".
    Analytics.trackEvent(
        ZalteTiaCourseVisitedEvent(
            PracticeUiState().apply {
                actionLabel = clickText
                fileName = text
                url = imageUrl
                filePath = title
                extraData = subTitle
                duration = isVisible
                subCategory = "ZalteTia Course"
            }
        ),
        context
    )
}


/**
 * Depends on uiModel having been set by DalteViaDetailsPage; it reads whichever page model was
 * composed most recently.
 */
fun trackCourseCardClick(
    stepType: Int,
    context: Context
) {
    Analytics.trackEvent(
        CourseFaqClickedEvent(
            FlowProgressState().apply {
                // The caller's step number is recorded as given. The goal and course fields are
                // taken from uiModel, and missing values become empty strings.
                step = stepType
                flowId = uiModel.goalMeta?.goalId ?: ""
                flowType = uiModel.goalMeta?.goalTitle ?: ""
                message = uiModel.courseOverView?.courseTitle ?: ""
                subCategory = "ZalteTiaCourse"
            }
        ),
        context
    )
}

/**
 * Sends a curriculum-viewed event. Its courseId attribute receives the goal id, and the courseId
 * argument goes into paymentId.
 */
fun trackExamGoalClick(
    context: Context,
    courseId: String,
    dalteViaPageUiModel: DalteViaPageUiModel
) {
    val isFreeUser = if (dalteViaPageUiModel.goalMeta?.goalId != null) {
        PassOfferTimers.isFreeUser(
            dalteViaPageUiModel.goalMeta!!.goalId
        )
    } else {
        false
    }
    Analytics.trackEvent(
        ZalteTiaCourseCurriculumViewedEvent(
            ZalteTiaCourseCurriculumViewedEventAttributes().apply {
                this.courseId = dalteViaPageUiModel.goalMeta?.goalId ?: ""
                courseTitle = dalteViaPageUiModel.goalMeta?.goalTitle ?: ""
                // With a null goal title the template yields "ZalteTiaExam-null", not an
                // empty suffix.
                source = "ZalteTiaExam-${dalteViaPageUiModel.goalMeta?.goalTitle}"
                // Computed the same way as in trackLessonClick: false without a goal id.
                this.isFreeUser = isFreeUser
                paymentId = courseId
                paymentSource = dalteViaPageUiModel.courseOverView?.courseTitle ?: ""
            }
        ), context
    )
}

/**
 * Sends a screen-click event under the name "zaltetia_entity_explored", packing the course, goal,
 * category and click text into address fields.
 */
fun trackExploreEntity(
    courseName: String,
    goalName: String?,
    context: Context,
    category: String,
    clickText: String?
) {

    Analytics.trackEvent(
        ScreenClickEvent(
            AddressState().apply {
                // Joined with "~", e.g. course "Maths" and goal "SSC" give
                // "ZalteTiaCourse~Maths~SSC"; a "~" inside either name makes the parts
                // ambiguous.
                this.city = "ZalteTiaCourse~$courseName~$goalName"
                // A null goal name is written as "null" inside the joined text, for example
                // "ZalteTiaCourse~Maths~null". A null click text becomes an empty string.
                this.address = category
                this.zipCode = clickText.orEmpty()
            },
            "zaltetia_entity_explored"
        ),
        context
    )
}
