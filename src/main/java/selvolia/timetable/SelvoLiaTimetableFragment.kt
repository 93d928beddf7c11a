/*
 * Shows a course's classes, tests and lessons on a scrollable week calendar, opens a detail panel
 * for a tapped event, and then starts the matching screen or an instalment-payment prompt. When
 * the view is created it asks the fragment-scoped SelvoLiaTimetableViewModel for the class start
 * and end dates. onDateRangeChanged parses those dates, picks the range of modules to load and
 * records classExpiredOrFuture and isOngoing. Module results arrive as Loading, Success or Error,
 * and the first Success builds the week adapter, picks the scroll position and bounds the calendar
 * to the class dates. Later visible-range changes come back through onVisibleDateRangeChanged to
 * request more modules, while two activity-scoped view models decide whether a tap opens the EMI
 * access sheet instead of the content.
 */
package selvolia.timetable

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.alamkanak.weekview.WeekView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R as UiR
import app.goalstate.AppPreferences
import analytics.attributes.VideoInfo2
import app.download4.CourseItemFormatter
import app.image.AnimationUtils2
import app.image.setDebouncedClick
import app.lesson.navigation.SelvoLiaViewModel
import app.viewmodel2.SimpleViewModelFactory
import emi.EmiAccessBottomSheet
import messages.EventObserver
import solvavio.EmiAccessViewModel
import solvavio.setSelvoLiaLiveData
import java.util.Calendar
import java.util.Date

class SelvoLiaTimetableFragment : BaseFragment() {

    /**
     * Fragment-scoped, so it survives configuration changes. The factory lambda runs only when no
     * instance exists yet and passes this fragment's resources to the view model.
     */
    private val timetableViewModel: SelvoLiaTimetableViewModel by viewModels {
        SimpleViewModelFactory(SelvoLiaTimetableViewModel::class) {
            SelvoLiaTimetableViewModel(resources)
        }
    }

    /**
     * Built from the last event passed to showTimetableEvent. The go-to-class and arrow listeners
     * read it at tap time, so they act on the event whose details are currently shown.
     */
    private var moduleBundle: SelvoLiaModuleBundle? = null

    private lateinit var adapter: TimetableEventWeekAdapter

    /**
     * Holds the first day the week view reported as visible. It starts as the construction time
     * and is replaced at the end of each onVisibleDateRangeChanged call, which compares the new
     * value with it to tell a backward move from a forward one.
     */
    private var firstVisibleDate: Date = Date()
    /**
     * Set by onDateRangeChanged: true when modules were loaded from the class's own start and end
     * dates, false when they were loaded starting from today. It hides the go-to-today button and
     * switches the paging logic in onVisibleDateRangeChanged.
     */
    private var classExpiredOrFuture = false
    /**
     * Only the last branch of onDateRangeChanged sets this to true, and no shown code sets it back
     * to false, so later calls keep passing true to setupModulesFromDate.
     */
    private var isOngoing = false

    /**
     * Cleared only when errorMessageLiveData emits. While it is true, handleSuccess applies the
     * initial scroll and date bounds, and onVisibleDateRangeChanged reloads only when a class edge
     * lies outside the loaded range.
     */
    private var isFirstLoad = true
    /**
     * Reset in onViewCreated because the fragment instance can outlive its view, and a newly
     * inflated WeekView needs its adapter and date formatter set again.
     */
    private var isWeekViewSetUp = false
    /**
     * Keeps the layout's own live-now text so the live branch of showTimetableEvent can restore it
     * after the starting-soon branch has replaced it.
     */
    private var liveNowText: CharSequence? = null

    private lateinit var emiAccessViewModel: EmiAccessViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    /**
     * Parsed from the server strings in onDateRangeChanged. Both are null until the first
     * class-dates result, and both are read for scrolling, calendar bounds and paging checks.
     */
    private var classStartDate: Date? = null
    private var classEndDate: Date? = null

