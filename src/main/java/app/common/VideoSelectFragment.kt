/*
 * Shows a course or goal's selectable items in a list; the data is fetched through the
 * activity-scoped VideoSelectViewModel and rendered by CourseDetailAdapter. init reads the
 * arguments, builds the list and view models, and subscribes to results. It then fetches, unless
 * the shared PrinoVexViewModel says state was already saved. Each RequestResult switches between
 * the loading, error and list views, and a success also fills label and goalTitle, which the
 * button text, file names, analytics and posted events reuse. Curriculum downloads arrive from
 * EventBus and from the shared SyriLin view model, and both reach downloadWithPermission with a
 * URL and a file name.
 */
package app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.CourseTabState
import analytics.attributes.SessionState
import app.velvira.CourseDetailAdapter
import app.velvira.ui.CourseItemListener
import app.databinding5.VideoSelectCourseFragmentBinding
import app.home2.SyriLinSharedViewModel
import solvavio.PrinoVexViewModel
import app.toast.nonNull
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreNowClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.Category
import com.dornerio.tbapp.analytics.analytics_events.attributes.TabType
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.lesson.VideoSelectEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import messages.MessageHelper
import app.image.AnimationUtils2
import app.image.PdfDownloadState
import app.image.setThrottledClickListener as setOnSafeClickListener
import app.download4.DateFormatUtils
import app.binding3.retry
import app.binding3.stateContainer

class VideoSelectFragment : BaseFragment(), CourseItemListener {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VideoSelectCourseFragmentBinding

    /**
     * Scoped to the host activity, so the same instance and its last result outlive a recreation
     * of this fragment.
     */
    private val viewModel: VideoSelectViewModel by activityViewModels()
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var syriLinViewModel: SyriLinSharedViewModel

    /**
     * When true, loadCourseDetails skips the fetch and the list relies on the view model's
     * retained result.
     */
    private var isAlreadyLoaded = false
    private var videoSelectResponse: VideoSelectResponse? = null
    private var curriculum: Curriculum? = null
    private var isSkillCourse = false
    private var isDalteVia = false

    private lateinit var adapter: CourseDetailAdapter
    /**
     * Mirrors the last successful itemList; it is cleared before refilling, so repeated successes
     * never accumulate items.
     */
    private var items: ArrayList<Any> = ArrayList()
    /**
     * These strings stay empty unless the matching argument key is present; label is also
     * overwritten by the product titles of a success.
     */
    private var courseId = ""
    private var courseName = ""
    private var entityId = ""
    private var entityName = ""
    private var productId = ""
    private var productName = ""
    private var label = ""
    private var goalId = ""
    private var goalTitle = ""

    /**
     * EventBus calls this on the main thread, and only while the fragment is registered between
     * onStart and onStop. The courseName from the event replaces the argument value, and
     * downloadFile later uses it. A download starts only when both the URL and the file name are
     * non-null.
     */
    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName.orEmpty()
        val downloadFileName = curriculum?.downloadFileName
        val url = curriculum?.url
        if (url != null && downloadFileName != null) {
            downloadWithPermission(url, downloadFileName)
        }

    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are received only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.video_select_course_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun downloadSuperCurriculumItem(item: SuperCurriculumItem?) {
        // A null item is ignored.
        if (item != null) {
            // Example: goal title "Banking" and pdfId 7 give the file name "Banking ZalteTia
            // 7"; goalTitle stays empty until a success response sets it.
            val fileName = "$goalTitle ZalteTia ${item.pdfId}"
            downloadWithPermission(item.url, fileName)
        }
    }

