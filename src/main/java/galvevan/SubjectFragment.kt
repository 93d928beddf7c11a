/*
 * Shows one subject's page: a header with title, banner, student avatars and progress counts,
 * above a ViewPager2 of lesson, practice and DrariRo child fragments. init reads the "pageBundle"
 * arguments, builds the view model, requests the subject, observes the result and builds the
 * pager. That order matters because loadSubject and createFragments read the fields that
 * readArguments fills. Every RequestResult passes through handleViewModelResult: before isClosed
 * is set it gets full loading, error and success handling with tab pruning, and afterwards only
 * the header is rebound. Close events from child screens, received over EventBus, set isClosed and
 * reload the subject, and analytics events record visits, page selections and server errors.
 */
package galvevan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.goalstate.AppPreferences
import app.study.CountUtils
import app.toast.ImageLoader
import app.galvevan.chapter.SubjectRepository
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.KeyValue
import analytics.attributes.VideoInfo2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppBarStateChangeListener
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import messages.MessageHelper
import app.image.AnimationUtils2
import app.image.ImageUtils
import unnamed.SubjectPageBaseBinding

class SubjectFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws, so init and the
     * shimmer calls must run after the view exists.
     */
    lateinit var binding: SubjectPageBaseBinding

    /**
     * Created in initViewModel through ViewModelProvider scoped to this fragment, so the same
     * instance is returned while the fragment's ViewModelStore lives.
     */
    lateinit var viewModel: SubjectTabViewModel

    /**
     * subjectId, defaultScreen, groupTitle and examName are filled by readArguments, with null
     * bundle values turned into empty strings.
     */
    private var subjectId: String = ""
    private var defaultScreen: String = ""
    private var groupTitle: String = ""
    private var examName: String = ""
    /**
     * Set in handleSuccess from the meta counts. A missing meta or count gives null, and null != 0
     * is true, so that case counts as present and the page is kept.
     */
    private var hasDrariRo: Boolean = false
    private var hasQuestions: Boolean = false
    /**
     * Starts false and is only ever set to true, by the two close handlers; from then on results
     * only rebind the header.
     */
    private var isClosed: Boolean = false
    /**
     * Null until setupViewPager runs; every adapter call uses ?. so calls made before then do
     * nothing.
     */
    private var pagerAdapter: ChapterPagerAdapter? = null
    /**
     * Null means every page with content is shown, while 0, 1 and 2 keep one page in updateTabs;
     * the value is also passed to the child bundles and to search.
     */
    private var singleScreen:Int ?=null
    /**
     * Held so bindSubject can detach the previous listener before attaching a new one; otherwise
     * each refresh would stack another listener writing the toolbar title.
     */
    private var appBarStateListener: AppBarStateChangeListener? = null

    /**
     * All three are created in createFragments and read by updateTabs, which therefore needs
     * setupViewPager to have run first.
     */
    lateinit var subjectPracticeFragment: PracticeLessonsFragment
    lateinit var subjectDrariRoFragment: DrariRoFragment
    lateinit var subjectLessonFragment: SubjectLessonFragment


    /**
     * Inflates through the generic DataBindingUtil call and then casts. The cast throws
     * ClassCastException if the layout's generated binding is not SubjectPageBaseBinding, and
     * attachToParent is false because the fragment manager attaches the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            com.dornerio.study_module.R.layout.subject_fragment,
            container,
            false,
        )
        binding = dataBinding as SubjectPageBaseBinding
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding and viewLifecycleOwner are ready when init uses them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * The shimmer is shown first as a placeholder. readArguments must precede initViewModel,
     * loadSubject and initViews, because they use subjectId, examName and singleScreen.
     */
    private fun init() {
        setShimmerVisible(true)
        readArguments()
        initViewModel()
        loadSubject()
        initViewModelObservers()
        initViews()
        setupClickListeners()
    }

    /**
     * The factory lambda builds a SubjectTabViewModel with a SubjectRepository over this
     * fragment's resources; the provider calls it only when no instance is stored yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(SubjectTabViewModel::class) {
                SubjectTabViewModel(SubjectRepository(resources))
            }
        ).get(SubjectTabViewModel::class.java)
    }

    /**
     * Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
     */
    private fun initViewModelObservers() {
        viewModel.subjectResult.observe(viewLifecycleOwner) { result ->
            handleViewModelResult(result)
        }
    }

    private fun initViews() {
        setupViewPager()
    }

    /**
     * One Bundle holding a SubjectLessonsBundle under "pageBundle" is shared by all three
     * children. With singleScreen 0 the adapter order is lesson, practice, DrariRo at indexes 0, 1
     * and 2; otherwise it is practice at 0 and DrariRo at 1.
     */
    private fun createFragments() {
        val bundle = Bundle()
        val argument =
            SubjectLessonsBundle(
                subjectId,
                examName,
                singleScreen
            )
        bundle.putParcelable("pageBundle", argument)

        subjectLessonFragment = SubjectLessonFragment.newInstance(bundle)
        subjectPracticeFragment = PracticeLessonsFragment.newInstance(bundle)
        subjectDrariRoFragment = DrariRoFragment.newInstance(bundle)


        // The practice and study notes fragments are always added to the adapter here. The lesson
        // fragment is added only when singleScreen is 0.
        if (singleScreen == 0) {
            pagerAdapter?.addFragment(subjectLessonFragment)
        }
        pagerAdapter?.addFragment(subjectPracticeFragment)
        pagerAdapter?.addFragment(subjectDrariRoFragment)
    }

    /**
     * With no arguments or no "pageBundle", the fields keep their defaults of empty strings and a
     * null singleScreen. trackScreenView runs last so the event carries the values just read.
     */
    private fun readArguments() {

        arguments
            ?.getParcelable<SubjectPageBundle>("pageBundle")
            ?.let { pageBundle ->
                subjectId = pageBundle.subjectId ?: ""
                defaultScreen = pageBundle.defaultScreen ?: ""
                val parentType = pageBundle.courseParentType
                examName = pageBundle.examName ?: ""
                groupTitle = pageBundle.galveVanGroup?.title ?: ""
                singleScreen =pageBundle.singleScreen
            }
        trackScreenView()
    }

    /**
     * After a child screen closes, only Success is acted on, so Loading and Error results from the
     * reload never replace the visible page with shimmer or an error state.
     */
    private fun handleViewModelResult(result: RequestResult<*>) {
        Log.d(TAG, "subjects: $result")
        when {
            !isClosed -> handleResult(result)
            else -> handleRefreshResult(result)
        }
    }

    /**
     * The header container is always the opposite of the shimmers: shown when they are hidden and
     * stopped, hidden while they animate.
     */
    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.subjectHeaderShimmer.visibility = View.VISIBLE
            binding.subjectHeaderShimmer.startShimmer()
            binding.subjectBodyShimmer.visibility = View.VISIBLE
            binding.subjectBodyShimmer.startShimmer()
            binding.subjectHeaderCl.visibility = View.GONE
        } else {
            binding.subjectHeaderShimmer.visibility = View.GONE
            binding.subjectHeaderShimmer.stopShimmer()
            binding.subjectBodyShimmer.visibility = View.GONE
            binding.subjectBodyShimmer.stopShimmer()
            binding.subjectHeaderCl.visibility = View.VISIBLE
        }
    }

    /**
     * Connectivity is checked when the error is handled, not when the request failed. A connected
     * device therefore gets the server error state and an analytics event, and an offline one gets
     * the no-network state.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Loading UI is cleared first, then the header is bound, the content flags are computed and
     * the pager is pruned through updateTabs.
     */
    private fun handleSuccess(response: BaseResponse<SubjectResponse>) {

        hideLoading()
        response.data?.subject?.let {
            bindSubject(it)
        }
        // Example: questionCount 0 gives hasQuestions false, so with singleScreen null updateTabs
        // removes the practice page; a null count gives true and keeps it.
        hasQuestions = (response.data?.subject?.meta?.questionCount != 0)
        val hasLessons = (response.data?.subject?.meta?.lessonCount != 0)
        hasDrariRo = (response.data?.subject?.meta?.drariRoCount != 0)

        // Tabs stay hidden even after the pages are pruned; only swiping or a set currentItem
        // moves between pages.
        binding.pageContent.viewPager.offscreenPageLimit = 1
        binding.pageContent.tabs.visibility = View.GONE
        updateTabs()

    }

    // After a child screen is closed only the subject header is rebound.
    private fun handleRefreshSuccess(response: BaseResponse<SubjectResponse>) {
        response.data?.subject?.let {
            bindSubject(it)
        }
    }

    /**
     * A null subject is accepted: the title falls back to an empty string and the summary block is
     * skipped.
     */
    private fun bindSubject(subject: Subject?) {
        val title = subject?.properties?.title ?: ""
        binding.pageTitleTv.text = title
        binding.groupTagTv.visibility = View.GONE
        // The listener from a previous bind is removed first, so only one listener updates the
        // toolbar title after a refresh.
        appBarStateListener?.let { binding.appbar.removeOnOffsetChangedListener(it) }
        val stateListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State?
            ) {
                // An expanded app bar shows the group title and a collapsed one the subject title;
                // any other state leaves the text as it was.
                when (state) {
                    State.EXPANDED -> {
                        binding.toolbarTitleTv.text = groupTitle
                    }
                    State.COLLAPSED -> {
                        binding.toolbarTitleTv.text = title
                    }
                    else -> Unit
                }
            }
        }
        appBarStateListener = stateListener
        binding.appbar.addOnOffsetChangedListener(stateListener)
        // Only indexes 0 to 2 are loaded, into the three avatar views, with default_user_dp as the
        // fallback. Further images are ignored, and with fewer images the remaining views keep
        // whatever they showed before.
        subject?.summary?.let { summary ->
            summary.studentImages?.let { images ->
                images.forEachIndexed { index, image ->
                    val imagePic = ImageUtils.instance.normalizeUrl(image)
                    if (index == 0) {
                        imagePic.run {
                            ImageLoader.load(
                                binding.studentsPicIv1,
                                imagePic,
                                null,
                                R.drawable.default_user_dp
                            )
                        }
                    }
                    if (index == 1) {
                        imagePic.run {
                            ImageLoader.load(
                                binding.studentsPicIv2,
                                imagePic,
                                null,
                                R.drawable.default_user_dp
                            )
                        }
                    }
                    if (index == 2) {
                        imagePic.run {
                            ImageLoader.load(
                                binding.studentsPicIv3,
                                imagePic,
                                null,
                                R.drawable.default_user_dp
                            )
                        }
                    }
                }
            }
            // The formatted count and the localized word are joined with one space.
            val studentsCountStr = CountUtils.formatStudentCount(summary.completedStudentCount) + " " + getString(
                R.string.students
            )
            binding.enrolledStudentsTv.text = studentsCountStr

            // Each count of zero hides its text and its divider; practice and lessons share
            // subTitleDividerView, while the DrariRo line uses subTitleDividerView2.
            subject.meta?.let { meta ->
                val lessonCount = meta.lessonCount
                val lessonString =
                    "${getString(R.string.lessons_completed_label)}: ${summary.completedLessonCount} / $lessonCount"
                if (meta.lessonCount == 0) {
                    binding.lessonsCompletedTv.visibility = View.GONE
                    binding.subTitleDividerView.visibility = View.GONE
                } else {
                    binding.lessonsCompletedTv.visibility = View.GONE
                    binding.subTitleDividerView.visibility = View.GONE
                }
                val practiceQuestionString =
                    "${getString(R.string.question_attempted)} ${summary.completedQuestionCount}/${meta.questionCount}"
                // Example: completedQuestionCount 3 and questionCount 10 give the
                // question_attempted label followed by " 3/10".
                if (meta.questionCount == 0) {
                    binding.practiceQuestionTv.visibility = View.GONE
                    binding.subTitleDividerView.visibility = View.GONE
                } else {
                    binding.practiceQuestionTv.text = practiceQuestionString
                }

                val drariRoString =
                    "${getString(R.string.notes)}: ${summary.completedDrariRoCount}/${meta.drariRoCount}"
                if (meta.drariRoCount == 0) {
                    binding.drariRoTv.visibility = View.GONE
                    binding.subTitleDividerView2.visibility = View.GONE
                } else {
                    binding.drariRoTv.text = drariRoString
                }
            }
        }
        // dodger_blue is passed to ImageLoader along with the bgImage value, and the value falls
        // back to an empty string when the subject or its properties are null.
        val bannerBackground = subject?.properties?.bgImage ?: ""
        ImageLoader.load(
            binding.bannerBackgroundIv,
            bannerBackground,
            null,
            R.color.dodger_blue
        )
    }

    /**
     * Shared by the first load and by retry; how the result is handled depends on isClosed at the
     * time it arrives.
     */
    private fun loadSubject() {
        viewModel.getSubjectData(subjectId)
    }

    /**
     * Any RequestResult subtype other than Success, Loading and Error is ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            handleSuccess(result.data as BaseResponse<SubjectResponse>)
        } else if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    private fun handleRefreshResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            handleRefreshSuccess(result.data as BaseResponse<SubjectResponse>)
        }
    }

    /**
     * The state containers are looked up by id on the root view; before the view exists view is
     * null and those lookups are skipped.
     */
    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.contentFrame.visibility = View.VISIBLE
    }

    /**
     * Hides the content frame and shows shimmer plus the progress container, clearing both empty
     * states left by an earlier error.
     */
    private fun showLoading() {
        binding.contentFrame.visibility = View.GONE
        setShimmerVisible(true)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
    }

    /**
     * With singleScreen null, the pages whose content count is zero are removed. The values 0, 1
     * and 2 (lessons, questions, notes alone) remove the other two pages regardless of counts. Any
     * other value leaves the adapter unchanged.
     */
    private fun updateTabs() {
        when (singleScreen) {
            null -> {
                // notifyDataSetChanged follows each removal so ViewPager2 and the tab mediator
                // re-read the adapter's item count.
                if (!hasQuestions) {
                    pagerAdapter?.removeFragment(subjectPracticeFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
                if (!hasDrariRo) {
                    pagerAdapter?.removeFragment(subjectDrariRoFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
            }
            1 -> {
                pagerAdapter?.removeFragment(subjectLessonFragment)
                pagerAdapter?.removeFragment(subjectDrariRoFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            0 -> {
                pagerAdapter?.removeFragment(subjectPracticeFragment)
                pagerAdapter?.removeFragment(subjectDrariRoFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            2 -> {
                pagerAdapter?.removeFragment(subjectLessonFragment)
                pagerAdapter?.removeFragment(subjectPracticeFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            else -> {

            }
        }
    }

    /**
     * The adapter is built on childFragmentManager and this fragment's lifecycle. createFragments
     * runs before the mediator attaches, so the first tab population sees the pages already added.
     */
    private fun setupViewPager() {
        pagerAdapter = ChapterPagerAdapter(childFragmentManager, lifecycle)
        binding.pageContent.viewPager.adapter = pagerAdapter
        binding.pageContent.tabs.visibility = View.GONE
        binding.pageContent.viewPager.offscreenPageLimit = 1

        createFragments()
        TabLayoutMediator(
            binding.pageContent.tabs,
            binding.pageContent.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Only page selections are used, and each one is forwarded to analytics.
        binding.pageContent.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                handlePageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The defaultScreen strings map to pager indexes: "practice" to 0 and "drariRo" to 2.
        // Any other value, including the empty default, stays on page 0.
        when (defaultScreen) {
            "practice" -> binding.pageContent.viewPager.currentItem = 0
            "drariRo" -> binding.pageContent.viewPager.currentItem = 2
        }
    }

    /**
     * Only positions 0 and 2 get a label; any other position keeps a tab with no text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                tab.text = getString(R.string.practise_title)
            }
            2 -> {
                tab.text = getString(R.string.pdfs_title)
            }
        }
    }

    private fun setupClickListeners() {
        binding.toolbarNavigationIv.setOnClickListener { onBackClicked(it) }

        binding.searchIv.setOnClickListener {
            onSearchClicked(it)
        }
    }

    /**
     * Delegates to the host activity's back handling instead of popping this fragment directly.
     */
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * The search screen starts only when a network is available, tagged "study_tab_page" and
     * carrying subjectId and singleScreen; the fade transition is applied right after the start.
     * Offline, only a short toast appears.
     */
    private fun onSearchClicked(it: View) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            GalveVanSearchActivity.start(
                requireContext(),
                "study_tab_page",
                GalveVanSearchBundle(
                    subjectId,
                    singleScreen
                )
            )
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Example: with examName "" and subjectId "s1", the key is "StudyLessonSubject" and the value
     * is "StudyLesson~" plus the stored group name plus "~subject~s1". With a non-empty examName,
     * the exam name takes the group's place under the exam key.
     */
    private fun trackScreenView() {
        val keyValue = KeyValue()
        if (examName == "") {
            keyValue.key = "StudyLessonSubject"
            keyValue.value = "StudyLesson~${AppPreferences.getGalveVanGroupName()}~subject~$subjectId"
        } else {
            keyValue.key = "SpecificExamLearn-Subject"
            keyValue.value = "SpecificExamLearn~$examName~subject~$subjectId"
        }
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    /**
     * The VideoInfo2 fields carry screen identifiers for analytics here. Positions 0 and 1 set
     * them with the labels swapped, and any other position sends the event with none of them set
     * here.
     */
    private fun handlePageSelected(position: Int) {
        val videoInfo = VideoInfo2()
        when (position) {
            0 -> {
                videoInfo.videoId = "StudySubjectPractice"
                videoInfo.duration = "StudyLessonSubject"
                videoInfo.videoUrl =
                    "StudyPractice~${AppPreferences.getGalveVanGroupName()}~subject~$subjectId"
                videoInfo.thumbnailUrl =
                    "StudyLesson~${AppPreferences.getGalveVanGroupName()}~subject~$subjectId"
                videoInfo.videoTitle = "Lessons"
            }

            1 -> {
                videoInfo.videoId = "StudyLessonSubject"
                videoInfo.duration = "StudySubjectPractice"
                videoInfo.videoUrl =
                    "StudyLesson~${AppPreferences.getGalveVanGroupName()}~subject~$subjectId"
                videoInfo.thumbnailUrl =
                    "StudyPractice~${AppPreferences.getGalveVanGroupName()}~subject~$subjectId"
                videoInfo.videoTitle = "Practice"
            }
        }

        val eventParam = SelectScreenClickEvent(videoInfo)
        Analytics.trackEvent(eventParam, context)
    }

    /**
     * Shows only the no-network container, fades it in and shows the network_not_found message; no
     * analytics event is posted.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            visibility = View.GONE
        }

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )

        MessageHelper.showError(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    /**
     * Mirrors onNetworkError with the error container. It adds a message built from the throwable
     * and posts an error analytics event.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            visibility = View.GONE
        }

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )

        val message = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showError(requireContext(), message)

        postServerError(error)
    }

    /**
     * For a retrofit2.HttpException, errorCode is the raw HTTP status, or -1 when there is no
     * response, and api is the request URL as a string; other errors leave both unset.
     */
    private fun postServerError(error: Throwable) {
        val event = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, error)
            fileLineNo = getFileLineNo()
            this.setConstantAttributes(requireContext())
            if (error is retrofit2.HttpException) {
                errorCode = error.response()?.raw()?.code() ?: -1
                api = "${error.response()?.raw()?.request()?.url()?.url()}"
            }
        }

        postErrorEvent(event, error)
    }

    private fun getFileLineNo(): String? {
        // This relies on index 1 of a Throwable made here being the caller of this method (0 is
        // this method). Inserting or removing a call level in between changes which class, method
        // and line are reported.
        val fullClassName: String = Throwable().stackTrace[1].className
        val simpleClassName: String = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName: String = Throwable().stackTrace[1].methodName
        val lineNumber: Int = Throwable().stackTrace[1].lineNumber

        return "$simpleClassName.$methodName():$lineNumber"
    }

    /**
     * Registration is limited to the started state, so close events posted while this fragment is
     * stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. isClosed is set before
     * retry so the reload takes the refresh path.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        this.isClosed = true
        retry()
    }

    /**
     * Reports the screen change on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        val param = EventParam("Study Lesson Subject")
        Analytics.trackScreenChange(param, context)
    }

    /**
     * Same handling as the lesson close event, for the practice screen's close event.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        this.isClosed = true
        retry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the bundle under the same "pageBundle" key that readArguments reads.
         */
        fun newInstance(pageBundle: SubjectPageBundle): SubjectFragment {
            val args = Bundle()
            args.putParcelable("pageBundle", pageBundle)
            val fragment = SubjectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Public entry for reloading; the result is routed by isClosed, so before any close event it
     * shows shimmer and can replace the page with an error state.
     */
    fun retry() {
        loadSubject()
    }
}
