/*
 * Shows an exam's updates and info for the target slug read from the fragment arguments. Content
 * starts a fetch through the activity-scoped UpdatesViewModel, and renderUpdates switches on its
 * RequestResult state. While loading it shows a placeholder, on success a lazy list of overview,
 * notification PDF, latest updates and child pages, and on error a snackbar with retry. On success
 * it also pushes the data into InfoViewModel and sets titleState, which feeds the top bar and
 * every analytics label, while taps open ExamChildPagesFragment over this one through
 * openChildPage and log through trackClick.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import app.accordion.showSnackBarHost
import app.accordion.showSnackBarScaffold
import app.exam.overview.ExamOverViewItemData as ExamOverviewItemData
import app.exam.overview.ExamOverviewSection
import app.exam.overview.ExamOverviewView
import app.exam.overview.ExamSectionClickListener
import app.exam.overview.ChildPageCard
import com.dornerio.tbapp.exam_pages.fragments.ChildPageListItem
import app.exam.overview.PdfDownloadCard
import app.exam.overview.SpacedList
import app.exam.overview.ChildPagesHeader
import app.exam.viewmodels.InfoViewModel
import app.exam.viewmodels.UpdatesViewModel
import app.theme.ComposeFragment
import app.ui.buttons.AppTopBar
import app.ui.buttons.TextWithBadge
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.examPages.info.Target
import com.dornerio.tbapp.models.examPages.info.TargetInfo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo as UpdatesRepository

class ExamInfoAndUpdatesFragment : ComposeFragment() {
    /**
     * Holds the state whose view the title section renders; it is null until renderExamInfo first
     * runs, and the AndroidView factory later points it at the populated view.
     */
    private var examInfoViewState: MutableState<ExamOverviewView>? = null

    /**
     * Set in onSetupContent; while it is null, fetchUpdates does nothing and every click handler
     * skips both navigation and tracking.
     */
    var targetSlug: String? = null
        private set

    /**
     * Scoped to the activity, so this fragment shares one instance with the activity's other
     * fragments and keeps its loaded state if the fragment is recreated; the factory builds it
     * with a new repository.
     */
    val updatesViewModel: UpdatesViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        },
        factoryProducer = { SimpleViewModelFactory(UpdatesViewModel::class) { UpdatesViewModel(UpdatesRepository()) } }
    )

    /**
     * Also activity-scoped but uses the default factory; renderUpdates feeds it the loaded data
     * and renderImportantLinks observes its importantLinks flow.
     */
    val infoViewModel: InfoViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        }
    )

    /**
     * Starts empty, so the top bar reads " Updates & Info" and analytics labels end in "~ " until
     * a successful load writes the exam title.
     */
    var titleState: MutableState<String> = mutableStateOf("")
        private set

    @Composable
    private fun renderExamInfo(info: TargetInfo, target: Target, examTitle: String, slug: String) {
        val context = LocalContext.current
        // The remembered state first holds a blank view built from the composition context, so
        // ExamOverviewSection renders that until the post below swaps in the populated one.
        examInfoViewState = remember { mutableStateOf(ExamOverviewView(context)) }

        // Title
        ExamOverviewSection(view = examInfoViewState!!.value, slug = slug, title = examTitle)

        // Section View
        Spacer(modifier = Modifier.heightIn(min = 14.dp))
        // Only a factory is given, so the data and click listener come from the arguments of the
        // composition that first creates this view.
        AndroidView(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 16.dp),
            factory = { ctx ->
                ExamOverviewView(ctx).apply {
                    data.value = ExamOverviewItemData(info, target)
                    sectionClickListener = object : ExamSectionClickListener {
                        // The url is passed on as the child slug; a null or empty url, or a null
                        // targetSlug, makes the tap do nothing.
                        override fun onSectionClick(url: String?, section: String) {
                            url?.let {
                                if (it.isNotEmpty()) {
                                    targetSlug?.let { slug ->
                                        openChildPage(slug, url, examTitle)
                                        trackClick(category =
                                        "Exam Overview", section)
                                    }
                                }
                            }
                        }
                    }
                    // Posting defers the swap until the view is attached, so the title section
                    // above recomposes with the view holding the data; it relies on
                    // examInfoViewState having been assigned earlier in renderExamInfo.
                    post {
                        examInfoViewState!!.value = this
                    }
                }
            }
        )
    }

    @Composable
    private fun renderError(error: Throwable, scaffoldState: ScaffoldState) {
        val context = LocalContext.current
        // The message comes from NetworkUtils mapping the throwable with the current context, and
        // the snackbar offers a "Retry" action.
        val message = NetworkUtils.getErrorMessage(context, error)
        showSnackBarScaffold(message, "Retry", scaffoldState)
    }

    @Composable
    private fun renderUpdates(scaffoldState: ScaffoldState) {
        // collectAsState subscribes this composable to the view model's flow, so each new
        // RequestResult recomposes it and re-runs this when.
        when (val resultOfUpdate = updatesViewModel.updatesState.collectAsState().value) {
            is RequestResult.Loading -> SpacedList()
            is RequestResult.Success -> {
                val examUpdateAndInfoData = resultOfUpdate.data
                val examTitle = examUpdateAndInfoData.target.properties.title
                // These writes run during composition on every recomposition of the Success
                // branch; writing an equal title leaves the state unchanged, so it does not
                // trigger a further recomposition by itself.
                titleState.value = examTitle
                infoViewModel.setInfo(examUpdateAndInfoData)
                renderImportantLinks()
                LazyColumn(
                    contentPadding = PaddingValues(
                        vertical = 26.dp
                    ),
                    content = {
                        if (!isInfoIncomplete(examUpdateAndInfoData.targetInfo)) {
                            item {
                                renderExamInfo(
                                    examUpdateAndInfoData.targetInfo,
                                    examUpdateAndInfoData.target,
                                    examTitle,
                                    examUpdateAndInfoData.target.slug
                                )
                            }
                        }

                        examUpdateAndInfoData.targetInfo.notificationPdf?.let {
                            item {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(16.dp)
                                )
                                PdfDownloadCard(
                                    title = "Official Notification for $examTitle has been released",
                                    description = examTitle,
                                    notificationPdf = it,
                                ) {
                                    // Unlike the other cards, this one logs with the exam title as
                                    // the category.
                                    trackClick(category = examTitle, clickText = "Download Notification")
                                }
                            }
                        }

                        examUpdateAndInfoData.latestExamUpdates?.let { list ->
                            item {
                                Spacer(modifier = Modifier.fillMaxWidth().height(48.dp))
                                TextWithBadge("Latest Exam Updates", list.size.toString(), modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                                Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
                                LazyRow(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 12.dp)) {
                                    // Each card opens the child page at page.url, so the url
                                    // doubles as the child slug handed to ExamChildPagesFragment.
                                    items(list.size) { index ->
                                        val page = list[index]

                                        ChildPageCard(page = page) {
                                            targetSlug?.let { examId ->
                                                openChildPage(examId, page.url, examTitle)
                                                trackClick(category = "Latest Exam Updates", clickText = page.url)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        examUpdateAndInfoData.childPages?.let { list ->
                            if (list.isNotEmpty()) {
                                // The header appears only when the list has entries; each entry
                                // below is followed by a divider, the last one included.
                                item { ChildPagesHeader() }

                                items(list.size) { index ->
                                    val page = list[index]
                                    ChildPageListItem(page) { childPage ->
                                        targetSlug?.let { slug ->
                                            openChildPage(slug, childPage.slug, examTitle)
                                            trackClick(category = "Important Links", clickText = childPage.slug)
                                        }
                                    }
                                    Divider(
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp),
                                        thickness = 0.5.dp
                                    )
                                }
                            }
                        }
                    }
                )
            }

            is RequestResult.Error -> {
                // The placeholder stays visible under the snackbar, whose action triggers
                // retryFetch through the host set up in Content.
                SpacedList()
                renderError(resultOfUpdate.throwable, scaffoldState)
            }

            else -> {
            }
        }
    }

    private fun fetchUpdates() {
        // Without a slug nothing is requested, and the screen stays in whatever state the shared
        // view model already holds.
        targetSlug?.let { updatesViewModel.fetch(it) }
    }

    /**
     * Repeats the same fetch without resetting any state first.
     */
    private fun retryFetch() {
        fetchUpdates()
    }

    companion object {
        /**
         * Stores the id under "target_slug", the key onSetupContent reads back.
         */
        fun newInstance(targetId: String): ExamInfoAndUpdatesFragment {
            val bundle = Bundle()
            bundle.putString("target_slug", targetId)
            val fragment = ExamInfoAndUpdatesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // True when the target info lacks the data needed to show the overview section
    @Suppress("COMPLEXITY_METHOD")
    private fun isInfoIncomplete(info: TargetInfo): Boolean {
        // Null when stages is null, which the final check in the inner branch depends on.
        val stagesWithoutDate = info.stages?.filter { it.dateToShow == null }
        // Example: both dates null gives true even when vacancies, salary and qualification are
        // all present.
        if (info.lastDateToApply == null && info.registrationStart == null) {
            return true
        }
        // Example: lastDateToApply fails isValidDate, registrationStart is null and stages holds
        // one entry without dateToShow, so the result is true. If stages is instead null,
        // vacancies 0, and salary and qualification null, the result is also true, but a set
        // salary makes it false. If either date is valid, the code skips straight to false.
        if (!AppUtils.isValidDate(info.lastDateToApply) && !AppUtils.isValidDate(info.registrationStart)) {
            // When neither date parses, any stage lacking a date marks the info incomplete.
            if (!stagesWithoutDate.isNullOrEmpty()) {
                return true
            } else {
                // This branch also runs when every stage has a date, so the size check holds only
                // when stages is null. With no dates, no stages, zero or missing vacancies and no salary or
                // qualification, nothing is left to show.
                if (info.stages?.size == null && (info.noOfVacancies == null || info.noOfVacancies == 0) &&
                    info.salary == null && info.qualification == null
                ) {
                    return true
                }
            }
        }
        return false
    }

    @Composable
    override fun Content() {
        // Called in the composable body, so it runs on every recomposition of Content, not just
        // the first display; what repeated calls do is up to UpdatesViewModel.fetch.
        fetchUpdates()
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            topBar = {
                AppTopBar(
                    title = "${titleState.value} Updates & Info",
                    onBackClick = {
                        requireActivity().finish()
                    }
                )
            },
            scaffoldState = scaffoldState,
            snackbarHost = { scaffoldState.snackbarHostState },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    renderUpdates(scaffoldState)
                    // The host is drawn over the list at the bottom of the Box, and its action
                    // calls retryFetch.
                    scaffoldState.snackbarHostState.showSnackBarHost(Modifier.align(Alignment.BottomCenter)) { retryFetch() }
                }
            }
        )
    }

    override fun onSetupContent() {
        // The key must match the one newInstance writes, or targetSlug stays null.
        targetSlug = arguments?.getString("target_slug")
    }

    @Composable
    fun renderImportantLinks() {
        // This opens a child page and logs a click once for each new importantLinks item with a
        // slug, not on every recomposition while that value stays set.
        infoViewModel.importantLinks.collectAsState().value?.let {
            LaunchedEffect(it) {
                targetSlug?.let { slug ->
                    it.slug?.let { it1 ->
                        openChildPage(targetId = slug, childSlug = it1, examTitle = titleState.value)
                        trackClick(category = "Important Links", clickText = it1)
                    }
                }
            }
        }
    }

    fun openChildPage(targetId: String, childSlug: String, examTitle: String) {
        // Arguments go in the order child slug, target id, exam title.
        val fragment = ExamChildPagesFragment.newInstance(childSlug, targetId, examTitle)

        // Using add rather than replace keeps this fragment beneath the child page, and the back
        // stack entry lets system back pop the child; the top bar's back action finishes the
        // activity instead.
        parentFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, "ExamChildPagesFragment")
            .addToBackStack("ExamChildPagesFragment")
            .commit()
    }

    fun trackClick(category: String, clickText: String) {
        // The label uses titleState, so clicks before a successful load are logged without an exam
        // title.
        val item = "Specific Exam Screen ~ ${titleState.value}"
        val attributes = ExamScreenEventAttributes(item, clickText, category, "specific_exam_screen_explored")
        val trackingEvent = ExamScreenEvent(attributes)
        // The event is passed the fragment's current activity, which is null if the fragment is
        // detached.
        Analytics.trackEvent(trackingEvent, activity)
    }
}
