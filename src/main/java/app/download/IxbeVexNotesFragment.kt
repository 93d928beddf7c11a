/*
 * Shows one notes entity and lets the user read it, download it and move on from it. onViewCreated
 * reads the arguments, observes the view models and loads details by one of three routes: linked
 * entity, course module or masterclass lesson. Each route ends in moduleDetails, from which
 * updateViews draws the attachment list, the HTML note, the section and next-activity bar and the
 * toolbar title. Taps on list rows, the bar or links in the note lead to permission-checked PDF
 * downloads, web pages or other activities, chosen by type and by the lesson and ZalteTia flags.
 * Analytics and EventBus handlers read the same shared fields.
 */
package app.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.NotesFragmentBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseNotesReadEvent
import com.dornerio.tbapp.analytics.analytics_events.CoursePdfDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.NotesDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectNotesReadEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectPdfDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanNotesReadEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanPdfDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaNotesReadEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CoursePdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.NotesDownloadedEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaNotesReadEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.events.EventBusPostPDFViewWatchDuration
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity.Course as CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.volley.BlogApi
import app.valtara.AppContextProvider
import app.valtara.DeepLinkUris
import app.brirerix.CourseViewModel
import app.brirerix.CourseViewModelFactory
import app.course.helpers.ClassProgressUtils
import app.course.helpers.CourseMappers
import app.aldero.VelviRaViewModel
import de.greenrobot.event.EventBus
import analytics.attributes.KeyValue
import app.pass.notice.ExpiryChecker
import feedback.RatingFeedbackBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.goalstate.AppPreferences
import app.schedule.NextActivitiesScheduleDialogFragment
import drariro.RatingNotes
import drariro.DrariRoAdapter
import app.image.AnimationUtils2
import app.image.PdfDownloadState
import app.image.ToastUtils
import app.image.UiUtils
import app.course.ui.VideoDownloadViewModel
import app.viewmodel.AppViewModelFactory

/**
 * Function object that returns the fragment given to its constructor on every call, so it can
 * serve wherever a () -> Fragment producer is expected.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/**
 * Resolves a ViewModelStore lazily. Each invoke calls the producer again and casts its result to
 * ViewModelStoreOwner, so a producer that returns null or any other type makes the call throw.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}

/**
 * Receives row taps from DrariRoAdapter through its Listener methods onPdfSelected and
 * onExternalSelected. Many fields are filled from the fragment arguments and then overwritten by
 * server results.
 */
class IxbeVexNotesFragment : BaseFragment(), DrariRoAdapter.Listener {

    /**
     * Created in onCreateView; it must exist before onViewCreated attaches observers, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IxbeVexNotesViewModel
    private lateinit var viewModelBinding : NotesFragmentBinding

    /**
     * Argument-driven flags set in readArguments. isLinkedEntity picks the linked-entity load
     * route and isMasterclass picks the lesson-module route. isLessonContext hides the
     * next-activity bar and changes both navigation and progress reporting.
     */
    var isLinkedEntity = false
    var isLessonContext = false
    var isMasterclass = false
    /**
     * isZalteTiaFlow picks the sub-module variants of lesson navigation and the back behaviour;
     * isZalteTia picks the ZalteTia analytics events and is passed on to video and schedule
     * screens.
     */
    var isZalteTiaFlow = false
    var isExamScreen = false
    var isZalteTia = false
    /**
     * Gates the language toggle: onOptionsItemSelected switches language only while this is true,
     * and only setLanguageMenuVisible sets it.
     */
    private var menuVisible = false
    private var isEnglish: Boolean = false
    /**
     * Drawable ids chosen by updateLanguageIcons, 0 until then. updateLanguageMenuIcon shows
     * toLocalLangIcon while English is active and toEnglishLangIcon otherwise.
     */
    private var toLocalLangIcon = 0
    private var toEnglishLangIcon = 0
    /**
     * While this stays empty, onStart keeps the language item hidden and updateLanguageIcons falls
     * back to the Hindi icon pair.
     */
    private var language: String = ""
    /**
     * Decides how setSectionInfo fills sectionId and sectionName ("from_module_list" or
     * "from_day_view"). It also decides whether setNextActivityFromDetails reads the scheduled
     * activity.
     */
    private var fromSource: String = ""
    /**
     * Course and section context from the arguments. sectionId and sectionName may be replaced by
     * setSectionInfo, and both must be non-empty for bindNextActivityView to draw the bar.
     */
    var courseName: String = ""
    var entityId: String = ""
    var instanceId: String = ""
    var entityTitle: String = ""
    var sectionId: String = ""
    var sectionName: String = ""
    var lessonId: String = ""
    var parentId: String = ""
    var parentType: String = ""
    /**
     * studyLabel and examName feed only the study analytics events; examName is used only when
     * isExamScreen is true.
     */
    var studyLabel: String = ""
    var examName: String = ""
    /**
     * Feed the ZalteTia read event, where a null value reaches the attributes as the text "null".
     */
    var screenName: String? = null
    var zalteTiaId: String? = null
    var zalteTiaName: String? = null
    /**
     * Class id from basicClassInfo, set in updateCourseState outside masterclass only. While it is
     * null, entity visits and non-masterclass watch durations are not sent, and Quiz launches are
     * skipped.
     */
    private var productId : String? = null
    /**
     * Comes from the last course response. While it is false, each PDF or external-link tap posts
     * a read-note request.
     */
    private var isCompleted : Boolean = false
    /**
     * Becomes true only on the linked-entity route. It makes detail results append pendingResult
     * to the list, and makes analytics take product titles from the IxbeVex entities instead of
     * from module details.
     */
    private var isDemo: Boolean = false
    /**
     * Set on the masterclass route. A course success with hasAccess equal to false then hides
     * textView21 and shows a toast instead of drawing.
     */
    private var isDemoLocked: Boolean = false
    /**
     * Selects external links over PDFs for the list and hides the HTML note; showPdfList and
     * handleDetailsSuccess recompute it from the entity.
     */
    private var isExternalResource: Boolean = false
    /**
     * Chooses select-course analytics over course analytics. It comes from basicClassInfo or from
     * the linked entity's class info.
     */
    var isPremiumFlag: Boolean = false
    /**
     * Id of the first course in the entity's course list; it is needed together with productId to
     * launch a Quiz.
     */
    private var courseIdFromList: String? = null
    /**
     * The single source that updateCourseState draws from. It is filled either by a course success
     * or by applyIxbeVexEntities converting linked-entity data.
     */
    private var moduleDetails: CourseModuleDetailsData? = null
    private var isModuleAttempted: Boolean = false
    /**
     * Target of the next-activity bar. It is set by setNextActivityFromDetails, patched in place
     * by onNextActivityChanged and read by continueNextActivity.
     */
    var nextActivity: NextActivity? = null
    /**
     * Keeps the last VelviRaResponse so that later attachment updates on the demo route can append
     * it as the final row.
     */
    private var pendingResult: Any? = null
    /**
     * Title view added to the activity toolbar in setupToolbarTitle and removed again in
     * onDestroyView.
     */
    private var toolbarTextView : TextView? = null
    /**
     * Found in onCreateOptionsMenu and null until the menu is built, which makes the icon and
     * visibility helpers return early.
     */
    private var languageMenuItem: MenuItem? = null
    private var discussMenuItem: MenuItem? = null

    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var courseViewModel: CourseViewModel
    /**
     * Activity-scoped flag shared with any other user of FlagViewModel in the same activity; a
     * true value makes this screen continue to the next activity.
     */
    private lateinit var ixbeVexNotesSharedViewModel : FlagViewModel

    /**
     * Fragment-scoped, and created lazily by viewModels() on first access.
     */
    val velviRaViewModel: VelviRaViewModel by viewModels()
    private lateinit var attachmentAdapter: DrariRoAdapter

