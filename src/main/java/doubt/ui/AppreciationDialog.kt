/*
 * Shows a thank-you dialog after a doubt is solved, animates the user's answer and best-answer
 * counts, and sets up a "solve similar doubts" action. In onViewCreated the arguments from
 * newInstance are copied into fields, then three view models are observed. User stats drive the
 * count animations. Depending on fromGlobal, either the global filter list or the subject filter
 * list is loaded and scanned for the entry whose id equals filterId or subjectId. That matched
 * item is what the button acts on and what the dismiss analytics report, together with how long
 * the dialog stayed open.
 */
package doubt.ui

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import analytics.attributes.ContentTextState
import analytics.attributes.LinkCard
import app.doubt.filter.DoubtFilterEvent
import app.doubt.filter.GlobalFilterViewModel
import app.goalstate.AppPreferences
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ContentTextEvent
import com.dornerio.tbapp.analytics.analytics_events.LinkCardEvent
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.appreciation_layout.*
import doubt.subjectfilter.SubjectFilterEvent
import doubt.subjectfilter.SubjectFilterViewModel
import doubt.ui2.FeedbackEvent

/**
 * Dialog that thanks the user for solving a doubt, shows their answer stats
 * and offers to solve similar doubts.
 */
class AppreciationDialog : DialogFragment() {
    companion object {
        /**
         * Values go into the fragment's arguments Bundle so they survive recreation. readArguments
         * reads nullable strings back with toString(), so a null productId, subjectId or
         * selectedFilter arrives as the text "null".
         */
        fun newInstance(
            userName: String,
            filterId: String,
            fromGlobal: Boolean,
            selectedFilter: String?,
            productId: String?,
            subjectId: String?,
            fromDashboard: Boolean = false,
            fromSingleDoubt: Boolean = false,
            pageType: String = "",
        ): AppreciationDialog {
            val dialog = AppreciationDialog()
            val args = Bundle()
            args.putString("userName", userName)
            args.putString("filterId", filterId)
            args.putBoolean("fromGlobal", fromGlobal)
            args.putString("selectedFilter", selectedFilter)
            args.putString("productId", productId)
            args.putString("subjectId", subjectId)
            args.putBoolean("fromDashboard", fromDashboard)
            args.putBoolean("fromSingleDoubt", fromSingleDoubt)
            args.putString("pageType", pageType)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Set in onViewCreated and onDismiss; their difference gives the open time reported by
     * sendDismissAnalytics.
     */
    private var startTime: Long = 0L
    private var dismissTime: Long = 0L

    /**
     * Filled by readArguments. fromGlobal picks which list submitSolve loads, what the button
     * does, and which matched item goes into the dismiss analytics.
     */
    var fromGlobal = false
    var fromDashboard = false
    var fromSingleDoubt = false
    /**
     * Stays null until subject filter results contain an entry whose id equals subjectId;
     * notifyFilterChosen posts it even when null.
     */
    private var matchedFilter: SubjectFilter? = null
    /**
     * Stays null until global filter results contain an entry whose id equals filterId;
     * applyFilter only reloads chapters when it is set.
     */
    private var matchedDoubt: DoubtSubjectItem? = null

    /**
     * Each view model is scoped to this fragment, and its factory builds it with a new repository
     * instance.
     */
    private val userStatsViewModel by viewModels<UserStatsViewModel> {
        SimpleViewModelFactory(UserStatsViewModel::class) {
            UserStatsViewModel(StudentRepository())
        }
    }

    private val filterViewModel by viewModels<GlobalFilterViewModel> {
        SimpleViewModelFactory(GlobalFilterViewModel::class) {
            DoubtFilterRepo().let {
                GlobalFilterViewModel(it)
            }
        }
    }

    private val similarDoubtsViewModel by viewModels<SubjectFilterViewModel> {
        SimpleViewModelFactory(SubjectFilterViewModel::class) {
            SubjectFilterRepo().let {
                SubjectFilterViewModel(it)
            }
        }
    }

    /**
     * Empty until readArguments finds the matching key; missing keys keep these defaults.
     */
    var filterId: String = ""
    var selectedFilter: String = ""
    var productId: String = ""
    var subjectId: String = ""
    var pageType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.appreciation_layout, container, false)
    }


    /**
     * The dismiss time is taken before the analytics call so the reported duration includes the
     * whole time the dialog was open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissTime = System.currentTimeMillis()
        sendDismissAnalytics()
        super.onDismiss(dialog)
    }

    /**
     * The window is resized after super.onStart; the transparent background leaves only the
     * inflated layout's own drawing visible.
     */
    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * init must run before the loads because readArguments sets fromGlobal, productId and
     * selectedFilter, which submitSolve uses to choose and parameterise its request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()