    /**
     * Set by onModuleClicked just before a screen is launched, then written into the analytics
     * payload. It keeps its previous value when the tap opens the EMI sheet or carries an unknown
     * tag.
     */
    private var lastClickedType = ""
    /**
     * Both default to an empty string when the arguments lack the keys that newInstance writes.
     */
    private var courseId: String = ""
    private var courseName: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is ignored. The view is always the inflated timetable
        // layout, created without being attached to the container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_purchased_course_timetable_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isWeekViewSetUp = false
        // Captured before any branch of showTimetableEvent can overwrite the text.
        liveNowText = view.findViewById<TextView>(R.id.live_now).text
        // init must run before the load, because it reads the course id that fetchClassDates needs
        // and registers the observers that receive the results.
        init()
        loadModuleData()
    }

    private fun init() {
        // Order matters here. initViewModel assigns the lateinit emiAccessViewModel that
        // observeViewModel reads, so swapping them throws UninitializedPropertyAccessException.
        // readArguments runs first so courseId is set before any request.
        readArguments()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        setupGoToToday()
    }

    /**
     * Both empty-state containers hold a view with the same retry id, so each lookup is scoped to
     * its own container before the listener is attached. Either button ends in the same retry.
     */
    private fun initNetworkContainer() {

        //No network container
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onNetworkRetryClick(it) }

        // Error container
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onErrorRetryClick(it) }
    }

    /**
     * When a network error happens, the UI uses this method to ask for a retry to the API call.
     */
    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    /**
     * When a server error happens, the UI uses this method to ask for a retry to the API call.
     */
    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun retry() {
        // Restarts from the class dates rather than reloading modules, so the whole chain through
        // onDateRangeChanged runs again and recomputes the loaded range.
        timetableViewModel.fetchClassDates(courseId)
    }

    /**
     * Evaluates to null when the fragment has no arguments; the caller ignores the value.
     */
    private fun readArguments() = arguments?.let { args ->

        args.getString("course_id")?.let { courseId = it }
        args.getString("course_name")?.let { courseName = it }
    }

    private fun setupGoToToday() {
        // Debounced so rapid taps do not queue several scrolls. The button's visibility is
        // recomputed in onVisibleDateRangeChanged and updateGoToTodayButton, not here.
        requireView().findViewById<MaterialButton>(R.id.go_to_today_mb).setDebouncedClick {
            view?.findViewById<WeekView>(R.id.week_view)?.scrollToDate(Calendar.getInstance())
        }
    }

    private fun loadModuleData() {
        // Same request as retry, so a first load and a retry follow the same path.
        timetableViewModel.fetchClassDates(courseId)
    }

    private fun observeViewModel() {
        // Three streams drive the screen: module results feed handleResult, the class date pair
        // starts the range decision, and any error message reloads from today. The EMI course
        // result is wrapped in EventObserver and passed to the payment flow.
        timetableViewModel.modulesResultLiveData.observe(viewLifecycleOwner) { onResultObserved(it) }
        timetableViewModel.classDatesLiveData.observe(viewLifecycleOwner) { onDateRangeChanged(it) }
        timetableViewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            onRefreshRequested(it)
        }
        emiAccessViewModel.courseResult.observe(
                viewLifecycleOwner, EventObserver { result ->
            handlePaymentResult(result)
        })
    }

    private fun onResultObserved(result: RequestResult<*>) {
        handleResult(result)
    }

    /**
     * Decides where modules load from. If compareDates(end, now) returns -1, modules come from the
     * class dates and the flag becomes true. Otherwise, if compareDates(start, now) is not 1, they
     * load from today and the flag becomes false. In the remaining case isOngoing is set to true,
     * modules again come from the class dates, and the flag becomes true.
     */
    private fun onDateRangeChanged(value: Pair<String, String>) {
        // The parsed dates are nullable. The nested lets below skip the load when either date is
        // null, but the branch still sets classExpiredOrFuture.
        classStartDate = AppUtils.parseServerTime(value.first)
        classEndDate = AppUtils.parseServerTime(value.second)
        Log.i("Class Starting Date",classStartDate.toString())
        Log.i("Class Ending Date",classEndDate.toString())
        classExpiredOrFuture = when {
            classEndDate.let {
                AppUtils.compareDates(
                    it,
                    Date()
                )
            } == -1 -> {
                // Passes the current isOngoing, which is false unless an earlier call already
                // reached the last branch.
                classStartDate?.let { classStartDate ->
                    classEndDate?.let { classEndDate ->
                        timetableViewModel.setupModulesFromDate(
                            courseId,
                            courseName,
                            classStartDate,
                            classEndDate,
                            isOngoing
                        )
                    }
                }
                true
            }

            AppUtils.compareDates(classStartDate, Date()) != 1 -> {
                timetableViewModel.setupModulesFromToday(courseId, courseName, false)
                false
            }

            else -> {
                // Parses the same strings again, giving the values already stored above.
                classStartDate = AppUtils.parseServerTime(value.first)
                classEndDate = AppUtils.parseServerTime(value.second)
                isOngoing = true
                classStartDate?.let { classStartDate ->
                    classEndDate?.let { classEndDate ->
                        timetableViewModel.setupModulesFromDate(
                            courseId,
                            courseName,
                            classStartDate,
                            classEndDate,
                            isOngoing
                        )
                    }
                }
                true
            }
        }

    }

    /**
     * The message text is not used. Any emission reloads modules from today and ends first-load
     * handling, so in today mode every later visible-range change requests modules.
     */
    private fun onRefreshRequested(value: String) {
        timetableViewModel.setupModulesFromToday(courseId, courseName, false)
        isFirstLoad = false
    }

    /**
     * Fills the bottom detail panel for one event and wires its buttons. Badges follow a fixed
     * order: a rescheduled class first, then will-be-live, was-live, starting-soon, and otherwise
     * the live-now card. Tests skip that chain and show duration, question count and marks
     * instead.
     */
    fun showTimetableEvent(value: TimetableEvent) {
        // The go-to-today button stays hidden while the panel is open; closing the panel with the
        // cross re-evaluates it.
        requireView().findViewById<MaterialButton>(R.id.go_to_today_mb).visibility = GONE
        applyModuleBackground()
        requireView().findViewById<View>(R.id.module_details).setOnClickListener {
            onModuleDetailsClick(it)
        }
        // A fresh bundle is made per event. Section fields are not set here, so onModuleClicked
        // uses the bundle's defaults, or empty strings where they are null.
        moduleBundle = SelvoLiaModuleBundle()
        moduleBundle?.moduleName = value.moduleName
        moduleBundle?.moduleId = value.moduleId
        moduleBundle?.courseName = courseName
        moduleBundle?.courseId = courseId
        moduleBundle?.clickTag = value.clickTag
        requireView().findViewById<View>(R.id.module_details).visibility = VISIBLE
        requireView().findViewById<View>(R.id.module_details_shadow).visibility = VISIBLE
        requireView().findViewById<MaterialCardView>(R.id.live_now_card).visibility = GONE
        // A rescheduled event shows its new name as the title and, further down, its original
        // module name in red in the time row.
        if (value.isClassRescheduled) {
            requireView().findViewById<TextView>(R.id.module_name)
                .setText(value.rescheduledClassName)
        } else {
            requireView().findViewById<TextView>(R.id.module_name)
                .setText(value.moduleName)
        }
        // Each "|" in the formatted start time becomes the word "at" with no spaces added, so "X |
        // Y" reads "X at Y". The theme text colour is applied only on this path.
        if (!value.isClassRescheduled) {
            value.startTime?.let { startTime ->
                requireView().findViewById<TextView>(R.id.module_time_tv)
                    .setText(CourseItemFormatter.formatStartTime(startTime).replace("|", "at"))
                applyModuleTextColor()
            }
        }
        // The listener is re-set on each call, so only one is active. After hiding the panel,
        // updateGoToTodayButton decides visibility from the stored first visible date.
        requireView().findViewById<ImageView>(R.id.cross_iv).setDebouncedClick {
            requireView().findViewById<View>(R.id.module_details).visibility = GONE
            requireView().findViewById<View>(R.id.module_details_shadow).visibility = GONE
            updateGoToTodayButton()
        }
        // Every badge, time-row and test-stat change below runs only when the event has a non-null
        // type.
        value.type?.let { type ->
            if (value.clickTag == CourseItemFormatter.testTag()) {
                requireView().findViewById<TextView>(R.id.live_cta).visibility = GONE
                requireView().findViewById<TextView>(R.id.live_cta).textSize = 12.0f
                requireView().findViewById<TextView>(R.id.live_cta)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), ResR.color.transparent))
                requireView().findViewById<TextView>(R.id.module_time_tv)
                    .setText(value.duration)
                requireView().findViewById<TextView>(R.id.questions_count_tv)
                    .setText(value.questionCount)
                requireView().findViewById<TextView>(R.id.marks_tv)
                    .setText(value.totalMarks)
                requireView().findViewById<TextView>(R.id.questions_count_tv).visibility =
                    VISIBLE
                requireView().findViewById<TextView>(R.id.marks_tv).visibility = VISIBLE
                requireView().findViewById<ImageView>(R.id.questions_count_iv).visibility =
                    VISIBLE
                requireView().findViewById<ImageView>(R.id.marks_iv).visibility = VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.live_cta).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.questions_count_tv).visibility = GONE
                requireView().findViewById<TextView>(R.id.marks_tv).visibility = GONE
                requireView().findViewById<ImageView>(R.id.questions_count_iv).visibility = GONE
                requireView().findViewById<ImageView>(R.id.marks_iv).visibility = GONE
                // Each branch sets both live_cta and live_now_card itself, so the badge state does
                // not depend on what an earlier event displayed.
                if (value.isClassRescheduled) {
                    requireView().findViewById<TextView>(R.id.module_time_tv)
                        .setText(value.moduleName)
                    requireView().findViewById<TextView>(R.id.module_time_tv).setTextColor(
                        ContextCompat.getColor(requireContext(), ResR.color.red)
                    )
                    requireView().findViewById<TextView>(R.id.live_cta).setText(value.type)
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setTextColor(ContextCompat.getColor(requireContext(), ResR.color.gray_600))
                    requireView().findViewById<MaterialCardView>(R.id.live_now_card).visibility =
                        GONE
                    requireView().findViewById<TextView>(R.id.live_cta).visibility = VISIBLE
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setBackground(
                            ContextCompat.getDrawable(
                                requireContext(),
                                ResR.drawable.bg_grey_border_tag
                            )
                        )
                } else if (value.willBeLive) {
                    requireView().findViewById<TextView>(R.id.live_cta).setText(type)
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setBackgroundColor(ContextCompat.getColor(requireContext(), ResR.color.red))
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setTextColor(ContextCompat.getColor(requireContext(), ResR.color.white))
                    requireView().findViewById<MaterialCardView>(R.id.live_now_card).visibility =
                        GONE
                    requireView().findViewById<TextView>(R.id.live_cta).visibility = VISIBLE
                } else if (value.wasLive) {
                    // startTime is force-unwrapped here, so an event marked wasLive must carry a
                    // start time or this throws NullPointerException.
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setText("Was live at ${DateFormatting.formatTime12Hour(value.startTime!!)}")
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setTextColor(ContextCompat.getColor(requireContext(), ResR.color.gray_600))
                    requireView().findViewById<MaterialCardView>(R.id.live_now_card).visibility =
                        GONE
                    requireView().findViewById<TextView>(R.id.live_cta).visibility = VISIBLE
                    requireView().findViewById<TextView>(R.id.live_cta)
                        .setBackground(
                            ContextCompat.getDrawable(
                                requireContext(),
                                ResR.drawable.bg_grey_border_tag
                            )
                        )
                } else if (value.startingSoon) {
                    // The starting-soon text overwrites live_now, which is why the final branch
                    // restores the saved liveNowText.
                    requireView().findViewById<MaterialCardView>(R.id.live_now_card).visibility =
                        VISIBLE
                    requireView().findViewById<LottieAnimationView>(R.id.red_dot_lottie_anim).visibility =
                        GONE
                    requireView().findViewById<TextView>(R.id.live_now)
                        .setText(getString(R.string.starting_soon_title))
                    requireView().findViewById<TextView>(R.id.live_cta).visibility = INVISIBLE
                } else {
                    requireView().findViewById<MaterialCardView>(R.id.live_now_card).visibility =
                        VISIBLE
                    requireView().findViewById<LottieAnimationView>(R.id.red_dot_lottie_anim).visibility =
                        VISIBLE
                    requireView().findViewById<TextView>(R.id.live_now).setText(liveNowText)
                    requireView().findViewById<TextView>(R.id.live_cta).visibility = INVISIBLE
                }
            }
        }
        // The label follows the click tag: lesson, test, and anything else is treated as a class.
        if (value.clickTag == CourseItemFormatter.lessonTag()) {
            requireView().findViewById<TextView>(R.id.go_to_class_tv).setText("Go to Lesson")
        } else if (value.clickTag == CourseItemFormatter.testTag()) {
            requireView().findViewById<TextView>(R.id.go_to_class_tv).setText("Go to Test")
        } else {
            requireView().findViewById<TextView>(R.id.go_to_class_tv).setText("Go to Class")
        }
        // Hiding both the label and the arrow removes both tap targets, since each carries the
        // same click handler.
        if (!value.showGoToModuleCta) {
            requireView().findViewById<TextView>(R.id.go_to_class_tv).visibility = GONE
            requireView().findViewById<ImageView>(R.id.next_class_arrow).visibility = GONE
        } else {
            requireView().findViewById<TextView>(R.id.go_to_class_tv).visibility = VISIBLE
            requireView().findViewById<ImageView>(R.id.next_class_arrow).visibility = VISIBLE
        }
        // The !! holds because moduleBundle is assigned earlier in this method, before any tap can
        // happen.
        requireView().findViewById<TextView>(R.id.go_to_class_tv).setDebouncedClick {
            onModuleClicked(moduleBundle!!)
        }
        requireView().findViewById<ImageView>(R.id.next_class_arrow).setDebouncedClick {
            onModuleClicked(moduleBundle!!)
        }
        // The instructor views are made visible and filled only when the event carries a name;
        // nothing in this method hides them.
        value.instructorName?.let { instructorName ->
            requireView().findViewById<TextView>(R.id.instructor_tv)
                .setText("By ${instructorName}")
            requireView().findViewById<ImageView>(R.id.instructor_iv).visibility =
                VISIBLE
            requireView().findViewById<TextView>(R.id.instructor_tv).visibility =
                VISIBLE
        }
    }

    /**
     * Only the three RequestResult kinds checked here are handled; any other subtype does nothing.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> handleLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun handlePaymentResult(result: RequestResult<*>) {
        onStartInstalmentPaymentOfCourse(result)
    }

    private fun handleLoading() {
        showLoading()
    }

    /**
     * Only Success has an effect; the Loading and Error handlers are empty.
     */
    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            onStartInstalmentPaymentOfCourseLoading()
        } else if (result is RequestResult.Success<*>) {
            onStartInstalmentPaymentOfCourseSuccess(result)
        } else
            if (result is RequestResult.Error<*>) {
                onStartInstalmentPaymentOfCourseError()
            }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    /**
     * Tags the response with its product id and a fixed item type before payment starts. The host
     * activity must be a BasePaymentActivity, or the cast throws ClassCastException. Data that is
     * not a CourseResponse is ignored.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(result: RequestResult.Success<*>) {
        val value = result.data
        if (value is CourseResponse) {
            value.let {
                it.itemId = it.data.product.id
                it.itemType = "selectCourse"
                (activity as BasePaymentActivity).startPayment(value)
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    /**
     * Connectivity is checked when the error arrives, not taken from the throwable. With a network
     * the server-error container shows; without one the no-network container shows.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The adapter and the week view setup run once per fragment view. Later successes only
        // pass new data to the existing adapter, so the scroll position and the min and max dates
        // are not applied again.
        if (!isWeekViewSetUp) {
            isWeekViewSetUp = true
            adapter = TimetableEventWeekAdapter(this@SelvoLiaTimetableFragment)
            val weekView = requireView().findViewById<WeekView>(R.id.week_view)
            weekView.setAdapter(adapter)
            weekView.setDateFormatter { date ->
                AppUtils.formatLocalDate(date.time, "EEE, ") + AppUtils.formatLocalDate(
                    date.time,
                    "dd MMM"
                )
            }
            // The initial scroll and bounds read classExpiredOrFuture, isOngoing and the class
            // dates that onDateRangeChanged fills in. They are applied only if no error message
            // has arrived yet.
            if (isFirstLoad) {
                Log.i("ClassExpiredOrInFuture", classExpiredOrFuture.toString())
                // When ongoing, the view scrolls to the class start; otherwise it scrolls to the
                // class end minus 86400000 × 3 = 259,200,000 ms, a product that fits in an Int. In
                // today mode it scrolls to the current date.
                if (classExpiredOrFuture) {
                    if (isOngoing) {
                        classStartDate?.let { classStartDate ->
                            weekView.scrollToDate(
                                DateFormatting.getCalendar(
                                    classStartDate
                                )
                            )
                        }
                    } else {
                        // Scroll to three days before the class end date
                        classEndDate?.let { classEndDate ->
                            weekView.scrollToDate(
                                DateFormatting.getCalendar(
                                    Date(
                                        classEndDate.time - (86400000 * 3)
                                    )
                                )
                            )
                        }
                    }
                } else {
                    weekView.scrollToDate(Calendar.getInstance())
                }
                // Bounds the calendar from the class start day to one day past the class end day.
                // Both calendars keep the current time of day.
                weekView.setMaxDate(getMaxDate())
                weekView.setMinDate(getMinDate())
                weekView.k(Calendar.getInstance())
            }
        }
        // The data is cast unchecked to a list of events. Every success replaces the adapter's
        // list, and the overlays are hidden only after that.
        adapter.submitList(result.data as List<TimetableEvent>)
        hideLoading()
    }

    private fun hideLoading() {
        // Hides every overlay so the week view shows through.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showLoading() {
        // Shows the spinner and hides both error states, so a retry clears a previous error view.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Chooses between the EMI access sheet and the content screen, then logs analytics either way.
     * Example: with instalment details present, isScheduleCtaPending true and initialized false,
     * the sheet opens and nothing launches. Once initialized is true, the next tap launches
     * content and clears the flag, so a later tap can show the sheet again.
     */
    private fun onModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId ?: ""
        val sectionName = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        if (selvoLiaViewModel.hasInstalmentDetails() &&
            (selvoLiaViewModel.isScheduleCtaPending || selvoLiaViewModel.isExpiredCourseShown) &&
            !emiAccessViewModel.initialized
        ) {
            val args = Bundle()
            args.putParcelable(
                "installmentDetails",
                selvoLiaViewModel.instalmentDetails
            )
            args.putBoolean("isPremiumCourse", true)
            // The tapped module's bundle is handed to the activity-scoped EMI view model before
            // the sheet opens.
            emiAccessViewModel.setSelvoLiaLiveData(bundle)
            EmiAccessBottomSheet.newInstance(args)
                .show(childFragmentManager, "AccessEMI")
        } else {
            emiAccessViewModel.initialized = false
            val itemTag = bundle.clickTag
            // The three video tags open CourseVideoActivity with identical arguments and differ
            // only in the recorded lastClickedType. The course and module ids are force-unwrapped
            // and must be present.
            if (itemTag == CourseItemFormatter.selectLiveClassTag()) {
                lastClickedType = "selectLiveClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    false,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    sectionName
                )
            } else if (itemTag == CourseItemFormatter.liveClassTag()) {
                lastClickedType = "liveClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    false,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    sectionName
                )
            } else if (itemTag == CourseItemFormatter.doubtClassTag()) {
                lastClickedType = "doubtClass"
                CourseVideoActivity.launch(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    false,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    sectionName
                )
            } else if (itemTag == CourseItemFormatter.testTag()) {
                lastClickedType = "test"
                // The test screen gets the module id as the test id, and this fragment's courseId
                // rather than the bundle's for both the exam and course keys.
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", moduleId)
                intent.putExtra("test_activity_exam", courseId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", courseName)
                intent.putExtra("course_id", courseId)
                intent.putExtra("should_show_next_activity", false)
                intent.putExtra("section_id", sectionId)
                intent.putExtra("section_name", sectionName)
                intent.putExtra("is_from_premium_course", true)
                intent.putExtra("is_demo", false)
                context?.startActivity(intent)
            } else if (itemTag == CourseItemFormatter.lessonTag()) {
                lastClickedType = "lesson"
                // An unknown tag launches nothing and leaves lastClickedType unchanged, but the
                // analytics event below still fires.
                LessonsExploreActivity.launch(requireContext(), courseId, bundle.moduleId)
            }
        }
        // A null module name or id becomes the text "null" through the string templates.
        Analytics.trackEvent(
            SelectScreenClickEvent(buildAnalyticsEvent("${bundle.moduleName}", "${bundle.moduleId}")),
            context
        )
    }

    /**
     * Uses the same rule as onVisibleDateRangeChanged minus the panel check, since this runs right
     * after the panel is hidden.
     */
    private fun updateGoToTodayButton() {
        if (!DateFormatting.isSameDay(firstVisibleDate, Date()) && !classExpiredOrFuture) {
            requireView().findViewById<MaterialButton>(R.id.go_to_today_mb).visibility = VISIBLE
        } else {
            requireView().findViewById<MaterialButton>(R.id.go_to_today_mb).visibility = GONE
        }
    }

    /**
     * Rebuilds the end date from its Date.toString text through the view model's extract helpers
     * and adds one day. Example: an end on the 31st gives day 32, which a lenient Calendar rolls
     * into the 1st of the next month. MONTH takes the parsed month minus 1 because Calendar months
     * start at 0.
     */
    private fun getMaxDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(
            Calendar.DAY_OF_MONTH,
            timetableViewModel.extractDay(classEndDate.toString()).toInt() + 1
        )
        calendar.set(
            Calendar.MONTH,
            timetableViewModel.parseMonth(classEndDate.toString()).first.toInt() - 1
        )
        calendar.set(
            Calendar.YEAR, timetableViewModel.extractYear(
                classEndDate.toString()
            ).toInt()
        )
        return calendar
    }

    /**
     * Does the same rebuild for the start date without the extra day, so the first class day is
     * the earliest reachable day.
     */
    private fun getMinDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(
            Calendar.DAY_OF_MONTH,
            timetableViewModel.extractDay(classStartDate.toString()).toInt()
        )
        calendar.set(
            Calendar.MONTH, timetableViewModel.parseMonth(
                classStartDate.toString()
            ).first.toInt() - 1
        )
        calendar.set(
            Calendar.YEAR, timetableViewModel.extractYear(
                classStartDate.toString()
            ).toInt()
        )
        return calendar
    }

    /**
     * Both view models are scoped to the host activity, so everything scoped to that activity gets
     * the same instances. The EMI factory runs only when no instance exists yet.
     */
    fun initViewModel() {
        emiAccessViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }) [EmiAccessViewModel::class.java]
        selvoLiaViewModel = ViewModelProvider(
            requireActivity()
        ).get(SelvoLiaViewModel::class.java)
    }

    /**
     * Shows the no-network state with a fade-in, hides the other overlays and reports a fixed
     * message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(ResR.string.network_not_found))
    }

    /**
     * Shows the server-error state with a message built from the throwable, hiding the other
     * overlays.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        Common.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), throwable))
    }

    /**
     * Updates the go-to-today button and asks for more modules as the visible range changes. In
     * class-date mode it reloads the class range when compareDates(classEnd, modulesTo) is 1 or
     * compareDates(classStart, modulesFrom) is -1. In today mode, once first load is over, it
     * reloads on every change, passing false for a backward move and true otherwise.
     */
    fun onVisibleDateRangeChanged(
        firstVisibleDate: Calendar,
        lastVisibleDate: Calendar
    ) {
        val firstVisibleDateTime = firstVisibleDate.time
        view?.findViewById<MaterialButton>(R.id.go_to_today_mb)?.apply {
            val isModuleVisible =
                this@SelvoLiaTimetableFragment.view?.findViewById<View>(R.id.module_details)?.visibility == VISIBLE
            visibility = if (!DateFormatting.isSameDay(firstVisibleDateTime, Date()) && !classExpiredOrFuture
                && !isModuleVisible
            ) {
                VISIBLE
            } else {
                GONE
            }
        }
        if (classExpiredOrFuture) {
            // && binds tighter than ||, so the null checks guard only the end comparison; the
            // start comparison alone can trigger the reload.
            if (classStartDate != null && classEndDate != null && classEndDate?.let {
                    AppUtils.compareDates(
                        it,
                        timetableViewModel.modulesTo
                    )
                } == 1
                || classStartDate?.let { AppUtils.compareDates(it, timetableViewModel.modulesFrom) } == -1
            ) {
                classStartDate?.let { classStartDate ->
                    classEndDate?.let { classEndDate ->
                        timetableViewModel.setupModulesFromDate(
                            courseId,
                            courseName,
                            classStartDate,
                            classEndDate,
                            isOngoing
                        )
                    }
                }
            }
        } else {
            // A stored date later than the new first day means the view moved backward.
            if (this.firstVisibleDate.compareTo(firstVisibleDate.time) > 0) {
                if (isFirstLoad) {
                    if (AppUtils.compareDates(classStartDate, timetableViewModel.modulesFrom) == -1) {
                        timetableViewModel.setupModulesFromToday(courseId, courseName, false)
                    }
                } else {
                    timetableViewModel.setupModulesFromToday(courseId, courseName, false)
                }
            } else {
                if (isFirstLoad) {
                    if (AppUtils.compareDates(classEndDate, timetableViewModel.modulesTo) == 1) {
                        timetableViewModel.setupModulesFromToday(courseId, courseName, true)
                    }
                } else {
                    timetableViewModel.setupModulesFromToday(courseId, courseName, true)
                }
            }
        }
        // Stored last so the comparisons above use the previous first visible day.
        this.firstVisibleDate = firstVisibleDate.time
    }

    private fun onModuleDetailsClick(view: View) {
    }

    /**
     * These key strings must match the ones read in readArguments.
     */
    companion object Factory {

        fun newInstance(courseId: String, courseName: String) =
            SelvoLiaTimetableFragment().apply {
                arguments = Bundle().apply {
                    putString("course_id", courseId)
                    putString("course_name", courseName)
                }
            }
    }

    /**
     * A theme value of 0 gives a white panel and any other value gives black; applyModuleTextColor
     * uses the opposite pair so the time text contrasts.
     */
    private fun applyModuleBackground() {
        when (AppPreferences.getTheme()) {
            0 -> requireView().findViewById<View>(R.id.module_details)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), ResR.color.white))
            else -> requireView().findViewById<View>(R.id.module_details)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), ResR.color.black))
        }
    }

    private fun applyModuleTextColor() {
        when (AppPreferences.getTheme()) {
            0 -> requireView().findViewById<TextView>(R.id.module_time_tv)
                .setTextColor((ContextCompat.getColor(requireContext(), ResR.color.black)))
            else -> requireView().findViewById<TextView>(R.id.module_time_tv).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ResR.color.white
                )
            )
        }
    }

    /**
     * Example: courseId "c1", lastClickedType "test" and moduleId "m9" give videoUrl
     * "SelectCourseInternal~c1" and thumbnailUrl "SelectCourseEntity~c1~notDemotest~m9".
     */
    private fun buildAnalyticsEvent(moduleName: String, moduleId: String): VideoInfo2 {
        val payload = VideoInfo2()
        payload.videoId = "SelectCourseInternal"
        payload.videoUrl = "SelectCourseInternal~" + courseId
        payload.videoTitle = moduleName
        payload.duration = "SelectCourseEntity"
        payload.thumbnailUrl =
            "SelectCourseEntity~" + courseId + "~notDemo" + lastClickedType + "~" + moduleId
        return payload
    }
}