    /**
     * Only ENTITY_ID and ENTITY_TITLE are required: if either is missing, !! throws. Every other
     * key is read only when present, so absent keys keep the field defaults. For GOAL_ID,
     * GOAL_TITLE and SCREEN, a present key holding null is stored as the text "null" by
     * toString().
     */
    private fun readArguments() {
        arguments?.apply {
            entityId = getString(IxbeVexNotesActivity.ENTITY_ID)!!
            entityTitle = getString(IxbeVexNotesActivity.ENTITY_TITLE)!!
            setFromNonCourse(getBoolean(IxbeVexNotesActivity.IS_FROM_NON_COURSE))
            setPaidCourse(getBoolean(IxbeVexNotesActivity.IS_PAID_COURSE))
            classProgressArg(getParcelable<ClassProgress>(IxbeVexNotesActivity.CLASS_PROGRESS))
            isLinkedEntity = getBoolean(IxbeVexNotesActivity.IS_LINKED_ENTITY)

            if (containsKey(IxbeVexNotesActivity.COURSE_NAME)) {
                courseName = getString(IxbeVexNotesActivity.COURSE_NAME)!!
            }
            if (containsKey(IxbeVexNotesActivity.COURSE_ID)) {
                instanceId = getString(IxbeVexNotesActivity.COURSE_ID)!!
            }
            if (containsKey(IxbeVexNotesActivity.SECTION_NAME)) {
                sectionName = getString(IxbeVexNotesActivity.SECTION_NAME)!!
            }
            if (containsKey(IxbeVexNotesActivity.SECTION_ID)) {
                sectionId = getString(IxbeVexNotesActivity.SECTION_ID)!!
            }
            if (containsKey(IxbeVexNotesActivity.INSTANCE_FROM)) {
                fromSource = getString(IxbeVexNotesActivity.INSTANCE_FROM)!!
            }
            if (containsKey(IxbeVexNotesActivity.IS_FROM_LESSON)) {
                isLessonContext = getBoolean(IxbeVexNotesActivity.IS_FROM_LESSON)
            }
            if (containsKey(IxbeVexNotesActivity.LESSON_ID)) {
                lessonId = getString(IxbeVexNotesActivity.LESSON_ID)!!
            }
            if (containsKey(IxbeVexNotesActivity.PARENT_ID)) {
                parentId = getString(IxbeVexNotesActivity.PARENT_ID)!!
            }
            if(containsKey(IxbeVexNotesActivity.IS_MASTERCLASS)){
                isMasterclass = getBoolean(IxbeVexNotesActivity.IS_MASTERCLASS)
            }
            if (containsKey(IxbeVexNotesActivity.PARENT_TYPE)) {
                parentType = getString(IxbeVexNotesActivity.PARENT_TYPE)!!
            }
            if (containsKey(IxbeVexNotesActivity.IS_SUPER_COACHING_FLOW)){
                isZalteTiaFlow = getBoolean(IxbeVexNotesActivity.IS_SUPER_COACHING_FLOW,false)
            }
            if (containsKey(IxbeVexNotesActivity.CHAPTER_TITLE)){
                studyLabel = getString(IxbeVexNotesActivity.CHAPTER_TITLE)!!
            }
            if (containsKey(IxbeVexNotesActivity.EXAM_NAME)){
                examName = getString(IxbeVexNotesActivity.EXAM_NAME)!!
            }
            if (containsKey(IxbeVexNotesActivity.GOAL_ID)){
                zalteTiaId = (getString(IxbeVexNotesActivity.GOAL_ID) as String?).toString()
            }
            if (containsKey(IxbeVexNotesActivity.GOAL_TITLE)){
                zalteTiaName = (getString(IxbeVexNotesActivity.GOAL_TITLE) as String?).toString()
            }
            if (containsKey(IxbeVexNotesActivity.IS_SUPER_COACHING)){
                isZalteTia = getBoolean(IxbeVexNotesActivity.IS_SUPER_COACHING)
            }
            if(containsKey(IxbeVexNotesActivity.SCREEN)){
                screenName = (getString(IxbeVexNotesActivity.SCREEN) as String?).toString()
            }

            // Read without a containsKey guard; an absent key yields the default false.
            isExamScreen = getBoolean(IxbeVexNotesActivity.IS_EXAM_SCREEN,false)
        }
    }

    // The argument is read but not used.
    fun setFromNonCourse(isFromNonCourse: Boolean) {
    }

    // The argument is read but not used.
    fun setPaidCourse(isPaidCourse: Boolean) {
    }

    // The argument is read but not used.
    fun classProgressArg(classProgress: ClassProgress?) {
    }

    /**
     * isEnglish is true only for a preference of exactly "English". The icon update returns early
     * until onCreateOptionsMenu has found the language item, and that method repeats the update.
     */
    private fun initLanguage() {
        isEnglish = AppPreferences.getPrefLanguage() == "English"
        updateLanguageMenuIcon()
    }