        init()
        observeViewModels()
        loadUserStats()
        submitSolve()
    }

    /**
     * The animation starts before the arguments are read; the click listeners read the flags only
     * when clicked, so they see the values readArguments set.
     */
    private fun init() {
        setupAnimation()
        readArguments()
        initClickListeners()
    }

    private fun initClickListeners() {
        closeDialog.setOnClickListener {
            dialog?.dismiss()
        }

        // Posts the filter event for the current mode, then closes the dialog, which triggers the
        // dismiss analytics.
        solveSimilarDoubts.setOnClickListener {
            if (fromGlobal)
                applyFilter()
            else
                notifyFilterChosen()
            dialog?.dismiss()
        }
    }

    /**
     * Linear scan that stops at the first id equal to subjectId; if none matches, matchedFilter
     * keeps its earlier value.
     */
    private fun selectFilterById(filterList: ArrayList<SubjectFilter>) {
        for (f in filterList) {
            if (f.id == subjectId) {
                matchedFilter = f; break
            }
        }
    }

    /**
     * Reloads chapters for the matched doubt if there is one, reloads all subjects, then reads the
     * selected filter text as the label. Outside the dashboard the label is posted as an
     * applied-filter event. From the dashboard it instead sends analytics, finishes the host
     * activity when opened from a single doubt, and posts a request to open doubts.
     */
    private fun applyFilter() {
        matchedDoubt?.let {
            filterViewModel.reloadChapters(it)
        }

        filterViewModel.loadAllSubjects()

        val btnLabel = filterViewModel.getSelectedFilterText()

        if (!fromDashboard)
            EventBus.getDefault().post(DoubtFilterEvent("on_filter_applied", btnLabel))
        else {
            sendGlobalAnalytics()
            if (fromSingleDoubt) activity?.finish()
            EventBus.getDefault().post(FeedbackEvent("open_doubts"))
        }
    }

    /**
     * Subscribers receive the matched subject filter, or null when no entry matched subjectId or
     * the results have not arrived yet.
     */
    private fun notifyFilterChosen() {
        EventBus.getDefault().post(
            SubjectFilterEvent("apply_filter", matchedFilter)
        )
    }

    /**
     * Same first-match scan as selectFilterById, but compares each item's id with filterId.
     */
    private fun selectDoubtById(doubtList: ArrayList<DoubtSubjectItem>) {
        for (doubt in doubtList) {
            if (doubt.id == filterId) {
                matchedDoubt = doubt; break
            }
        }
    }

    private fun loadUserStats() {
        userStatsViewModel.loadUserStats()
    }

    /**
     * In global mode the "subject" list comes back through filterViewModel.itemsResult to
     * selectDoubtById; otherwise the subject filters for productId and selectedFilter come back
     * through similarDoubtsViewModel to selectFilterById.
     */
    private fun submitSolve() {
        if (fromGlobal)
            filterViewModel.loadSubjects("subject")
        else
            similarDoubtsViewModel.getSubjectFilter(productId, selectedFilter)
    }

    /**
     * The four asset names line up with indices 0 to 3, and the inclusive range (0..3) picks one
     * of them at random for each dialog.
     */
    private fun setupAnimation() {
        val list = ArrayList<String>()
        list.add("appreciation_first.json")
        list.add("appreciation_second.json")
        list.add("appreciation_third.json")
        list.add("appreciation_fourth.json")

        val random = (0..3).random()

        appreciationAnimation.setAnimation(list[random])
        appreciationAnimation.playAnimation()
    }

    /**
     * Each key is read only when present. The message uses the first word of each name: a stored
     * name "A B" and an argument "C D" give "Thank you, A for solving C's doubt".
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("userName")) {
                val displayName = it.getString("userName").toString()
                val name = AppPreferences.getName()
                thankYouMessage_tv.text =
                    "Thank you, ${name.split(" ")[0]} for solving ${displayName.split(" ")[0]}'s doubt"
            }

            if (it.containsKey("filterId")) {
                filterId = it.getString("filterId").toString()
            }

            if (it.containsKey("fromGlobal")) {
                fromGlobal = it.getBoolean("fromGlobal")
            }

            if (it.containsKey("selectedFilter")) {
                selectedFilter = it.getString("selectedFilter").toString()
            }

            if (it.containsKey("productId")) {
                productId = it.getString("productId").toString()
            }

            if (it.containsKey("subjectId")) {
                subjectId = it.getString("subjectId").toString()
            }

            if (it.containsKey("fromDashboard")) {
                fromDashboard = it.getBoolean("fromDashboard")
            }

            if (it.containsKey("fromSingleDoubt")) {
                fromSingleDoubt = it.getBoolean("fromSingleDoubt")
            }

            if (it.containsKey("pageType")) {
                pageType = it.getString("pageType").toString()
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so results stop arriving once the view is
     * destroyed.
     */
    private fun observeViewModels() {
        userStatsViewModel.resultLiveData.observe(viewLifecycleOwner) {
            onUserStatsResult(it)
        }

        filterViewModel.itemsResult.observe(viewLifecycleOwner) {
            onSimilarDoubtsResult(it)
        }

        similarDoubtsViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Success data is cast to a SubjectFilter list without checking, and a null list is
            // skipped; Loading and Error go to their handlers.
            when (val result = it as RequestResult<*>) {
                is RequestResult.Loading -> onSimilarPending()
                is RequestResult.Success -> {
                    (result.data as ArrayList<SubjectFilter>?)?.let { filters ->
                        selectFilterById(filters)
                    }
                }
                is RequestResult.Error -> onSimilarError(result)
            }
        }

    }

    private fun onSimilarLoading() {}

    private fun onSimilarFailure() {}

    private fun onSimilarError(requestResult: RequestResult.Error<*>) {}

    private fun onSimilarPending() {}

    private fun onUserStatsLoading() {}

    private fun onUserStatsFailure() {}

    /**
     * Routes results from the global filter list; only Success reaches showSimilarDoubts.
     */
    private fun onSimilarDoubtsResult(requestResult: RequestResult<Any?>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onSimilarLoading()
            }
            is RequestResult.Error -> {
                onSimilarFailure()
            }
            is RequestResult.Success -> {
                showSimilarDoubts(requestResult)
            }
        }
    }

    /**
     * Routes user stats results; only Success updates the counts.
     */
    private fun onUserStatsResult(requestResult: RequestResult<Any?>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onUserStatsLoading()
            }
            is RequestResult.Error -> {
                onUserStatsFailure()
            }
            is RequestResult.Success -> {
                showUserStats(requestResult)
            }
        }
    }

    /**
     * Casts the payload to UserStatsResponse and animates each count only when the response
     * carries it.
     */
    private fun showUserStats(requestResult: RequestResult.Success<Any?>) {
        val data = requestResult.data as UserStatsResponse
        data.data?.answerCount?.let {
            animateCount(doubtAnsweredValue_tv, it.toInt())
        }

        data.data?.bestAnswerCount?.let {
            animateCount(doubtBestAnswerValue_tv, it.toInt())
        }
    }

    /**
     * An empty list hides the similar-doubts button; data that is not an ArrayList changes
     * nothing.
     */
    private fun showSimilarDoubts(requestResult: RequestResult.Success<Any?>) {
        val doubts = requestResult.data
        if (doubts is ArrayList<*>) {
            if (doubts.size == 0) {
                solveSimilarDoubts.visibility = View.GONE
            } else {
                selectDoubtById(doubts as ArrayList<DoubtSubjectItem>)
            }
        }
    }

    /**
     * Counts up from 0 to count over 1000 ms, writing each intermediate value into the view; a
     * count of 0 just shows 0.
     */
    private fun animateCount(view: TextView, count: Int) {
        val animator = ValueAnimator.ofInt(0, count)
        animator.duration = 1000
        animator.addUpdateListener {
            view.text = it.animatedValue.toString()
        }
        animator.start()
    }

    /**
     * Duration uses integer division: a start of 10000 ms and a dismiss at 14500 ms report "4".
     * The url is filled only when a match was found for the current mode.
     */
    private fun sendDismissAnalytics() {
        val linkcardEvent = LinkCard()
        linkcardEvent.title = AppPreferences.getUserId()
        // Seconds the dialog stayed open
        linkcardEvent.icon = ((dismissTime - startTime) / 1000).toString()
        if (fromDashboard)
            linkcardEvent.description = "Dashboard"
        else
            linkcardEvent.description = pageType

        if (fromGlobal) {
            matchedDoubt?.let {
                linkcardEvent.url = it.title.toString()
            }
        } else {
            matchedFilter?.let {
                linkcardEvent.url = it.name
            }
        }

        Analytics.trackEvent(LinkCardEvent(linkcardEvent), context)
    }

    /**
     * The title is the number of doubt subjects in the local database, queried on the calling
     * thread, which here is the button click.
     */
    private fun sendGlobalAnalytics() {
        val contentText = ContentTextState()
        contentText.buttonLabel = AppPreferences.getUserId()
        contentText.subtitle = "Global"
        contentText.title =
            AppDatabase.getDatabase().classSummaryDao.getDoubtSubjects().size.toString()
        Analytics.trackEvent(
            ContentTextEvent(contentText),
            context
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
