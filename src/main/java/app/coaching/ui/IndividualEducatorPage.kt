/*
 * Builds a scrolling educator profile screen in Compose. RenderList walks the page state's ui
 * components in order and adds list rows chosen by each component's runtime type, such as coupon
 * offers, a request-callback card, the profile header, free lessons, courses and reviews. When the
 * purchase state is Purchased, a plan card is drawn over the bottom of the same Box. Taps and
 * first compositions of some rows call private helpers that wrap page data into analytics items
 * and send them through Analytics.trackEvent with the Compose Context. The highlights, pitch and
 * review composables are standalone pieces; the highlights one renders HTML in a WebView and can
 * cut it at a page-break tag.
 */
package app.coaching.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import theme.isDarkTheme as isNightModeEnabled
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.ExploreActivityEvent
import com.dornerio.tbapp.analytics.analytics_events.LessonClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaTeacherPageVisitedEvent
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import app.courses.ui.CourseCard
import app.obredex.coupon.CouponContent
import mitaro.CoursesData
import mitaro.Educator
import mitaro.CoachingInfoData
import mitaro.PurchaseState
import mitaro.FacultyLessonsData
import mitaro.SylaLiaData
import mitaro.SuperPitchModel
import educator.ui.IndividualEducatorPageUiState
import educator.profile.viewmodel.IndividualEducatorViewModel
import eventmodels.ExploreActivityItem
import analytics.attributes.KeyValue
import analytics.attributes.PracticeProgressItem
import analytics.attributes.ReviewRecord
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import htmlutils.HtmlTemplate
import app.lessons.LessonRow
import app.course.helpers.SubscriptionPricing
import app.booking.ui.RequestCallbackViewModel
import requestcallbackcard.RequestCallbackCard
import app.educator.SimilarEducatorsResult
import app.home2.SyriLinSharedViewModel
import app.tags2.renderHeadingText as AnnotatedSectionTitle
import app.tags2.renderPriceLabel as SectionTitle
import app.tags2.renderCouponPlanCard
import app.tags2.renderPlanCard
import theme.captionRegular
import theme.headingBold
import theme.highlightColor
import theme.mutedText
import theme.subtitleBold
import java.util.regex.Pattern

/**
 * Row content comes from uiModel.uiComponents, but the courses row reads the separate courses
 * parameter. A courses section appears only when a CoursesData component is in the list and that
 * parameter is non-null with a non-null course list. The callbacks are not called directly by the
 * list; they are passed down to the header, banner, coupon and plan cards.
 */