    /**
     * Maps language to a pair of toggle icons. Any value not listed, including the empty string,
     * takes the Hindi pair. Both fields are always set together, so the pair never mixes two
     * languages.
     */
    private fun updateLanguageIcons() {

        when (language) {
            "Bengali" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_bengali
                toEnglishLangIcon = ResR.drawable.ic_bengali_to_english
            }
            "Punjabi" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_punjabi
                toEnglishLangIcon = ResR.drawable.ic_punjabi_to_english
            }
            "Konkani" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_konkani
                toEnglishLangIcon = ResR.drawable.ic_konkani_to_english
            }
            "Kannada" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_kannada
                toEnglishLangIcon = ResR.drawable.ic_kannada_to_english
            }
            "Manipuri" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_manipuri
                toEnglishLangIcon = ResR.drawable.ic_manipuri_to_english
            }
            "Tamil" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_tamil
                toEnglishLangIcon = ResR.drawable.ic_tamil_to_english
            }
            "Urdu" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_urdu
                toEnglishLangIcon = ResR.drawable.ic_urdu_to_english
            }
            "Odia" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_odia
                toEnglishLangIcon = ResR.drawable.ic_odia_to_english
            }
            "Malayalam" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_malayalam
                toEnglishLangIcon = ResR.drawable.ic_malayalam_to_english
            }
            "Assamese" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_assamese
                toEnglishLangIcon = ResR.drawable.ic_assamese_to_english
            }
            "Gujarati" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_gujrati
                toEnglishLangIcon = ResR.drawable.ic_gujrati_to_english
            }
            "Telugu" -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_telegu
                toEnglishLangIcon = ResR.drawable.ic_telegu_to_english
            }
            else -> {
                toLocalLangIcon = ResR.drawable.ic_english_to_hindi
                toEnglishLangIcon = ResR.drawable.ic_hindi_to_english
            }

        }
    }

    /**
     * The notes, download and course view models are scoped to this fragment. FlagViewModel comes
     * from the activity's store, so a value set elsewhere in the activity reaches
     * onRefreshRequested here.
     */
    private fun initViewModel() {
        val factory =
            IxbeVexNotesViewModelFactory(
                resources
            )
        viewModel =
            ViewModelProvider(
                this,
                factory
            ).get(IxbeVexNotesViewModel::class.java)
        videoDownloadViewModel =
            ViewModelProvider(
                this,
                AppViewModelFactory(
                    AppContextProvider.getInstance()
                )
            ).get(VideoDownloadViewModel::class.java)
        courseViewModel =
            ViewModelProvider(
                this,
                CourseViewModelFactory(resources, entityId)
            ).get(CourseViewModel::class.java)
        ixbeVexNotesSharedViewModel =
            ViewModelProvider(requireActivity()).get(FlagViewModel::class.java)
    }

    /**
     * Every observer uses viewLifecycleOwner, so this must run after the view exists, and
     * observation stops at onDestroyView. Each LiveData has one handler: details go to
     * onDetailsResult, next activity to onNextActivityChanged, module details to onCourseResult,
     * attachments to onAttachmentsChanged, linked entities to onEntitiesResult, the shared flag to
     * onRefreshRequested and updates to onDownloadResult. Download status is observed but dropped
     * in onNoOp.
     */
    private fun initViewModelObservers() {
        velviRaViewModel.velviRaLiveData.observe(
            viewLifecycleOwner,
            Observer { onDetailsResult(it) }
        )
        videoDownloadViewModel.getDownloadStatusLiveData().observe(
            viewLifecycleOwner,
            Observer { onNoOp(it) }
        )
        courseViewModel.getNextActivityLiveData().observe(
            viewLifecycleOwner,
            Observer { onNextActivityChanged(it) }
        )
        viewModel.getModuleDetailsLiveData().observe(
            viewLifecycleOwner,
            Observer { onCourseResult(it) }
        )
        viewModel.getAttachmentsLiveData().observe(
            viewLifecycleOwner,
            Observer { onAttachmentsChanged(it) }
        )
        viewModel.getIxbeVexEntitiesLiveData().observe(
            viewLifecycleOwner,
            Observer { onEntitiesResult(it) }
        )
        ixbeVexNotesSharedViewModel.getRefreshLiveData().observe(viewLifecycleOwner, Observer { onRefreshRequested(it) })
        viewModel.getUpdateResultLiveData().observe(
            viewLifecycleOwner,
            Observer { onDownloadResult(it) }
        )

    }

    /**
     * The adapter reports row taps back through this fragment as its Listener. The spacing
     * decoration needs a Context, so it is added only while the fragment is attached to an
     * activity.
     */
    private fun setupAttachmentList() {
        attachmentAdapter = DrariRoAdapter(this)
        viewModelBinding.notesList.apply {
            adapter = attachmentAdapter
            layoutManager = LinearLayoutManager(viewModelBinding.notesList.context)
        }
        activity?.let {
            viewModelBinding.notesList.addItemDecoration(
                ModuleItemSpacingDecoration(
                    it
                )
            )
        }
    }

    /**
     * Copies the list so the caller's list is left unchanged. On the demo route a stored
     * VelviRaResponse is appended last; for example, two PDFs plus a stored response give three
     * rows.
     */
    private fun onAttachmentsChanged(attachments: List<Any>) {
        val displayItems = attachments.toMutableList()
        if (isDemo) pendingResult?.let { displayItems.add(it) }
        showAttachments(displayItems)
    }

    /**
     * A lone external link on an external entity opens automatically: the loader shows, then
     * onExternalSelected runs after 200 ms. The coroutine is tied to the view lifecycle, so it is
     * cancelled if the view is destroyed first. The list is submitted in every case.
     */
    private fun showAttachments(attachments: List<Any>) {
        if (isExternalResource && attachments.size == 1 && attachments[0] is ExternalResource) {
            viewLifecycleOwner.lifecycleScope.launch {
                showLoadingState()
                delay(200)
                onExternalSelected(attachments[0] as ExternalResource)
            }
        }
        attachmentAdapter.submitList(attachments)
    }

    /**
     * The download starts only when both url and name are non-null, but a non-empty url alone is
     * enough to post the read-note request. An empty or null url shows the file-not-available
     * error instead.
     */
    override fun onPdfSelected(resourceObject: com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl) {
        if (!TextUtils.isEmpty(resourceObject.url)) {
            resourceObject.url?.let { url ->
                resourceObject.name?.let { name ->
                    IxbeVexNotesPermissions.downloadFileWithPermissionCheck(this, url, name)
                }
            }
            if (!isCompleted) viewModel.markNoteRead(ReadNoteRequest(entityId, parentId, parentType))
        } else {
            Common.showError(
                context,
                getString(ResR.string.file_not_available)
            )
        }
    }

    /**
     * A non-null link opens in WebViewActivity, titled with linkText; a null linkText becomes
     * "null" through toString(). A null link shows a generic error toast instead. hideStateViews
     * runs on both paths and clears the loader that showAttachments shows before auto-opening.
     */
    override fun onExternalSelected(resource: ExternalResource) {
        if (resource.link != null) {
            WebViewActivity.start(
                requireContext(),
                resource.link,
                resource.linkText.toString()
            )
            if (!isCompleted) viewModel.markNoteRead(ReadNoteRequest(entityId, parentId, parentType))
        } else {
            ToastUtils.showToast(
                requireContext(),
                getString(ResR.string.something_went_wrong)
            )
        }
        hideStateViews()
    }

    /**
     * Undoes the download receiver registration and the EventBus registration. onStart registers
     * only when not already registered, so registration lasts from the first start until
     * destruction.
     */
    override fun onDestroy() {
        PdfDownloadState.unregisterDownloadReceiver(requireContext())
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Picks one of three loading routes; the retry buttons in the error and no-network states call
     * this again. Linked entities set isDemo and hide the notes progress bar at once, leaving
     * loading feedback to the entity observer. Masterclass lessons set isDemoLocked before
     * fetching lesson module details.
     */
    private fun loadNotes() {
        if (isLinkedEntity) {
            isDemo = true
            viewModel.fetchIxbeVexEntities(entityId, instanceId)
            viewModelBinding.notesProgress.visibility = View.GONE
        } else if (!isMasterclass) {
            viewModel.fetchModuleDetails(instanceId, entityId, getFilterJson(),lessonIdOrEmpty)
        } else {
            isDemoLocked = true
            viewModel.fetchLessonModuleDetails(entityId, lessonId, parentType, parentId)
        }
    }

    /**
     * Fixed JSON object passed as the filter to fetchModuleDetails. It names five response parts,
     * each with the value 1.
     */
    private fun getFilterJson(): String =
        "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"sectionInfo\":1,\"nextScheduled\":1}"

    /**
     * Only a Success reaches invokeSuccess; Loading and Error results from the update LiveData are
     * ignored.
     */
    private fun onDownloadResult(result: RequestResult<Any>) {
        handleSuccessOnly(result)
    }

    private fun onCourseResult(result: RequestResult<Any>) {
        handleCourseResult(result)
    }

    private fun onDetailsResult(result: RequestResult<Any>) {
        handleDetailsResult(result)
    }

    private fun onEntitiesResult(result: RequestResult<Any>) {
        handleEntitiesResult(result)
    }

    /**
     * Loading shows the loader, and a Success whose data is not IxbeVexEntities is ignored. An
     * Error shows the generic error state when a network is available and the no-network state
     * otherwise, each with a retry that calls loadNotes.
     */
    private fun handleEntitiesResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> {
                (result.data as? IxbeVexEntities)?.let(::applyIxbeVexEntities)
            }
            is RequestResult.Error -> {
                if (NetworkUtils.isNetworkAvailable(context)) showErrorState() else showNoNetworkState()
            }
        }
    }

    /**
     * Rebuilds linked-entity data as CourseModuleDetailsData so that it can use the same drawing
     * path as a course module. premium overwrites isPremiumFlag only when it is non-null.
     */
    private fun applyIxbeVexEntities(entities: IxbeVexEntities) {
        val classInfo = entities.data.classInfo
        val ixbeVexEntity = entities.data.entity
        val currentTime = entities.curTime
        entities.data.classInfo.premium.let {
            if(it != null){
                isPremiumFlag = it
            }
        }

        // Only id, titles, url and availTill come from the response; the other positions are fixed
        // literals. availTill drives the expiry check in checkAvailability.
        val basicClassInfo = BasicClassInfo(
            0,
            false,
            classInfo.id,
            classInfo.titles,
            classInfo.url,
            classInfo.availTill,
            "",
            true,
            false,
            null,
            false
        )
        // Keeps the grouping of the resource lists and converts each item to the course
        // ResourceUrl type. decorateResourceUrls flattens the same lists for exPaths.
        val resourceUrls = ixbeVexEntity.resourceUrls.map { urls -> urls.map { item -> item.toResourceUrl() } }

        // Positions the linked entity does not supply are filled with empty strings, zeros, false
        // or null, and name and isLiveNow each fill two positions. The entity starts as not
        // completed.
        val entity = Entity(
            false,
            true,
            "",
            MiniAnalysis("", "", "", "", "", "", "", "", "", "", ""),
            ixbeVexEntity.description,
            LearningType(ixbeVexEntity.learningType.name, ixbeVexEntity.learningType.id),
            AspectRatio(0, 0),
            ixbeVexEntity.type,
            ixbeVexEntity.createdOn,
            ixbeVexEntity.availableFrom,
            "",
            "",
            0L,
            0,
            ixbeVexEntity.name,
            ixbeVexEntity.name,
            ixbeVexEntity.isEmbedChat,
            ixbeVexEntity.startTime,
            0,
            ixbeVexEntity.id,
            0,
            null,
            null,
            ixbeVexEntity.languages,
            ixbeVexEntity.availableForDownload,
            true,
            0,
            0,
            false,
            ixbeVexEntity.updatedOn,
            ixbeVexEntity.servesOn,
            "",
            DrmInfo("", ""),
            "",
            false,
            ixbeVexEntity.endTime,
            false,
            ixbeVexEntity.hostingMedium,
            null,
            ixbeVexEntity.m3u8,
            ixbeVexEntity.videoId,
            ixbeVexEntity.isEmbedChat,
            ixbeVexEntity.isHasChatReplay,
            ixbeVexEntity.isLiveNow,
            false,
            ixbeVexEntity.isLiveNow,
            null,
            null,
            null,
            resourceUrls,
            currentTime,
            null,
            null,
            false,
            false,
            false,
            ixbeVexEntity.note,
            false,
            null,
            0L,
            exPaths = decorateResourceUrls(resourceUrls),
            isCompleted = false
        )

        // The section is fixed to id "section_id" and name "Free Demo". setSectionInfo copies
        // these into sectionId and sectionName only when fromSource is "from_module_list", and
        // bindNextActivityView reacts to a "Free Demo" section by fetching the next activity and
        // the details response. currentTime becomes curTime for the expiry check.
        moduleDetails = CourseModuleDetailsData(
            null,
            null,
            entity,
            basicClassInfo,
            null,
            SectionInfo("section_id", "Free Demo"),
            null,
            currentTime,
            CoursesResponseData(),
            0,
            false,
            false
        )

        // The details go into the view model first, so analytics that call
        // viewModel.getModuleDetails() see them. Then the loader is hidden and updateCourseState
        // draws from moduleDetails.
        viewModel.setModuleDetails(moduleDetails)
        hideLoading()
        updateCourseState()
    }

    /**
     * Copies language, name and url into the course ResourceUrl; style keeps its default until
     * decorateResourceUrls sets it.
     */
    private fun ResourceUrl.toResourceUrl(): com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl =
        com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl(
            language,
            name,
            url
        )

    /**
     * The progress bar is visible only while the result is Loading. Any other result hides it,
     * including a Success with unexpected data.
     */
    private fun handleDetailsResult(result: RequestResult<Any>) {
        viewModelBinding.progressBar.visibility = when (result) {
            is RequestResult.Loading -> View.VISIBLE
            else -> View.GONE
        }
        when (result) {
            is RequestResult.Success -> {
                handleDetailsSuccess(result)
            }
            is RequestResult.Error -> {
                handleDetailsError(result)
            }
            else -> {}
        }
    }

    /**
     * Data other than VelviRaResponse is ignored, and the response is kept in pendingResult even
     * outside the demo route. On the demo route the list is rebuilt from the entity's external
     * links or PDFs with the response appended; if moduleDetails or that list is null, nothing is
     * shown. textView21 is hidden for external entities and shown otherwise.
     */
    private fun handleDetailsSuccess(result: RequestResult.Success<Any>) {
        (result.data as? VelviRaResponse)?.let {
            pendingResult = it
            isExternalResource = moduleDetails?.entity?.isExternal ?: false
            if (isDemo) {
                val attachments = if (isExternalResource) {
                    moduleDetails?.entity?.externalUrlList?.toMutableList()
                } else {
                    moduleDetails?.entity?.pdfList?.toMutableList()
                }
                attachments?.add(it)
                attachments?.let { list -> showAttachments(list) }
            }
            view?.findViewById<TextView>(R.id.textView21)?.visibility =
                if (isExternalResource) View.GONE else View.VISIBLE
        }
    }

    /**
     * On the demo route a failed details call still shows the entity's links or PDFs, just without
     * the appended response. Outside that route nothing changes.
     */
    private fun handleDetailsError(result: RequestResult.Error<Any>) {
        if (isDemo) {
            val isExternal = moduleDetails?.entity?.isExternal == true
            val attachments = if (isExternal) {
                moduleDetails?.entity?.externalUrlList?.toMutableList()
            } else {
                moduleDetails?.entity?.pdfList?.toMutableList()
            }
            attachments?.let { showAttachments(it) }
        }
    }

    private fun handleSuccessOnly(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            invokeSuccess(result)
        }
    }

    /**
     * A null value or the lesson context hides the bar. With a non-empty type the bar shows "Next:
     * " plus the type, and the fields are copied into the existing nextActivity. If nextActivity
     * is null those assignments are skipped together with their right-hand sides, so the !! on
     * curTime and availableFrom can throw only when nextActivity exists. bindNextActivity always
     * runs last, so the click listeners carry this value.
     */
    private fun onNextActivityChanged(nextActivityData: NextActivityData?) {
        if (nextActivityData != null && !isLessonContext) {
            if (nextActivityData.type.isNotEmpty()) {
                view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.next_entity_tv)?.text =
                    "Next: " + nextActivityData.type
                nextActivity?.curTime = nextActivityData.curTime!!
                nextActivity?.availableFrom = nextActivityData.availableFrom!!
                nextActivity?.type = nextActivityData.type
                nextActivity?.id = nextActivityData.id
                nextActivity?.name = nextActivityData.name
            } else {
                view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                    View.GONE
            }
        } else {
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                View.GONE
        }
        bindNextActivity(nextActivityData)
    }

    private fun onNoOp(response: Any?) {
        /*no-op*/
    }

    /**
     * Loading shows the loader and Success goes to handleCourseSuccess. An Error chooses between
     * the error and no-network states by current connectivity.
     */
    private fun handleCourseResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success -> {
                handleCourseSuccess(result)
            }
            is RequestResult.Error -> {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    /*Api error*/
                    showErrorState()
                } else {
                    /*No network*/
                    showNoNetworkState()
                }
            }
        }
    }

    private fun invokeSuccess(result: RequestResult.Success<Any>) {
        result.data
    }

    /**
     * Any non-null success records a read event. In the super coaching case trackNotesRead runs
     * here once, and the study read event is still sent when parentType is "galveVan".
     */
    private fun handleCourseSuccess(result: RequestResult.Success<Any>) {
        val courseResponse = result.data
        courseResponse?.let {
            if(isZalteTia) {
                trackNotesRead()
            }
            if(parentType == "galveVan"){
                trackDrariRoRead()
            }else if(!isZalteTia){
                trackNotesRead()
            }

            // Only CourseModuleDetailsData is drawn; other non-null data has still produced the
            // read events above.
            if (courseResponse is CourseModuleDetailsData) {
                hideLoading()
                // A null hasAccess is not treated as denied; only an explicit false on the
                // masterclass route blocks drawing.
                if (isDemoLocked && courseResponse.hasAccess == false) {
                    view?.findViewById<TextView>(R.id.textView21)?.visibility = View.GONE
                    ToastUtils.showToast(requireContext(), "You don't have access")
                } else {
                    // moduleDetails must be assigned before updateCourseState, which reads the
                    // field rather than taking an argument. isCompleted defaults to false when the
                    // entity leaves it null.
                    isCompleted = courseResponse.entity.isCompleted ?: false
                    moduleDetails = courseResponse
                    setCourseIdFromList(courseResponse.entity?.courses)
                    updateCourseState()

                    courseResponse.basicClassInfo?.let { basicClassInfo ->
                        basicClassInfo.isPremium?.let{ isPremium ->
                            isPremiumFlag = isPremium
                            // The selection event goes out only for premium classes that have both
                            // a section id and a class id. isPremiumFlag is updated even when the
                            // value is false.
                            if(isPremium){
                                courseResponse.sectionInfo?.sectionId?.let {sectionIdForEvents ->
                                    courseResponse.basicClassInfo?.id?.let { courseIdForEvents ->
                                        trackSelectCourseEntity(courseIdForEvents, sectionIdForEvents, courseResponse.entity.isDemoClass)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * A null or empty course list leaves courseIdFromList unchanged; otherwise the first course's
     * id is used.
     */
    private fun setCourseIdFromList(courseResponse: List<CoursesItem>?) {
        courseResponse?.let {
            if (courseResponse.isNotEmpty()) courseIdFromList = courseResponse[0].id
        }
    }

    /**
     * Outside masterclass, productId is taken from basicClassInfo and the visit is reported before
     * drawing. updateViews runs before setSectionInfo, so bindNextActivityView in that pass sees
     * sectionId and sectionName as they were before this call. The !! inside let is reached only
     * while moduleDetails is non-null.
     */
    private fun updateCourseState() {
        moduleDetails?.let {
            if (!isMasterclass) {
                productId = it.basicClassInfo?.id
                sendEntityVisit(entityId)
            }
            moduleDetails?.let { details -> updateViews(details) }
            setSectionInfo(moduleDetails!!.sectionInfo, moduleDetails!!.entity.availableFrom ?: "")
        }
        // A missing moduleDetails or a missing entity shows the no-data state; both are checked
        // again after drawing.
        if (moduleDetails == null || moduleDetails?.entity == null) {
            showNoData()
        }
    }

    /**
     * Reports the visit only once productId is known.
     */
    private fun sendEntityVisit(entityId: String) {
        productId?.let {
            viewModel.markEntityVisited(it, entityId)
        }
    }

    /**
     * A null sectionInfo, or any other fromSource, leaves both fields unchanged.
     * "from_module_list" copies the server names and throws if either is null. "from_day_view"
     * derives both from availableFrom, as a display date for the name and a dashed date for the
     * id, using an empty string when availableFrom was null.
     */
    private fun setSectionInfo(sectionInfo: SectionInfo?, availableFrom: String) {
        sectionInfo?.let { section ->
            if (fromSource == "from_module_list") {
                sectionName = section.sectionName!!
                sectionId = section.sectionId!!
            } else if (fromSource == "from_day_view") {
                sectionName =
                    CourseMappers.formatServerDisplayDate(availableFrom)
                sectionId =
                    CourseMappers.formatServerDashedDate(availableFrom)
            }
        }
    }

    /**
     * The loading, error and no-network containers are shown one at a time, and each of these
     * state methods sets all three.
     */
    private fun showLoadingState() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * The retry listener is set again on every call and reloads through loadNotes; the container
     * then fades in.
     */
    private fun showErrorState() {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            loadNotes()
        }
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
    }

    /**
     * Same as the error state but for lost connectivity, with an added error message about the
     * missing network.
     */
    private fun showNoNetworkState() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            loadNotes()
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(ResR.string.network_not_found))
    }

    /**
     * Clears all three state containers. It is called when the note page finishes loading and
     * after an external link is handled.
     */
    private fun hideStateViews() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Hides the same three containers as hideStateViews, once module details have been applied.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }


        /**
         * Shows the empty-state container with the no-notes subtitle, and hides the error and
         * no-network containers and the progress_bar view.
         */
        private fun showNoData() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.empty_state_nodata_container)?.findViewById<TextView>(UiR.id.nodata_subtitle)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.empty_state_nodata_container)?.findViewById<TextView>(UiR.id.nodata_subtitle)?.text = getString(ResR.string.no_notes_found)
    }

    /**
     * Does nothing unless both section fields are non-empty and the screen is outside a lesson. A
     * section named "Free Demo", in any letter case, starts the next-activity and details
     * requests, whose answers arrive through onNextActivityChanged and onDetailsResult. Otherwise
     * a stored nextActivity with a type shows "Next : " plus the type and binds its click; without
     * one, only the category click is bound and the bar is hidden.
     */
    private fun bindNextActivityView() {
        if(sectionId != "" && sectionName != "" && !isLessonContext) {
            view?.findViewById<LinearLayout>(R.id.next_activity_layout_ll)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.category_name_tv)?.text = sectionName
            if (sectionName.equals("Free Demo",true)) {
                courseViewModel.fetchNextActivity(entityId, instanceId)
                velviRaViewModel.getVelviRaResponse(instanceId)
            } else if (nextActivity != null) {
                if (!TextUtils.isEmpty(nextActivity!!.type) && sectionId != "") {
                    view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.next_entity_tv)?.text =
                        "Next : " + nextActivity!!.type
                    bindNextActivity(
                        NextActivityData(
                            nextActivity!!.type, nextActivity!!.id,
                            nextActivity!!.name, nextActivity!!.curTime,
                            nextActivity!!.availableFrom
                        ),
                    )
                } else {
                    bindCategoryClick()
                    view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                        View.GONE
                }
            } else {
                bindCategoryClick()
                view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Tapping the category row opens the schedule dialog through onCategoryClicked.
     */
    private fun bindCategoryClick() {
        view?.findViewById<ConstraintLayout>(R.id.category_cl)?.setOnClickListener {
            onCategoryClicked(
                it
            )
        }
    }

    private fun onCategoryClicked(
        view: View
    ) {
        // courseName is passed for two parameters, and isZalteTia is the only named argument. The
        // dialog shows only when the fragment manager is available and the factory returned an
        // instance, under the tag "NEXTFragment".
        val scheduleDialog = NextActivitiesScheduleDialogFragment.newInstance(
            entityId,
            instanceId,
            fromSource,
            sectionId,
            courseName,
            courseName,
            sectionName,
            false,
            isZalteTia = isZalteTia
        )
        val manager = fragmentManager
        if (manager != null && scheduleDialog != null) {
            scheduleDialog.show(manager, "NEXTFragment")
        }
    }

    /**
     * Binds both click targets, the category row and the next-activity bar. The bar's listener
     * captures data as it is now, so a later change to nextActivity is not seen until this runs
     * again. With null data the click does nothing.
     */
    private fun bindNextActivity(data: NextActivityData?) {
        bindCategoryClick()
        view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.setOnClickListener {
            onNextActivityClicked(
                data,
                it
            )
        }
    }

    private fun onNextActivityClicked(
        nextActivityData: NextActivityData?,
        view: View
    ) {
        openNextActivity(nextActivityData)
    }

    /**
     * Chooses a destination by type, ignoring letter case for the named types. Live Class, Video
     * and Doubt Class open a video screen. Notes opens only once ClassProgressUtils reports it
     * available, and a null curTime or availableFrom throws there. Lesson opens the lesson
     * explorer. Anything else, including notes not yet available, goes by type: inside a lesson
     * through openActivityByType, which finishes the activity itself per case, and otherwise
     * through the module state screen. finish() only schedules closing, so requireContext() still
     * works for the launch that follows.
     */
    private fun openNextActivity(nextActivity: NextActivityData?) {
        nextActivity?.let { dashBoardLessonDataItem ->
            if (dashBoardLessonDataItem.type.equals("Live Class", true) ||
                dashBoardLessonDataItem.type.equals("Video", true) ||
                dashBoardLessonDataItem.type.equals("Doubt Class", true)
            ) {
                requireActivity().finish()
                if (isLessonContext) {
                    if (isZalteTiaFlow) {
                        subModuleVideo(dashBoardLessonDataItem)
                    } else {
                        openSOVideo(dashBoardLessonDataItem)
                    }
                } else {
                    openVideo(dashBoardLessonDataItem)
                }
            } else if (dashBoardLessonDataItem.type.equals("Notes", true) &&
                ClassProgressUtils.isAvailable(
                    dashBoardLessonDataItem.curTime!!,
                    dashBoardLessonDataItem.availableFrom!!
                )
            ) {
                requireActivity().finish()
                // Exact, case-sensitive comparison: "Free Demo" gives false, and any other name,
                // "free demo" included, gives true.
                val isNotFreeDemo = sectionName != "Free Demo"
                if (isLessonContext) {
                    if (isZalteTiaFlow) {
                        openSubModuleNotes(dashBoardLessonDataItem)
                    } else {
                        openSONotes(dashBoardLessonDataItem)
                    }
                } else {
                    openNotesDetail(dashBoardLessonDataItem, isNotFreeDemo)
                }
            } else if (dashBoardLessonDataItem.type.equals("Lesson", true)) {
                requireActivity().finish()
                openLessonDetail(dashBoardLessonDataItem)
            } else {
                if (isLessonContext) {
                    openActivityByType(dashBoardLessonDataItem)
                } else {
                    requireActivity().finish()
                    openModuleActivityByType(dashBoardLessonDataItem)
                }
            }
        }
    }

    /**
     * Video launch inside a lesson outside the ZalteTia flow; lessonId and courseName go along
     * with the goal fields.
     */
    private fun openSOVideo(nextActivity: NextActivityData) {
        CourseVideoActivity.launchFromCourseVideo(
            requireContext(),
            instanceId,
            nextActivity.id,
            lessonId,
            courseName,
            isZalteTia = isZalteTia,
            goalId = zalteTiaId,
            goalTitle = zalteTiaName
        )
    }

    /**
     * Video launch inside a lesson within the ZalteTia flow. It is like openSOVideo but goes
     * through launchCourseVideo and does not pass courseName.
     */
    private fun subModuleVideo(nextActivity: NextActivityData) {
        CourseVideoActivity.launchCourseVideo(
            requireContext(),
            instanceId,
            nextActivity.id,
            lessonId,
            goalId = zalteTiaId,
            goalTitle = zalteTiaName,
            isZalteTia = isZalteTia
        )
    }

    /**
     * Opens the lesson explorer for the next activity's id within this course instance.
     */
    private fun openLessonDetail(nextActivity: NextActivityData) {
        LessonsExploreActivity.launch(
            requireContext(),
            instanceId,
            nextActivity.id
        )
    }

    /**
     * isDemoLesson receives isNotFreeDemo from openNextActivity, so it is true for any section
     * other than "Free Demo". It is passed as is and also negated in a later position, and
     * sectionId, sectionName and fromSource carry over to the next screen.
     */
    private fun openNotesDetail(nextActivity: NextActivityData, isDemoLesson: Boolean) {
        IxbeVexNotesActivity.openNotesWithDetails(
            requireContext(),
            nextActivity.id,
            nextActivity.name,
            courseName,
            true,
            isDemoLesson,
            null,
            sectionId,
            !isDemoLesson,
            instanceId,
            sectionName,
            fromSource
        )
    }

    /**
     * Video launch outside a lesson. courseName fills two positions, and fromSource plus the
     * section fields carry over.
     */
    private fun openVideo(nextActivity: NextActivityData) {
        CourseVideoActivity.launchFromCourseNotes(
            requireContext(),
            instanceId,
            nextActivity.id,
            true,
            fromSource,
            courseName,
            sectionId,
            courseName,
            sectionName,
            isZalteTia = isZalteTia,
            goalId = zalteTiaId,
            goalTitle = zalteTiaName
        )
    }

    /**
     * Notes launch inside a lesson for the ZalteTia flow, identified by the instance, next
     * activity and lesson ids.
     */
    private fun openSubModuleNotes(nextActivity: NextActivityData) {
        IxbeVexNotesActivity.openSubModuleNotes(requireContext(),instanceId,nextActivity.id,lessonId)
    }

    /**
     * Notes launch inside a lesson outside that flow; it also passes the next activity's name and
     * the course name.
     */
    private fun openSONotes(nextActivity: NextActivityData) {
        IxbeVexNotesActivity.openLessonNotes(requireContext(),instanceId,nextActivity.id,lessonId,nextActivity.name,courseName,false)
    }

    /**
     * Hands any other type to the generic module screen, together with the section and course
     * context.
     */
    private fun openModuleActivityByType(nextActivity: NextActivityData) {
        ModuleStateHandlingActivity.start(
            requireContext(),
            nextActivity.type,
            nextActivity.id,
            instanceId,
            fromSource,
            sectionName,
            sectionId,
            courseName
        )
    }

    /**
     * Types other than Test, Practice and Quiz do nothing here, and the current activity stays
     * open.
     */
    private fun openActivityByType(nextActivity: NextActivityData) {
        when (nextActivity.type) {
            "Test" -> {
                openTest(nextActivity)
            }
            "Practice" -> {
                requireActivity().finish()
                // The Practice bundle uses productId in two positions, and the lesson bundle is
                // null when productId is unknown.
                val cytaNo =
                    CytaNoNewBundle(
                        productId,
                        nextActivity.id,
                        null,
                        null,
                        courseName,
                        true,
                        productId
                    )

                val lessonBundle = productId?.let {
                    LessonBundle(
                        lessonId,
                        it
                    )
                }
                // isZalteTiaFlow picks the sub-module launch; otherwise the lesson launch is used.
                if (isZalteTiaFlow) {
                    CytaNoActivity.launchFromSubModuleList(
                        requireContext(),
                        cytaNo,
                        false,
                        lessonBundle
                    )
                } else {
                    CytaNoActivity.launchFromLesson(
                        requireContext(),
                        cytaNo,
                        false,
                        lessonBundle
                    )
                }

            }
            "Quiz" -> {
                // The activity closes before the checks, so without productId or courseIdFromList
                // it closes without opening the quiz. "10 Ques" is a fixed label argument.
                requireActivity().finish()
                productId?.let { oppositeProductItem ->
                    courseIdFromList?.let {
                        QuizStartActivity.startQuiz(
                            requireContext(),
                            it,
                            nextActivity.id,
                            "10 Ques",
                            nextActivity.name,
                            oppositeProductItem,
                            lessonId,
                            courseName,
                            true,
                        )
                    }
                }
            }
        }
    }

    /**
     * When isModuleAttempted is set, an attempted-module event is posted and the analysis screen
     * opens. Otherwise a TestQuestionsActivity intent is built, with productId under both
     * "test_activity_exam" and "course_id". context?.startActivity skips the launch if the
     * fragment is already detached.
     */
    private fun openTest(nextActivity: NextActivityData) {
        if (isModuleAttempted) {
            EventBus.getDefault().post(
                ModuleAlreadyAttemptedParams(
                    nextActivity.id
                )
            )
            requireActivity().finish()
            TestAnalysis2Activity.launchFromIxbeVex(
                requireContext(),
                nextActivity.id
            )
        } else {
            requireActivity().finish()
            val intentTestQuestion = Intent(
                context,
                TestQuestionsActivity::class.java
            )
            intentTestQuestion.putExtra("test_id", nextActivity.id)
            intentTestQuestion.putExtra("test_activity_exam", productId)
            intentTestQuestion.putExtra("from", "Live Courses Notes")
            intentTestQuestion.putExtra("lesson_id", lessonId)
            intentTestQuestion.putExtra("is_from_lessons", true)
            intentTestQuestion.putExtra("course_id", productId)
            context?.startActivity(intentTestQuestion)
        }
    }

    private val lessonIdOrEmpty
        get() =
            if (lessonId.isNotEmpty() && lessonId != "")
                lessonId
            else
                ""

    /**
     * Runs only for a next activity that has a type and is in the same lesson. The start event is
     * posted only when productId is known, and it carries the id read again from the field. The
     * activity then opens exactly as a tap on the bar would open it.
     */
    private fun continueNextActivity() {
        nextActivity?.let { nextActivity ->
            if (nextActivity.type != "" && nextActivity.isSameLesson) {
                if (productId != null) {
                    EventBus.getDefault().post(
                        LessonStartNextActivityParams(
                            this.nextActivity!!.id
                        )
                    )
                }
                openNextActivity(
                    NextActivityData(
                        nextActivity.type, nextActivity.id,
                        nextActivity.name, nextActivity.curTime,
                        nextActivity.availableFrom
                    )
                )
            }
        }
    }

    /**
     * Reports completion on every onViewCreated, but only inside a lesson. Masterclass lessons
     * send parentId and parentType; other lessons send instanceId with the type "class". Outside a
     * lesson nothing is sent.
     */
    private fun trackNotesComplete() {
        if (isLessonContext && isMasterclass) {
            viewModel.updateLessonProgress(
                lessonId,
                parentId,
                "complete",
                entityId,
                parentType
            )
        } else if (isLessonContext && !isMasterclass) {
            viewModel.updateLessonProgress(
                lessonId,
                instanceId,
                "complete",
                entityId,
                "class"
            )
        }

    }

    /**
     * Skipped when availTill is null. When it is set, curTime must be non-null or !! throws.
     */
    private fun checkAvailability(courseModuleData: CourseModuleDetailsData) {
        val availableTill = courseModuleData.basicClassInfo?.availTill
        availableTill?.let { checkCourseExpired(availableTill, courseModuleData.curTime!!) }
    }

    /**
     * Both strings must pass isValidServerDate; an invalid one skips the check. An expired course
     * shows a toast and pops the fragment manager's back stack.
     */
    private fun checkCourseExpired(availTill: String, currTime: String) {
        if (Common.isValidServerDate(availTill)) {
            if (Common.isValidServerDate(currTime)) {
                val currentDate = Common.parseDate(currTime)
                val availTillDate = Common.parseDate(availTill)
                if (ExpiryChecker.isExpired(currentDate, availTillDate)) {
                    Common.showToast(context, getString(ResR.string.course_is_expired))
                    fragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * LiveData hands its last value to each new observer. So a true left in the activity-scoped
     * FlagViewModel runs continueNextActivity again whenever a new view starts observing; false
     * does nothing.
     */
    private fun onRefreshRequested(data: Boolean) {
        if(data) continueNextActivity()
    }

    /**
     * Builds a single key/value screen event whose value joins fields with "~". For example, id
     * "c1", section "s2" and a demo class give "SelectCourseEntity~c1~notes~demo~s2".
     */
    private fun trackSelectCourseEntity(id: String, sectionId: String, isDemoClass: Boolean) {
        val type = if(isDemoClass) "demo" else "notDemo"
        val keyValue = KeyValue().apply {
            key = "SelectCourseEntity"
            value = "SelectCourseEntity~$id~notes~$type~$sectionId"
        }

        Analytics.trackEvent(
            ((CustomScreenVisitEvent(keyValue))),
            context
        )
    }

    /**
     * Product name and screen come from IxbeVex entities on the demo route ("Specific Course
     * Section - " plus title) and from module details otherwise ("Specific Course Internal - "
     * plus title); both stay unset when titles are null. target is the first target's title when
     * the list is non-empty. Masterclass screens send the event under
     * "masterclass_pdf_downloaded"; others pass null.
     */
    private fun trackSelectPdfDownloaded() {
        val eventAttribute = SelectPdfDownloadedEventAttributes().apply {
            productId = this@IxbeVexNotesFragment.productId
            if (isDemo) {
                viewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                    productName = it
                    screen = "Specific Course Section - $it"
                }
            }else{
                viewModel.getModuleDetails()?.basicClassInfo?.titles?.let {
                    productName = it
                    screen = "Specific Course Internal - $it"
                }
            }
            // "Demo" on the demo route; otherwise priceType, which is "Free" for a cost of exactly
            // 0 and "Paid" for anything else.
            type =  if(isDemo) "Demo" else priceType
            clickText = entityTitle
            entityId = this@IxbeVexNotesFragment.entityId
            entityName = entityTitle
            viewModel.getModuleDetails()?.entity?.target?.let {
                if (it.isNotEmpty()) {
                    it[0].title?.apply {
                        target = this
                    }
                }
            }
        }

        Analytics.trackEvent(
            (SelectPdfDownloadedEvent(eventAttribute,if(isMasterclass) "masterclass_pdf_downloaded" else null)),
            context
        )
    }

    /**
     * Identifies this notes entity for the feedback sheet; pid is null until productId is known.
     */
    private fun buildFeedbackExtras() = CommonFeedbackExtras().apply {
        docId = entityId
        collection = "ca_notes"
        type = "notes"
        entityName = "IxbeVexNotes"
        pid = productId
        screen = "Notes"
        dialogHeading = entityTitle
    }

    /**
     * The tapped rating goes into the sheet's extras together with the entity description. The
     * sheet is shown on the parent fragment manager under "feedback_sheet".
     */
    private fun showFeedbackSheet(rating: Int) {
        val feedbackExtra = CommonFeedbackBottomSheetExtras().apply {
            this.rating = rating
            commonFeedbackExtras = buildFeedbackExtras()
        }
        val bsk = RatingFeedbackBottomSheet.newInstance(feedbackExtra)
        bsk.show(
            parentFragmentManager,
            "feedback_sheet"
        )
    }

    /**
     * Sends two events per call. A premium class marks the product type "SelectCourse" and adds
     * the select PDF event; any other class marks "LearnCourse" and adds the course PDF event.
     * NotesDownloadedEvent then goes out with these attributes. The screen label uses "Specific
     * Course Section" on both routes.
     */
    private fun trackNotesDownloaded() {
        val eventAttribute =
            NotesDownloadedEventsAttributes().apply {
                entityId = this@IxbeVexNotesFragment.entityId
                productId = this@IxbeVexNotesFragment.productId
                clickText = entityTitle
                entityName = entityTitle
                if (isDemo) {
                    viewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                        productName = it
                        screen = "Specific Course Section - $it"
                    }
                } else {
                    viewModel.getModuleDetails()?.basicClassInfo?.titles?.let {
                        productName = it
                        screen = "Specific Course Section - $it"
                    }
                }
                type = if (isDemo) "Demo" else priceType
                viewModel.getModuleDetails()?.entity?.target?.let {
                    if (it.isNotEmpty()) {
                        it[0].title?.apply {
                            target = this
                        }
                    }
                }
        }
        if (isPremiumFlag) {
            // run is used only to set productType; trackSelectPdfDownloaded and trackPdfDownloaded
            // build their own attributes.
            eventAttribute.run {
                productType = "SelectCourse"
                trackSelectPdfDownloaded()
            }
        } else {
            eventAttribute.run {
                productType = "LearnCourse"
                trackPdfDownloaded()
            }
        }

        Analytics
            .trackEvent(
                NotesDownloadedEvent(eventAttribute),
                context
            )
    }

    /**
     * Uses the same rules as trackSelectPdfDownloaded for product name, screen, type and target,
     * and is sent as CoursePdfDownloadedEvent without an event-name override.
     */
    private fun trackPdfDownloaded() {
        val eventAttributes = CoursePdfDownloadedEventAttributes().apply {
            productId = this@IxbeVexNotesFragment.productId
            entityId = this@IxbeVexNotesFragment.entityId
            entityName = entityTitle
            if(isDemo){
                viewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                    productName = it
                    screen = "Specific Course Section - $it"
                }
            }else{
                viewModel.getModuleDetails()?.basicClassInfo?.titles?.let {
                    productName = it
                    screen = "Specific Course Internal - $it"
                }
            }

            type = if(isDemo) "Demo" else priceType
            clickText = entityTitle
            viewModel.getModuleDetails()?.entity?.target?.let {
                if (it.isNotEmpty()) {
                    it[0].title?.apply {
                        target = this
                    }
                }
            }
        }

        Analytics
            .trackEvent(
                (CoursePdfDownloadedEvent(
                    eventAttributes
                )), context
            )
    }

    /**
     * Sends one of three event kinds. ZalteTia screens send "zaltetia_notes_read" with type "Paid"
     * and the goal id and name as product; toString() turns a null into "null". Premium classes
     * and masterclasses send SelectNotesReadEvent, named "masterclass_notes_read" for
     * masterclasses. All others send CourseNotesReadEvent. Outside ZalteTia, both kinds fill type,
     * target, product name and screen the same way.
     */
    private fun trackNotesRead() {
        if (isZalteTia) {
            ZaltetiaNotesReadEventAttributes().apply {
                clickText = entityTitle
                entityName = entityTitle
                entityId = this@IxbeVexNotesFragment.entityId
                type = "Paid"
                productId = zalteTiaId.toString()
                productName = zalteTiaName.toString()
                goalId = zalteTiaId.toString()
                goalName = zalteTiaName.toString()
                screen = screenName.toString()
            }.run {
                Analytics.trackEvent(
                    ZaltetiaNotesReadEvent(
                        this,"zaltetia_notes_read"
                    ),context
                )
            }
        }else{
            if (isPremiumFlag || isMasterclass) {
                SelectNotesReadEventAttributes().apply {
                    entityId = this@IxbeVexNotesFragment.entityId
                    productId = this@IxbeVexNotesFragment.productId
                    type = if (isDemo) "Demo" else priceType
                    clickText = entityTitle
                    entityName = entityTitle
                    viewModel.getModuleDetails()?.entity?.target?.let {
                        if (it.isNotEmpty()) {
                            it[0].title?.apply {
                                target = this
                            }
                        }
                    }
                    if(isDemo){
                        viewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                            productName = it
                            screen = "Specific Course Section - $it"
                        }
                    }else{
                        viewModel.getModuleDetails()?.basicClassInfo?.titles?.let {
                            productName = it
                            screen = "Specific Course Section - $it"
                        }
                    }
                }.run {
                    Analytics.trackEvent(
                        (SelectNotesReadEvent(this,if(isMasterclass) "masterclass_notes_read" else null)),
                        context
                    )
                }
            } else {
                CourseNotesReadEventAttributes().apply {
                    entityId = this@IxbeVexNotesFragment.entityId
                    productId = this@IxbeVexNotesFragment.productId
                    entityName = entityTitle
                    type = if (isDemo) "Demo" else priceType
                    clickText = entityTitle
                    viewModel.getModuleDetails()?.entity?.target?.let {
                        if (it.isNotEmpty()) {
                            it[0].title?.apply {
                                target = this
                            }
                        }
                    }
                    if(isDemo){
                        viewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                            productName = it
                            screen = "Specific Course Section - $it"
                        }
                    }else{
                        viewModel.getModuleDetails()?.basicClassInfo?.titles?.let {
                            productName = it
                            screen = "Specific Course Section - $it"
                        }
                    }

                }.run {
                    Analytics.trackEvent(
                        (CourseNotesReadEvent(this)),
                        context
                    )
                }
            }
        }
    }

    /**
     * On exam screens the screen is "Specific Exam Screen ~ " plus examName, for example "Specific
     * Exam Screen ~ X" for examName "X". Otherwise it is the study lesson prefix plus the stored
     * group name. type is "Demo" on the demo route and "Free" otherwise.
     */
    private fun trackStudyPdfDownloaded() {
        val eventAttributes = GalveVanPdfDownloadedEventAttributes().apply {
                label = studyLabel
                if(isExamScreen)
                    screen = "Specific Exam Screen ~ {examName}".replace("{examName}",examName)
                else
                    screen = "Specific Study Lesson Internal- " + AppPreferences.getGalveVanGroupName()
                type = if(isDemo) "Demo" else "Free"
                clickText = entityTitle
                entityId = this@IxbeVexNotesFragment.entityId
                entityName = entityTitle
                viewModel.getModuleDetails()?.entity?.target?.let {
                    if (it.isNotEmpty()) {
                        it[0].title?.apply {
                            target = this
                        }
                    }
                }
        }

        Analytics.trackEvent(
            (GalveVanPdfDownloadedEvent(eventAttributes,"study_pdf_downloaded")), context
        )
    }

    /**
     * Uses the same label, screen and target rules as trackStudyPdfDownloaded and is sent as
     * "study_notes_read".
     */
    private fun trackDrariRoRead() {
        GalveVanNotesReadEventAttributes().apply {
            entityId = this@IxbeVexNotesFragment.entityId
            clickText = entityTitle
            entityName = entityTitle
            label = studyLabel
            viewModel.getModuleDetails()?.entity?.target?.let {
                if (it.isNotEmpty()) {
                    it[0].title?.apply {
                        target = this
                    }
                }
            }
            if(isExamScreen)
                screen = "Specific Exam Screen ~ {examName}".replace("{examName}",examName)
            else
                screen = "Specific Study Lesson Internal- " + AppPreferences.getGalveVanGroupName()
        }.run {
            Analytics.trackEvent(
                GalveVanNotesReadEvent(this,"study_notes_read"),
                context
            )
        }
    }

    /**
     * "Free" only for a cost of exactly 0; a null cost or missing details give "Paid".
     */
    private val priceType: String get() {
        return if(moduleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
    }

    /**
     * Order matters: showPdfList sets isExternalResource before loadNotesWebView reads it, and
     * setNextActivityFromDetails fills nextActivity before bindNextActivityView uses it.
     */
    private fun updateViews(courseResponse: CourseModuleDetailsData) {
        showPdfList(courseResponse)
        setNextActivityFromDetails(courseResponse)
        bindNextActivityView()
        checkAvailability(
            courseResponse
        )
        loadNotesWebView(courseResponse)
        updateEntityTitle(courseResponse)
    }

    /**
     * From the day view outside a lesson, the scheduled activity replaces nextActivity even when
     * it is null. Otherwise nextActivity changes only when the response has one, and the earlier
     * value is kept.
     */
    private fun setNextActivityFromDetails(it: CourseModuleDetailsData) {
        if (!TextUtils.isEmpty(fromSource) && fromSource == "from_day_view" && !isLessonContext) {
            nextActivity = it.nextScheduledActivity
        } else if (it.nextActivity != null) {
            nextActivity = it.nextActivity!!
        }
    }

    /**
     * The entity name is preferred, and entityName is used only when name is null or empty. When
     * both are empty, the toolbar title stays as it was.
     */
    private fun updateEntityTitle(it: CourseModuleDetailsData) {
        val entityName = it.entity.name
        if (!entityName.isNullOrEmpty()) {
            UiUtils.setupBackToolbar(IxbeVexNotesActivity.toolbar, entityName, "")
        } else {
            it.entity.entityName?.let { entityName ->
                if (entityName.isNotEmpty()) UiUtils.setupBackToolbar(
                    IxbeVexNotesActivity.toolbar,
                    entityName,
                    ""
                )
            }
        }
    }

    /**
     * The note is drawn only when it has text and the entity is not external. JavaScript and DOM
     * storage are enabled, NotesWebViewClient handles links and page completion, and the HTML
     * loads as UTF-8 with a fixed base URL for relative paths.
     */
    private fun loadNotesWebView(it: CourseModuleDetailsData) {
        if (!TextUtils.isEmpty(it.entity.note) && !isExternalResource) {
            view?.findViewById<WebView>(R.id.notes_webview)?.visibility = View.VISIBLE
            val webSettings = view?.findViewById<WebView>(R.id.notes_webview)?.settings
            webSettings?.javaScriptEnabled = true
            webSettings?.domStorageEnabled = true
            view?.findViewById<WebView>(R.id.notes_webview)?.webViewClient = NotesWebViewClient()
            view?.findViewById<WebView>(R.id.notes_webview)?.loadDataWithBaseURL(
                "http://android_asset/",
                it.entity.note!!,
                "text/html",
                "utf-8",
                ""
            )
        } else {
            view?.findViewById<WebView>(R.id.notes_webview)?.visibility = View.GONE
        }
    }

    // Keeps resources that have a name and url and sets each one's card background by its position.
    private fun decorateResourceUrls(
        resourceUrls: List<List<com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl>>?
    ): List<com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl> {
        val list = mutableListOf<com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl>()
        // Groups are flattened in order; for example, [[a, b], [c]] gives a, b, c before styling.
        resourceUrls?.forEachIndexed { _, i ->
            i.forEach { r ->
                if (r.name != null && r.url != null) {
                    list.add(r)
                }
            }
        }
        // Replacing items by index inside forEachIndexed does not change the list's size, so the
        // iteration can continue. Three items become top, middle and bottom; two become top and
        // bottom; one gets the fully rounded background; an empty list is returned as is.
        if (list.size >= 2) {
            list.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        list[0] = list.first().copy(style = ResR.attr.bg_test_card_top_rounded_14dp)
                    }
                    list.size - 1 -> {
                        list[list.size - 1] = list.last().copy(style = ResR.attr.bg_test_card_bottom_rounded_14dp)
                    }
                    else -> {
                        list[index] = item.copy(style = ResR.attr.bg_test_card_middle)
                    }
                }
            }
        } else if (list.size == 1) {
            list[0] = list.first().copy(style = ResR.attr.bg_rounded_14dp)
        }
        return list
    }

    /**
     * The options menu is requested here and again in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * View models are created before inflation, so they exist when onViewCreated attaches
     * observers. The toolbar title is added first and is removed in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        setupToolbarTitle(inflater)
        initViewModel()
        viewModelBinding = NotesFragmentBinding.inflate(inflater, container, false)
        return viewModelBinding.root
    }

    /**
     * The cast throws if the activity has no view with that id or the view is not a Toolbar. The
     * title view is added on every run, which is why onDestroyView removes it.
     */
    fun setupToolbarTitle(inflater: LayoutInflater) {
        val actionBar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        toolbarTextView = inflater.inflate(R.layout.toolbar_textview, actionBar, false) as TextView
        toolbarTextView!!.text = resources.getString(ResR.string.title_activity_live_course_notes)
        actionBar.addView(toolbarTextView)
    }

    /**
     * readArguments must come first, because the observers, loadNotes and trackNotesComplete all
     * read the argument fields. setupAttachmentList assigns the adapter that showAttachments
     * submits lists to. A screen-change event is tracked last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModelObservers()
        loadNotes()
        initLanguage()
        setupAttachmentList()
        trackNotesComplete()

        /* Track current screen */
        val screen = EventParam("Notes Module - Course")
        Analytics.trackScreenChange(screen, activity)
    }

    /**
     * The discuss item is always hidden. The language item's icon follows isEnglish, and the item
     * shows only if menuVisible was set before the menu was built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(UiR.menu.course_menu, menu)
        languageMenuItem = menu.findItem(UiR.id.action_language)
        discussMenuItem = menu.findItem(UiR.id.action_discuss)
        discussMenuItem?.isVisible = false
        updateLanguageMenuIcon()
        languageMenuItem?.isVisible = menuVisible
    }

    /**
     * The language action is consumed even while hidden, so it never reaches the parent handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            UiR.id.action_language -> {
                if (menuVisible) {
                    toggleLanguage()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateLanguageMenuIcon() {
        languageMenuItem ?: return
        if (isEnglish) {
            languageMenuItem?.setIcon(toLocalLangIcon)
        } else {
            languageMenuItem?.setIcon(toEnglishLangIcon)
        }
    }

    /**
     * Visibility is applied only when the item has an icon, and the icon is made fully opaque
     * first.
     */
    private fun setLanguageMenuVisible(visible: Boolean) {
        languageMenuItem ?: return
        menuVisible = visible
        if (languageMenuItem?.icon != null) {
            languageMenuItem?.icon?.alpha = 255
            languageMenuItem?.isVisible = menuVisible
        }
    }

    /**
     * On each start the language item is hidden, and it is shown again with refreshed icons only
     * when language has text. The isRegistered check keeps a single EventBus registration across
     * repeated onStart calls, and onDestroy undoes it.
     */
    override fun onStart() {
        super.onStart()
        languageMenuItem?.isVisible = false
        if(!TextUtils.isEmpty(language)){
            languageMenuItem?.let {
                it.isVisible = true
                updateLanguageIcons()
                updateLanguageMenuIcon()
                setLanguageMenuVisible(true)
            }
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Removes the title view added in setupToolbarTitle, so a new view does not add a second one;
     * the same cast throws if the toolbar is missing.
     */
    override fun onDestroyView() {
        val actionBar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        actionBar.removeView(toolbarTextView)
        super.onDestroyView()
    }

    /**
     * The toast names the target language: English, the set language, or Hindi when language is
     * empty. isEnglish and the icon then follow.
     */
    private fun toggleLanguage() {
        val english = !isEnglish
        Common.showToast(
            context, when {
                english -> getString(ResR.string.language_changed_to_english)
                !TextUtils.isEmpty(language) -> getString(ResR.string.language_changed_to) + language
                else -> getString(ResR.string.language_changed_to_hindi)
            }
        )
        setEnglishLanguage(english)
        updateLanguageMenuIcon()
    }

    /**
     * After the base handling, the request code and grant results are forwarded to
     * IxbeVexNotesPermissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        IxbeVexNotesPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. Outside masterclass, the
     * duration is posted against productId with type "class" and no lesson id, and skipped while
     * productId is null. Masterclasses post against parentId, parentType and lessonId.
     */
    fun onEventMainThread(eventBusPostPDFViewWatchDuration: EventBusPostPDFViewWatchDuration) {
        if (!isMasterclass){
            productId?.let {
                viewModel.postWatchDuration(
                    it,
                    entityId,
                    eventBusPostPDFViewWatchDuration.duration,
                    "class",
                    ""
                )
            }
        }else{
            viewModel.postWatchDuration(
                parentId,
                entityId,
                eventBusPostPDFViewWatchDuration.duration,
                parentType,
                lessonId
            )
        }
    }

    /**
     * Passes a completed feedback submission on to the view model.
     */
    fun onEventMainThread(successfullFeedback: EventCloseActivityAfterSuccessfulFeedback) {
        viewModel.onFeedbackSubmitted()
    }

    /**
     * Tells the view model that the PDF viewer for this entity has closed.
     */
    fun onEventMainThread(pdfActivityClosedEvent: PdfActivityClosedEvent) {
        viewModel.onPdfClosed(
            entityId
        )
    }

    /**
     * Opens the feedback sheet preset to the tapped rating.
     */
    fun onEventMainThread(rate: RatingNotes) {
        // A null rating shows no sheet.
        rate.rating?.let {
            showFeedbackSheet(it)
        }
    }

    /**
     * Shows the storage-permission-denied message. It is called when the storage request was
     * refused and the rationale may still be shown.
     */
    fun openDownloadsSettings() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    /**
     * Shows the permission-denied dialog. It is called when the storage request was refused and
     * the rationale is no longer offered.
     */
    fun openNotificationSettings() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }

    /* Download File method */

    fun downloadFile(url: String, name: String) {
        // The Boolean from downloadPdf picks the event: true sends a read event, false a download
        // event. ZalteTia screens send only the read event. Study ("galveVan") parents send the
        // study read or study PDF event. Other non-masterclass screens send notes read or notes
        // downloaded events, and masterclass screens outside these cases send nothing.
        val downloadStartedOrDenied = PdfDownloadState.downloadPdf(
            url, name, context, PdfDownloadState.pdfMimeType
        )

        if(isZalteTia){
            if(downloadStartedOrDenied){
                trackNotesRead()
            }
        }else if(parentType == "galveVan"){
            if(downloadStartedOrDenied){
                trackDrariRoRead()
            }else{
                trackStudyPdfDownloaded()
            }
        }else{
            if (!isMasterclass && !isZalteTia) {
                if(downloadStartedOrDenied){
                    trackNotesRead()
                }else{
                    trackNotesDownloaded()
                }
            }
        }
    }

    /**
     * Stores the choice first. The change dialog appears only when the language preference is
     * enabled and no local language is set.
     */
    fun setEnglishLanguage(willSwitchToEnglishNotes: Boolean) {
        isEnglish = willSwitchToEnglishNotes
        if (AppPreferences.isPrefLanguageEnabled() && TextUtils.isEmpty(language))
            Common.showLanguageChangeDialog(
                context,
                getString(ResR.string.yes),
                getString(ResR.string.no),
                willSwitchToEnglishNotes
            )
    }

    /**
     * Handles load errors, page completion and link taps inside the note WebView. As an inner
     * class it can start downloads and activities through this fragment.
     */
    inner class NotesWebViewClient : WebViewClient() {

        /**
         * On API 23 and later, the error is forwarded to the older four-argument overload with its
         * code, description and URL; a null view or error makes !! throw. On earlier versions this
         * overload does nothing.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                onReceivedError(view!!, error!!.errorCode, error.description.toString(),  request?.url.toString())
            }
        }

        /**
         * Hides the state containers once the note page has loaded.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideStateViews()
        }

        /**
         * Returning false lets the WebView load the URL, and true stops it. Any URL containing
         * ".pdf" starts a permission-checked download named "Notes" and is still loaded. The
         * listed host opens through an ACTION_VIEW intent, and failures such as no matching
         * activity are only printed. Other http and https URLs stay in the WebView. Supported blog
         * deep links load the blog event URL built from their last path segment, and everything
         * else is blocked.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            val url = webResourceRequest.url.toString()

            if (url.contains(".pdf")) {

                if (!TextUtils.isEmpty(url)) {
                    IxbeVexNotesPermissions.downloadFileWithPermissionCheck(this@IxbeVexNotesFragment, url, "Notes")
                } else {
                    Common.showError(
                        context,
                        getString(ResR.string.file_not_available)
                    )
                }
                return false
            } else {
                val uri = Uri.parse(url)
                return when (uri.host) {
                    "applinks.example" -> {
                        try {
                            val k = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(k)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        true
                    }
                    else -> when {
                        url.startsWith("http:") -> false
                        url.startsWith("https:") -> false
                        DeepLinkUris.isSupportedDeepLink(url) && DeepLinkUris.isBlogLink(url) -> {
                            val url1 = DeepLinkUris.getLastPathSegment(url)
                            view.loadUrl(BlogApi().buildBlogEventUrl(url1))
                            true
                        }
                        else -> true
                    }
                }
            }
        }
    }

    /**
     * The back callback is tied to this fragment's lifecycle and replaces the default back
     * handling. In a lesson within the ZalteTia flow, the activity finishes and the lessons
     * explorer starts again with a slide-back animation; otherwise the activity just finishes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isLessonContext && isZalteTiaFlow) {
                    activity?.finish()
                    LessonsExploreActivity.launchBack(
                        requireContext(),
                        instanceId,
                        lessonId
                    )
                    activity?.overridePendingTransition(
                        ResR.anim.slide_in_left,
                        ResR.anim.slide_out_right
                    )
                } else {
                    activity?.finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    companion object {
        /** The notes screen for the extras its activity was started with. */
        fun newInstance(bundle: Bundle?): IxbeVexNotesFragment =
            IxbeVexNotesFragment().apply { arguments = bundle }
    }

    /**
     * Shows the entity's attachments, its external links or its PDFs; for PDFs the view model is
     * asked whether the rating footer belongs under them.
     */
    private fun showPdfList(courseResponse: CourseModuleDetailsData) {
        // Set here, before the list is shown and before loadNotesWebView reads it; a null
        // isExternal counts as false.
        isExternalResource = courseResponse.entity.isExternal ?: false
        val attachments =
            if (isExternalResource) courseResponse.entity.externalUrlList else courseResponse.entity.pdfList
        onAttachmentsChanged(attachments ?: emptyList())
        // Feedback data is requested only for PDF entities.
        if (!isExternalResource) viewModel.fetchFeedbackData(entityId)
    }
}