    fun openStorage() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }

    fun openDownloads() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    /**
     * Uses the current courseId and courseName fields, so a name taken from the last
     * CurriculumDownloadClickEvent labels the PDF.
     */
    fun downloadFile(url: String, name: String) {
        PdfDownloadState.downloadCoursePdf(url, name, requireContext(), PdfDownloadState.pdfMimeType, courseId, courseName);

    }

    private fun retry() {

    }

    /**
     * The order matters. Arguments come first because the adapter and the fetch need courseId,
     * courseName and goalId. initViewModel must precede initAdapter, which takes syriLinViewModel,
     * and loadCourseDetails, which reads isAlreadyLoaded. Observers are attached before the fetch
     * so the Loading result is seen.
     */
    private fun init() {
        readArguments()
        setupLayoutManager()
        initViewModel()
        initAdapter()
        initViewModelObservers()
        initNetworkContainer()
        loadCourseDetails()
    }

    private fun initViewModel() {
        courseVideoSharedViewModel = ViewModelProvider(requireActivity()).get(PrinoVexViewModel::class.java)
        // Set once the state was saved, so the data is not fetched again after recreation
        isAlreadyLoaded = courseVideoSharedViewModel.subscribed ?: false

        syriLinViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view. A new view's
        // observer receives the view model's latest result again.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { result -> handleRequestResult(result) }
        })
        nonNull(syriLinViewModel.educatorGoalLiveData).observe(viewLifecycleOwner, Observer {
            // Only the first value of the emitted pair is used as the educator id.
            launchEducatorsActivity(it.first)
        })

        nonNull(syriLinViewModel.curriculumLiveData).observe(viewLifecycleOwner, Observer {
            // Only a non-null item returned by getContentIfNotHandled triggers a download.
            it?.getContentIfNotHandled()?.also { item ->
                downloadSuperCurriculumItem(item)
            }
        })
    }

    private fun initAdapter() {
        // The analytics object is built once, from argument values. ctaLabel receives label's
        // string at this moment, and a later change of label by a success does not alter it.
        adapter = CourseDetailAdapter(this, requireContext(), courseId, courseName, isLandScape(),
                buildAnalyticsEvent(), syriLinViewModel)
        binding.list.adapter = adapter
        val itemOffsetDecoration = ItemOffsetDecoration()
        binding.list.addItemDecoration(itemOffsetDecoration)
    }

    /**
     * Runs only from handleSuccess, so the button gets its text and listener after the first
     * success. A skill course wins over isDalteVia when both flags are set.
     */
    private fun initViews() {
        if (isSkillCourse) {
            binding.button.text = getString(R.string.explore_course)
        } else if (isDalteVia) {
            val text = getString(R.string.explore_coursename)
            // Only the literal "{Course}" placeholder is replaced, e.g. with "Banking
            // ZalteTia".
            binding.button.text = text.replace("{Course}", "$goalTitle ZalteTia")
        } else {
            binding.button.text = getString(R.string.know_more_about_this_course)
        }

        binding.button.setOnClickListener {
            onKnowMoreClicked(it)
        }
    }

    /**
     * Fields map across names: courseId takes entityId, sourceScreen takes entityName, courseTitle
     * takes productId and productId takes productName. onKnowMoreClicked follows the same pattern.
     */
    private fun buildAnalyticsEvent(): CourseTabState {
        val attr = CourseTabState()
        attr.tabType = TabType.SelectTab
        attr.category = Category.CurriculumDownloaded
        attr.ctaLabel = label
        attr.courseId = entityId
        attr.sourceScreen = entityName
        attr.courseTitle = productId
        attr.productId = productName
        return attr
    }

    private fun loadCourseDetails() {
        // The isDalteVia path fetches by course and goal; the other path passes isSkillCourse
        // positionally.
        if (!isAlreadyLoaded) {
            if (isDalteVia)
                viewModel.fetchVideoSelectData(courseId, goalId = goalId, isDalteVia = isDalteVia)
            else
                viewModel.fetchVideoSelectData(courseId, isSkillCourse)

        }
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setOnSafeClickListener {
            retry()
        }

        binding.errorState.retry.setOnSafeClickListener {
            retry()
        }
    }

    private fun readArguments() {
        // Each field is read only when its key is present, otherwise it keeps its default.
        // isSkillCourse is read only when course_name is present. isDalteVia defaults to false
        // when the key is present without a boolean value.
        if (arguments != null) {
            if (arguments!!.containsKey("courseId")) {
                courseId = arguments?.getString("courseId").toString()
            }

            if (arguments!!.containsKey("course_name")) {
                courseName = arguments?.getString("course_name").toString()
                isSkillCourse = arguments!!.getBoolean("isSkillCourse", false)

            }
            if (arguments!!.containsKey("entityId")) {
                entityId = arguments?.getString("entityId").toString()
            }
            if (arguments!!.containsKey("entityName")) {
                entityName = arguments?.getString("entityName").toString()
            }
            if (arguments!!.containsKey("productId")) {
                productId = arguments?.getString("productId").toString()
            }
            if (arguments!!.containsKey("product_name")) {
                productName = arguments?.getString("product_name").toString()
            }

            if (arguments!!.containsKey("label")) {
                label = arguments?.getString("label").toString()
            }
            if(arguments!!.containsKey("isDalteVia")) {
                isDalteVia = arguments!!.getBoolean("isDalteVia")
            }
            if (arguments!!.containsKey("goalId")) {
                goalId = arguments?.getString("goalId").toString()
            }
        }
    }

    private fun setupLayoutManager() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // A vertical, non-reversed list.
        binding.list.layoutManager = layoutManager
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        // Each RequestResult case maps to one view state.
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }


    //region Event callbacks

    private fun handleLoading() {
        showLoading()

    }

    private fun showLoading() {
        // emptyView serves as the loading state; the list and both error states are hidden.
        binding.emptyView.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.list.visibility = View.GONE
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Data of any other type skips all updates but still falls through to hideLoading, so the
        // list shows whatever the adapter already held.
        if (result.data is VideoSelectResponse) {
            val videoSelectResponse = result.data
            this@VideoSelectFragment.videoSelectResponse = videoSelectResponse

            val courseResponse = videoSelectResponse.courseResponse
            courseResponse?.also { response ->
                response.data?.also {
                    it.product?.also { product ->

                        product.titles?.also {
                            // Replaces any label from the arguments, but CourseDetailAdapter keeps
                            // the analytics label built at init.
                            label = it
                        }

                    }
                }
            }

            videoSelectResponse.goalResponse?.data?.goal?.also {
                it.goalProperties?.also {goal ->
                  goal.title?.also {
                      goalTitle = it
                      // Also pushed to the activity-shared view model so other screens of the
                      // activity get the goal title.
                      courseVideoSharedViewModel.setGoalTitle(it)
                  }
                }
            }

            // Called after goalTitle is set so the isDalteVia button text includes it.
            initViews()
            items.clear()
            items.addAll(videoSelectResponse.itemList)
            adapter.submitList(videoSelectResponse.itemList)

        }
        hideLoading()

    }

    private fun hideLoading() {
        binding.emptyView.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        // Only the list is shown.
        binding.list.visibility = View.VISIBLE

    }

    private fun launchEducatorsActivity(id: String?) {
        // A null id is ignored. The bundle pairs the goalId from the arguments with the emitted
        // id.
        id?.also {
            val educatorsActivityBundle = EducatorActivityBundle(goalId, id, "ZalteTia Landing Page")
            LegacyModule.emitAction(Triple(requireContext(), educatorsActivityBundle, LegacyModule.ACTIONS.START_EDUCATORS_ACTIVITY))
        }


    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // Connectivity at the moment of the error decides which state is shown. For example, an
        // error while online shows errorState with the server message.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun onNetworkError(throwable: Throwable) {
        // List visibility is left unchanged, so after a Loading result the list stays hidden
        // behind the no-network state.
        throwable.printStackTrace()
        binding.emptyView.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkState.stateContainer)
        MessageHelper.showError(requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))

    }

    private fun onServerError(throwable: Throwable) {
        binding.emptyView.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.errorState.stateContainer)
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), message)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the shared view model so a recreated fragment skips the fetch and relies on the
        // retained LiveData result.
        courseVideoSharedViewModel.subscribed = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)

    }


    override fun onCourseClick() {
        // A course item click leaves the screen the same way as the button, via backAndPostEvent.
        backAndPostEvent()
    }

    private fun onKnowMoreClicked(v: View) {
        //analytics event
        if(isDalteVia) {
            val sessionState = SessionState()
            sessionState.active = DateFormatUtils.isPaidGoal(goalId)
            sessionState.screenName = goalId
            sessionState.productId = goalTitle
            sessionState.source = "masterclass"
            Analytics.trackEvent(ZaltetiaExploreNowClickedEvent(sessionState), context)
        }
        // Back is pressed before the view-model analytics, and context?.also skips them if the
        // fragment has no context by then.
        backAndPostEvent()
        context?.also {
            viewModel.category = Category.KnowMoreCourse
            viewModel.tabType = TabType.SelectTab
            viewModel.source  = label
            viewModel.courseId = entityId
            viewModel.courseSlug = entityName
            viewModel.courseTitle = productId
            viewModel.courseTag = productName
            viewModel.sendAnalytics(it)
        }

    }

    private fun backAndPostEvent() {
        (activity as CourseVideoActivity).onBackPressed()
        if(isDalteVia) {
            // For isDalteVia, the event is posted only after a success has set goalTitle and
            // goalId is non-empty. Otherwise nothing is posted.
            if (goalId.isNotEmpty() && goalTitle.isNotEmpty()) {
                EventBus.getDefault()
                        .post(VideoSelectEvent(goalId, isSkillCourse, isDalteVia,
                                goalTitle))
            }
        }
        else {
            // The other path always posts the courseId from the arguments.
            EventBus.getDefault()
                    .post(VideoSelectEvent(courseId, isSkillCourse, isDalteVia))
        }
    }

//endregion

    companion object {
        /**
         * The bundle becomes the arguments that readArguments reads in onViewCreated.
         */
        fun newInstance(bundle: Bundle): VideoSelectFragment {
            val fragment = VideoSelectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