@Composable
fun RenderList(
    viewModel: IndividualEducatorViewModel,
    uiModel: IndividualEducatorPageUiState,
    courses: CoursesData? = null,
    educatorId: String,
    goalId: String,
    listState: LazyListState,
    from: String,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onBuyNowClickWithCoupon: (String, String, String) -> Unit,
    onViewMore: (String, String) -> Unit,
) {
    // Last measured pixel height of the request-callback card, written by its
    // onGloballyPositioned. It stays 0 until that card has been laid out at least once.
    val bottomSheetResource = remember { mutableStateOf(0) }
    // Latch for the callback button. It is only ever set to true here, so once the button has been
    // revealed it stays revealed for as long as this composition lives.
    val showReqCallback = remember { mutableStateOf(false) }

    // The result is true only while a scroll is in progress and the item keyed "ReqCallBack" is
    // visible with its offset plus measured height above the viewport end. Example: offset 900,
    // height 300, viewport end 1400 gives 1200 < 1400, so true; at offset 1200 it is 1500, so
    // false. When scrolling stops, the result drops back to false.
    val showRequestCallbackBtn = remember {
        derivedStateOf {
            if (listState.isScrollInProgress) {
                listState.layoutInfo.visibleItemsInfo.any { item ->
                    // bottom edge of the item, using the measured height of the request callback card
                    val position = item.offset + bottomSheetResource.value
                    item.key == "ReqCallBack" && position < listState.layoutInfo.viewportEndOffset
                }
            } else false
        }
    }

    // LaunchedEffect(Unit) runs each time this branch enters composition, which can happen on
    // every scroll that satisfies the condition. The guard keeps repeated runs from rewriting the
    // state.
    if (showRequestCallbackBtn.value) {
        LaunchedEffect(Unit) {
            if (!showReqCallback.value) showReqCallback.value = true
        }
    }

    // Read once from the promotion cache under a fixed key, not under goalId. Because remember has
    // no key, later changes to the cache are not picked up.
    val activeQuiz = remember {
        mutableStateOf(PromotionStateCache.getCachedGoalId("goalPageUrgencyStrip"))
    }

    // The coupon for goalId is looked up once. A different goalId passed on a later recomposition
    // does not trigger a new lookup, because remember has no key.
    val coupon = remember {
        mutableStateOf(CouponCache.getCouponForGoal(goalId))
    }

    // Derived from the coupon at first composition only. It is a separate remembered state, so it
    // would not follow later writes to coupon.value.
    val price = remember {
        mutableStateOf(SubscriptionPricing.priceAndUnit(coupon.value))
    }
    val context = LocalContext.current

    // The Box lets the plan card be aligned over the list. The list's 140dp bottom padding leaves
    // scroll room so its last rows can move above that card.
    Box {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 140.dp),
        ) {
            // A null component list adds no rows. Components of any type not handled below fall
            // into the empty else branch and add nothing.
            uiModel.uiComponents?.forEach { listItem ->
                when (listItem) {
                    is ObreDexDiscountOfferCouponModel -> {
                        // This row has no key, so Compose identifies it by its position in the
                        // list.
                        item {
                            CouponContent(
                                userName = AppPreferences.getName(),
                                price = price.value,
                                couponModel = listItem,
                                onBuyNow = {
                                    onBuyNowClickWithCoupon(
                                        listItem.coupon.goalId,
                                        uiModel.goalMeta?.goalName ?: "",
                                        listItem.coupon.code
                                    )
                                },
                            )
                        }
                    }
                    is CoachingInfoData -> {
                        // The key must match the "ReqCallBack" string that showRequestCallbackBtn
                        // searches for. Lazy list keys must be unique, so the components should
                        // hold at most one CoachingInfoData.
                        item(key = "ReqCallBack") {
                            RequestCallbackCard(
                                Modifier
                                    .padding(top = 32.dp)
                                    .onGloballyPositioned {
                                        // Size is in pixels. Storing it makes the derived
                                        // visibility check recompute with the card's real height.
                                        val height = it.size.height
                                        bottomSheetResource.value = height
                                        Log.d("HEIGHT", height.toString())
                                    },
                                obreDexLandingSharedViewModel,
                                requestCallbackViewModel,
                                goal = listItem.goalInfo,
                                curriculumUrl = listItem.goalInfo.curriculum?.url,
                                gradientColors = listOf(
                                    MaterialTheme.colors.surface,
                                    MaterialTheme.colors.surface.copy(alpha = 0.8f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.4f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.0f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.0f),
                                ),
                                isRequestCallbackVisible = showReqCallback.value,
                                category = "Super Individual Educator",
                                educatorId = educatorId,
                                source = "individualTeacherPage",
                            )
                        }
                    }
                    is Educator -> {
                        item {
                            // Sends the page-visit event each time this header item enters
                            // composition, including after it scrolls out and back in. Missing
                            // goal or faculty names are sent as fallback text, and the flag
                            // records whether the purchase state is Purchased.
                            LaunchedEffect(Unit) {
                                constructPractiseProgressEvent(
                                    goalId,
                                    uiModel.goalMeta?.goalName ?: "empty goal name",
                                    uiModel.facultyBio?.name ?: "empty faculty name",
                                    from,
                                    uiModel.purchaseState is PurchaseState.Purchased,
                                    context
                                )
                            }
                            // When facultyBio is null, no header is drawn and no screen-visit
                            // event is sent. The page-visit event above still fires regardless.
                            uiModel.facultyBio?.let { educator ->
                                EducatorProfileHeader(
                                    educator,
                                    uiModel.purchaseState,
                                    uiModel.goalMeta,
                                    imageSize = 60,
                                    onFollowClick = { isFollowed ->
                                        viewModel.followEducator(isFollowed, educatorId)
                                        if (isFollowed) {
                                            // Each follow or unfollow sends two events carrying
                                            // the same fields: one as an explore activity and one
                                            // as a screen click. The action text is "follow" or
                                            // "unfollow".
                                            trackExploreActivity(uiModel, context, "SuperTeacherFollowed", "follow")
                                            trackExploreActivityClick(uiModel, context, "SuperTeacherFollowed", "follow")
                                        } else {
                                            trackExploreActivity(uiModel, context, "SuperTeacherFollowed", "unfollow")
                                            trackExploreActivityClick(uiModel, context, "SuperTeacherFollowed", "unfollow")
                                        }
                                    },
                                    onClickWatchIntro = onClickWatchIntro,
                                    onBuyNowClick = onBuyNowClick,
                                )
                                // Sent once each time this item enters composition.
                                LaunchedEffect(Unit) {
                                    trackZalteTiaEducator(uiModel, context)
                                }
                            }
                        }
                    }
                    is FacultyLessonsData -> {
                        // An empty lesson list adds neither the section title nor the lesson row.
                        if (listItem.lessons.isNotEmpty()) {
                            item {
                                AnnotatedSectionTitle(
                                    buildAnnotatedString {
                                        append("Watch ")
                                        withStyle(style = SpanStyle(color = highlightColor)) {
                                            append("Free")
                                        }
                                        // If facultyBio is null, string concatenation writes the
                                        // text "null" into the title.
                                        append(" Lessons from " + uiModel.facultyBio?.name)
                                    }
                                )
                            }
                            item {
                                LessonRow(
                                    listItem.lessons,
                                    onLessonClick = { lesson ->
                                        lesson.moduleId?.let { moduleId ->
                                            lesson.id?.let { lessonId ->
                                                val goalName = uiModel.goalMeta?.goalName ?: ""

                                                // The click event is sent before the video screen
                                                // starts, using the goal name or an empty string
                                                // when it is missing.
                                                trackLessonClicked(
                                                    lesson,
                                                    goalId,
                                                    educatorId,
                                                    goalName,
                                                    context
                                                )

                                                SuperPromotedVideoLessonActivity.start(
                                                    context,
                                                    goalId,
                                                    educatorId,
                                                    moduleId,
                                                    lessonId,
                                                    "promotionalEntity"
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                    is CoursesData -> {
                        courses?.courses?.let { courseList ->
                            item {
                                // A null educator name is rendered as the text "null" inside this
                                // template.
                                SectionTitle("Courses by ${uiModel.facultyBio?.name} sir")
                            }
                            // Keys are course ids, so ids should be present and unique; every null
                            // id maps to the same empty key. A click sends a CourseClicked explore
                            // event with the course name and then opens the course screen for that
                            // id.
                            items(courseList, key = { course -> course.id ?: "" }) { course ->
                                CourseCard(
                                    GoalCourseModel(
                                        course.id,
                                        course.name,
                                        course.imageUrl,
                                        "",
                                        course.language,
                                        course.validity,
                                        goalId
                                    ),
                                    Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                                    uiModel.goalMeta?.goalName ?: "",
                                    onCourseClick = {
                                        trackExploreActivity(uiModel, context, "CourseClicked", course.name)
                                        DalteViaActivity.start(
                                            context,
                                            course.id ?: "",
                                            goalId,
                                            "ZalteTia Individual Educator"
                                        )
                                    }
                                )
                            }
                        }
                    }
                    is SylaLiaData -> {
                        // The spacer is its own lazy item, so it is laid out separately from the
                        // reviews row below.
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        item {
                            renderReviews(listItem)
                            // The reviews-explored event fires whenever this item enters
                            // composition, not only on user interaction.
                            LaunchedEffect(Unit) {
                                trackExploreActivity(uiModel, context, "StudentReviewsExplored", "Student Reviews")
                            }
                        }
                    }
                    is SimilarEducatorsResult -> {
                        // A null or empty list skips both the spacer and the card, so no explore
                        // event is sent either.
                        if (!listItem.similarEducators.isNullOrEmpty()) {
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            item {
                                SimilarEducators(listItem, goalId)
                                LaunchedEffect(Unit) {
                                    trackExploreActivity(
                                        uiModel,
                                        context,
                                        "SimilarEducatorsCardExplored",
                                        "Similar Educators"
                                    )
                                }
                            }
                        }
                    }
                    is SuperPitchModel -> {
                        item {
                            ZalteTiaBanner(listItem, onBuyNowClick)
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        // The bottom card is shown only in the Purchased state and only when the goal has a
        // cheapest subscription. In every other case nothing is overlaid.
        if (uiModel.purchaseState is PurchaseState.Purchased) {
            uiModel.purchaseState.purchaseInfo.cheapestSubscriptionOfGoal?.let { item ->
                if (activeQuiz.value?.isVisible == true && coupon.value?.code != null) {
                    // The title is the free-trial label when a trial exists, otherwise the listed
                    // price. Buy now forwards the coupon code, or an empty string if the coupon
                    // has gone null since.
                    renderCouponPlanCard(
                        itemtitle = if (item.hasFreeTrial) item.freeTrialLabel else item.listedPrice.toString(),
                        price = price.value,
                        annualPrice = item.actualPrice.toString(),
                        access = "Get ${item.skuSucbduration} ${item.skuSubDuration} @ Just",
                        goalId = uiModel.goalMeta?.goalId,
                        goalName = uiModel.goalMeta?.goalName,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showCouponTag = true,
                        coupenCode = coupon.value
                    ) { goalId, goalName ->
                        onBuyNowClickWithCoupon(goalId, goalName, coupon.value?.code ?: "")
                    }
                } else {
                    // Exact-amount display is turned off whenever the subscription has a free
                    // trial, matching the title switch to the trial label.
                    renderPlanCard(
                        itemtitle = if (item.hasFreeTrial) item.freeTrialLabel else item.listedPrice.toString(),
                        goalId = uiModel.goalMeta?.goalId,
                        goalName = uiModel.goalMeta?.goalName,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        useExactAmount = !item.hasFreeTrial,
                        access = "Get ${item.skuSucbduration} ${item.skuSubDuration} @ Just",
                        annualPrice = item.actualPrice.toString(),
                        onBuyNowClick = onBuyNowClick
                    )
                }
            }
        }
    }
}

/**
 * Draws a "Highlights" heading and then the achievement HTML in a WebView. Both states are
 * remembered without a key, so a different achievement passed on a later recomposition is not
 * shown.
 */
@Composable
fun renderAchievement(achievement: String) {
    // Despite its name, this is true while the text still contains a page break. In that state the
    // page is cut short and the "Read More" link is offered.
    val isExpanded = remember { mutableStateOf(false) }
    // Working copy of the HTML. "Read More" strips the page-break tag from it, and that change
    // drives the WebView update.
    val readMoreHTML = remember { mutableStateOf(achievement) }
    val darkTheme = isNightModeEnabled()

    Row(
        modifier = Modifier.padding(start = 2.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_start_yellow_circle),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Highlights",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = subtitleBold
        )
    }
    Spacer(modifier = Modifier.height(12.dp))

    // The factory runs once per view instance, while update runs on first composition and again
    // whenever readMoreHTML or darkTheme changes. Both factory paths build the same
    // JavaScript-enabled WebView, sized full width with wrapped height.
    AndroidView(
        factory = { context ->
            try {
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    settings.javaScriptEnabled = true
                }
            } catch (e: Exception) {
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    settings.javaScriptEnabled = true
                }
            }
        },
        modifier = Modifier.wrapContentHeight().padding(end = 2.dp),
        update = { webView ->
            // only the part before the page break is shown until "Read More" is clicked
            val finalData = if (readMoreHTML.value.contains("<pagebreak></pagebreak>", true)) {
                isExpanded.value = true
                readMoreHTML.value.substringBefore("<pagebreak>")
            } else {
                isExpanded.value = false
                readMoreHTML.value
            }
            val formatted = formatHtml(finalData)

            webView.loadDataWithBaseURL(
                "",
                HtmlTemplate.build(
                    webView.context,
                    formatted,
                    "<body style=\"margin: 0; padding: 0\">",
                    true,
                    darkTheme
                ),
                "text/html",
                "utf-8",
                null
            )
        }
    )
    // The link appears only while a page break remains, so it disappears after one click.
    if (isExpanded.value) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Read More",
            modifier = Modifier.clickable {
                // Removing every page-break tag makes the contains check fail on the next update,
                // so the full HTML loads and the link is hidden.
                readMoreHTML.value = readMoreHTML.value.replace(oldValue = "<pagebreak></pagebreak>", newValue = "")
            },
            color = MaterialTheme.colors.secondaryVariant,
            style = subtitleBold
        )
    }
}

/**
 * Rewrites list-item opening tags that carry anything after "li" into a bare tag. For example, <li
 * style="color:red">Item</li> becomes <li>Item</li>, while a plain <li> is left unchanged because
 * the group needs at least one character.
 */
private fun formatHtml(htmlData: String?): String {
    return Pattern.compile("<li([^>]+)>", Pattern.MULTILINE).matcher(htmlData).replaceAll("<li>")
}

/**
 * Lays pitches side by side, separated by dividers, each as a count above a heading. The Min
 * intrinsic height makes the fillMaxHeight dividers as tall as the tallest column.
 */
@Composable
fun renderMarketingPitches(
    marketingPitches: List<GoalFacultyMarketingPitch>?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Pitches with a null heading are skipped entirely. The divider check uses the list index,
        // so a divider precedes every drawn pitch except the one at index 0.
        marketingPitches?.forEachIndexed { index, pitch ->
            pitch.heading?.let {
                if (index != 0) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                    )
                }
                // Every drawn column gets the same weight, so the row width is split evenly among
                // them.
                Column(
                    modifier = Modifier.weight(0.95f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null count is shown as empty text, and the heading still renders below it.
                    Text(
                        text = pitch.count ?: "",
                        color = MaterialTheme.colors.onSurface,
                        style = headingBold
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = it,
                        color = MaterialTheme.colors.mutedText,
                        style = captionRegular
                    )
                }
            }
        }
    }
}

/**
 * Horizontal strip of review cards, built by index over reviews.reviews. A null review text or
 * name is passed as an empty string, while the photo and rating are passed through as they are.
 */
@Composable
fun renderReviews(reviews: SylaLiaData) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val list = reviews.reviews
        items(list.size) { index ->
            val review = list[index]
            ReviewCard(
                review.review ?: "",
                review.name ?: "",
                review.photo,
                review.rating
            )
        }
    }
}

fun trackLessonClicked(
    lesson: LessonModel,
    goalId: String,
    instructorID: String,
    goalName: String,
    context: Context
) {

    // The user counts as enrolled when any stored goal subscription has this goalId. A null or
    // empty subscription list gives false.
    val isUserEnrolled =
        if (!AppPreferences.getGoalSubs().isNullOrEmpty()) {
            var status = false
            AppPreferences.getGoalSubs()?.let { list ->

                list.forEach {
                    if (it.goalId == goalId)
                        status = true
                }

            }
            status

        } else false

    // Lesson data is packed into a generic record. moduleId falls back to the lesson id, the
    // instructor id goes into reviewer, the goalId into productName, and the goal name into
    // status.
    val eventModel = ReviewRecord().apply {
        moduleId = lesson.moduleId ?: lesson.id
        lessonName = lesson.lessonName
        instructorName = lesson.instructorName
        id = lesson.id
        title = lesson.lessonName
        verified = isUserEnrolled
        source = "Video"
        category = lesson.lessonName
        reviewer = instructorID
        region = "ZalteTiaEducator"
        productName = goalId
        status = goalName
    }

    Analytics.trackEvent(LessonClickedEvent(eventModel), context)
}

/**
 * Sends one screen-visit event whose key is the fixed screen prefix and whose value joins that
 * prefix, the educator name and the goal name with "~".
 */
private fun trackZalteTiaEducator(uiModel: IndividualEducatorPageUiState, context: Context) {
    val educatorName = uiModel.facultyBio?.name
    val goalName = uiModel.goalMeta?.goalName
    val analyticsItem = KeyValue().apply {
        // The screen value is built as "ZalteTiaEducator~educator~goal". A missing name
        // appears as the text "null".
        key = "ZalteTiaEducator"
        value = "ZalteTiaEducator~$educatorName~$goalName"
    }
    Analytics.trackEvent(CustomScreenVisitEvent(analyticsItem), context)
}

/**
 * Builds the same item as trackExploreActivity, with the same screen string and group name, but
 * wraps it in a ScreenClickEvent.
 */
private fun trackExploreActivityClick(
    uiModel: IndividualEducatorPageUiState,
    context: Context,
    eventName: String,
    actionValue: String?
) {
    val educatorName = uiModel.facultyBio?.name
    val goalName = uiModel.goalMeta?.goalName
    val exploreItem = ExploreActivityItem().apply {
        event = eventName
        screen = "ZalteTiaEducator~$educatorName~$goalName"
        action = actionValue
    }
    Analytics.trackEvent(ScreenClickEvent(exploreItem, "specific_superteacher_explore_activity"), context)
}

/**
 * Sends an explore-activity event whose screen string is built the same way as the screen-visit
 * value. Missing names appear as the text "null".
 */
private fun trackExploreActivity(
    uiModel: IndividualEducatorPageUiState,
    context: Context,
    eventName: String,
    actionValue: String?
) {
    val educatorName = uiModel.facultyBio?.name
    val goalName = uiModel.goalMeta?.goalName
    val exploreItem = ExploreActivityItem().apply {
        event = eventName
        screen = "ZalteTiaEducator~$educatorName~$goalName"
        action = actionValue
    }
    Analytics.trackEvent(ExploreActivityEvent(exploreItem, "specific_superteacher_explore_activity"), context)
}

/**
 * The fields receive values by position from the call site. In RenderList that means title gets
 * the goalId, subtitle the goal name, actionUrl the faculty name, isCompleted the purchased flag
 * and actionLabel the from value, while imageUrl holds a fixed page label.
 */
@SuppressLint("CheckResult")
private fun constructPractiseProgressEvent(
    name: String,
    category: String,
    subcategory: String,
    practice_id: String,
    totalQuestions: Boolean,
    context: Context
) {
    val practiceProgressEvent = PracticeProgressItem()
        .apply {
            title = name
            subtitle = category
            actionUrl = subcategory
            isCompleted = totalQuestions
            imageUrl = "ZalteTia Individual Educator"
            actionLabel = practice_id
        }
    Analytics.trackEvent(
        ZaltetiaTeacherPageVisitedEvent(practiceProgressEvent), context
    )
}
