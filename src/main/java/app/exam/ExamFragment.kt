/*
 * Shows one exam's detail screen: a header with title, logo, student count and an add/remove
 * button, above a RecyclerView of exam items. From it the user can enroll in or leave the exam,
 * apply coupons to passes, and open quizzes or section screens. Setup runs from onViewCreated
 * through init, and its steps must keep their order because the adapter needs examId and the pass
 * view model. Results arrive as LiveData from ExamViewModel (load, add, remove) and from the pass
 * bottom sheet view model (item lists, checkout loading, coupon errors); each RequestResult is
 * routed to loading, error or success handlers that toggle the loader, error and no-network
 * containers. examResponses and isEnrolled are the state these handlers share, and section title
 * clicks come over EventBus while the fragment is started.
 */
package app.exam

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.attributes.ContactCard
import analytics.attributes.ShippingLabel
import app.core.NumberFormatUtils
import retrofit2.HttpException
import app.image.AnimationUtils2
import app.toast.ImageLoader
import app.mobileverification.MobileVerificationFragment
import app.pass.sheet.CouponCodeDialog
import app.pass.sheet.PassBottomSheetFragment
import app.pass.sheet.PassViewModelFactory
import app.pass.sheet.TbPassBottomSheetViewModel as TBPassBottomSheetViewModel

import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.AddExamClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.RemoveExamClickedEvent
import com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes.BelsaNixActivity
import com.dornerio.tbapp.android.ui.activities.pellero.PelleRoActivity
import com.dornerio.tbapp.android.ui.activities.examvideos.ExamVideosListActivity
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.exam.Details
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamResponses
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.viewType.CoursesHorizontalViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity

import de.greenrobot.event.EventBus

class ExamFragment : MobileVerificationFragment(){

    /**
     * The checkout coupon dialog that is currently open, if any; it is replaced on each new
     * checkout and cleared in onDestroyView.
     */
    private var dialog: CouponCodeDialog? =null

    private val isIntercomEnabled = AnalyticsSetup.isIntercomEnabled

    /**
     * Built in initRV. Every list update goes through this adapter, so it must exist before any
     * observer fires.
     */
    private lateinit var adapter : ExamItemAdapter

    private lateinit var itemDecorator : ItemOffsetDecoration

    private val languages = ArrayList<String>()
    lateinit var tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
    lateinit var examViewModel: ExamViewModel
    /**
     * Stays null until the first successful exam load. Its nullness is how loading and success
     * choose between the first-time path and the refresh path.
     */
    private var examResponses : ExamResponses? = null
    /**
     * The enrollment state the header currently shows. Refreshes compare it with the server value
     * to decide whether to rebind the header.
     */
    private var isEnrolled : Boolean = false
    /**
     * Read from the "exam_id" argument. It is used by the adapter, by every fetch and by quiz
     * intents, so it must be set before initRV runs.
     */
    lateinit var examId: String

    /**
     * Called from onViewCreated. The arguments are read first, because initRV passes examId to the
     * adapter. The view models are created before they are observed and before the adapter
     * receives the pass view model. The adapter is built before setupQuizClick installs a listener
     * on it.
     */
    fun init() {
        readExamIdArgument()
        initViewModel()
        observeViewModels()
        initRV()
        setupQuizClick()
        setupToolbar()
        initNetworkContainer()
        setExamButtonListener()
    }

    private fun setExamButtonListener() {
        requireView().findViewById<Button>(R.id.exam_btn).setOnClickListener(this::onExamButtonClick)
    }

    /**
     * Chooses the action from the button's current label, not from isEnrolled. setEnrolledState
     * keeps the label in step with enrollment. A label that matches neither string does nothing.
     */
    private fun onExamButtonClick(view: View) {
        val text = requireView().findViewById<Button>(R.id.exam_btn).text
        val addExam = requireContext().getString(ResourceR.string.add_exam)
        val removeExam  = requireContext().getString(ResourceR.string.remove_exam)
        when (text) {
            addExam -> {
                trackAddExamClick()
                enrollExam()
            }
            removeExam -> {
                trackRemoveExamClick()
                removeExam()
            }
        }
    }


    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    /**
     * Delete results go to the fetch handlers, and post results go to the add/remove handlers.
     * Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun observeViewModels() {
        with(examViewModel){
            examResponse.observe(viewLifecycleOwner,this@ExamFragment::onExamResultChanged)
            postTargetResponse.observe(viewLifecycleOwner,this@ExamFragment::onAddRemoveResultChanged)
            deleteTargetResponse.observe(viewLifecycleOwner,this@ExamFragment::onFetchResultChanged)
        }
        with(tbPassBottomSheetViewModel){
            getFilteredItems().observe(viewLifecycleOwner, this@ExamFragment::onItemsUpdated)
            getLoadingState().observe(viewLifecycleOwner,this@ExamFragment::onCheckoutDialogChanged)
            getCouponErrorLiveData().observe(viewLifecycleOwner,this@ExamFragment::onCouponChanged)
            getCouponItems().observe(viewLifecycleOwner,this@ExamFragment::onItemsChanged)
        }

    }

    /**
     * Coupon item lists and filtered pass lists both replace the whole adapter list. Whichever
     * source emits last decides what is shown.
     */
    private fun onItemsChanged(list : Any?){
        adapter.submitList(list as ArrayList<Any>)
    }

    private fun onExamResultChanged(result: RequestResult<Any>) {
        dispatchExamResult(result)
    }

    private fun onAddRemoveResultChanged(result: RequestResult<Any>) {
        dispatchAddRemoveResult(result)
    }

    private fun onFetchResultChanged(result: RequestResult<Any>) {
        dispatchFetchResult(result)
    }

    private fun onItemsUpdated(list : Any?){
        adapter.submitList(list as ArrayList<Any>)
    }
    private fun onCheckoutDialogChanged(value: Boolean?) {
        value?.let { toggleCheckoutDialog(it) }
    }

    private fun onCouponChanged(value: String?) {
        value?.let { showCouponMessage(it) }
    }

    /**
     * Handles the result of removing the exam (deleteTarget). Loading shows nothing, and success
     * flips the header back to "add".
     */
    private fun dispatchFetchResult(result : RequestResult<Any>){
        when(result){
            is RequestResult.Loading->{
                showFetchLoading(result)
            }
            is RequestResult.Error->{
                handleFetchError(result)
            }
            is RequestResult.Success->{
                handleFetchSuccess(result)
            }
        }
    }

    /**
     * An error while the device is online is treated as a server error and shown as a message.
     * Otherwise a generic no-network error is shown. Unlike the add path, no analytics error event
     * is posted here.
     */
    private fun handleFetchError(error: RequestResult.Error<*>){
        val throwable = error.throwable
        if(NetworkUtils.isNetworkAvailable(requireContext()))
            showErrorMessage(throwable)
        else
            showNetworkNotFound()
    }

    /**
     * Marks the exam as not enrolled and stores that in the cached response too, so the button now
     * offers "add".
     */
    private fun handleFetchSuccess(result: RequestResult.Success<*>){
        setEnrolledState(false)
        Common.showShortToast(context, getString(ResourceR.string.exam_removed))
    }

    private fun dispatchExamResult(result : RequestResult<Any>){
        when(result){
            is RequestResult.Loading->{
                handleExamLoading(result)
            }
            is RequestResult.Error->{
                handleExamError(result)
            }
            is RequestResult.Success->{
                handleExamSuccess(result)
            }
        }
    }

    /**
     * A failed exam load swaps the screen to the error container when the network is available,
     * and to the no-network container when it is not. Both containers have retry buttons wired in
     * initNetworkContainer.
     */
    private fun handleExamError(error: RequestResult.Error<Any>){
        val throwable = error.throwable
        if(NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    /**
     * The full-screen loader is shown only before any data exists. A refetch, such as the one in
     * onResume, leaves the list already on screen visible.
     */
    private fun handleExamLoading(result: RequestResult.Loading<Any>){
        if(examResponses == null)
            showLoadingOnly(result)
        else
            handleExamLoadingWithData(result)
    }

    private fun handleExamLoadingWithData(result: RequestResult.Loading<Any>){

    }


    private fun showLoadingOnly(result: RequestResult.Loading<Any>){
        showLoading()
    }

    /**
     * The first success binds everything. Later successes, for example after returning to the
     * screen, rebind the header only if enrollment changed.
     */
    private fun handleExamSuccess(result: RequestResult.Success<Any>){
        if(examResponses == null)
            handleExamSuccessInitial(result)
        else
            handleExamSuccessEnrolled(result)
    }

    /**
     * The cached response is replaced before the check, but the check compares the new server flag
     * with the isEnrolled field. For example, if the field is true after adding the exam and the
     * refetch also says true, the header is not redrawn and only the list is refreshed.
     */
    private fun handleExamSuccessEnrolled(result: RequestResult.Success<Any>){
        if(result.data is ExamResponses) {
            examResponses = result.data
            examResponses?.let { responses ->
                applyCourseProperties(responses)
                if(isEnrolled != responses.examDetailsResponse.examData.details.isEnrolled) //data changed
                    bindExamDetails(responses)
                hideLoading()
                val postList = responses.items
                // The pass view model receives the new items before the adapter does, so its
                // filtered and coupon lists work from the same data.
                tbPassBottomSheetViewModel.onPassListLoaded(postList)
                submitExamItems(postList)
            }
        }
    }

    /**
     * If data is not an ExamResponses, examResponses stays null, and the next success takes this
     * first-time path again.
     */
    private fun handleExamSuccessInitial(result: RequestResult.Success<Any>){
        if(result.data is ExamResponses) {
            examResponses = result.data
            examResponses?.let {
                applyCourseProperties(it)
                bindExamDetails(it)
                hideLoading()
                val postList = it.items
                tbPassBottomSheetViewModel.onPassListLoaded(postList)
                submitExamItems(postList)
            }
        }
    }

    /**
     * Handles the result of adding the exam. Success sets the enrolled state, and a failure while
     * online also posts an analytics error event.
     */
    private fun dispatchAddRemoveResult(result : RequestResult<Any>){
        when(result){
            is RequestResult.Loading->{
                handleAddRemoveLoading(result)
            }
            is RequestResult.Error->{
                handleAddRemoveError(result)
            }
            is RequestResult.Success->{
                handleAddSuccess(result)
            }
        }
    }

    private fun handleAddRemoveError(error: RequestResult.Error<Any>){
        val throwable = error.throwable
        if(NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorMessage(throwable)
            postServerError(throwable)
        } else
            showNetworkNotFound()
    }

    private fun handleAddRemoveLoading(result : RequestResult.Loading<Any>){

    }

    private fun handleAddSuccess(result: RequestResult.Success<Any>){
        setEnrolledState(true)
        Common.showShortToast(context, getString(ResourceR.string.exam_added))
    }

    /**
     * The loading-state LiveData drives this dialog. True opens a fresh coupon dialog, and the old
     * one is dismissed first so that only one is shown. False dismisses a dialog that is still
     * showing. Nothing happens while the fragment is detached, that is, while context is null.
     */
    private fun toggleCheckoutDialog(shouldShow : Boolean){
        if(shouldShow && context != null){
            with(buildAnalyticsParams()) {
                val context = requireContext()
                val vm = tbPassBottomSheetViewModel
                // buildAnalyticsParams puts all three keys in both of its branches, so these
                // lookups find their keys.
                val _for = get("_for")!!
                val itemType = get("itemType")!!
                val itemId = get("itemId")!!
                dialog?.dismiss()
                dialog = CouponCodeDialog(context,vm,_for,itemType,itemId)
                dialog?.show()
            }
        } else if(context != null && dialog?.isShowing ?: false){
            dialog?.dismiss()
        }
    }

    /**
     * An empty message is ignored. The view model's invalid-coupon marker is replaced by a
     * localized text, and any other message is shown as it is.
     */
    private fun showCouponMessage(msg : String){
        if(msg.isNotEmpty()){
            if(msg == tbPassBottomSheetViewModel.getInvalidCouponCode())
                Common.showShortToast(context,getString(ResourceR.string.invalid_coupon_code))
            else
                Common.showShortToast(context,msg)
        }
    }

    /**
     * This does nothing until an exam has loaded, because the id comes from the cached response.
     */
    private fun enrollExam(){
        val targetId = examResponses?.examDetailsResponse?.examData?.details?.id
        if(targetId != null)
            examViewModel.postTargetAdd(targetId)
    }


    private fun trackAddExamClick(){
        val eventObj = ContactCard()
        // The "{examName}" placeholder is replaced by the exam title. For example, a title "Exam
        // A" gives "Main Exam Screen - Exam A". The same pattern is passed to the adapter in
        // initRV.
        val constantName  = "Main Exam Screen - {examName}"
        // This needs a loaded response with a title, otherwise !! throws. The click comes from the
        // exam button, which bindExamDetails makes visible only after a load.
        val examName = examResponses?.examDetailsResponse?.examData?.details?.title!!
        val newConstantName = constantName.replace("{examName}", examName)
        eventObj.firstName = examResponses?.examDetailsResponse?.examData?.details?.title!!
        eventObj.lastName = ""
        eventObj.phone = "SpecificExam-Card"
        eventObj.email = newConstantName
        Analytics.trackEvent(AddExamClickedEvent(eventObj), context)
    }

    private fun trackRemoveExamClick(){
        val eventObj = ShippingLabel()
        val constantName  = "Main Exam Screen - {examName}"
        // Same as trackAddExamClick, but it fills the remove event's attribute fields.
        val examName = examResponses?.examDetailsResponse?.examData?.details?.title!!
        val newConstantName = constantName.replace("{examName}", examName)
        eventObj.recipient = examResponses?.examDetailsResponse?.examData?.details?.title!!
        eventObj.street = ""
        eventObj.townName = "SpecificExam-Card"
        eventObj.countryCode = newConstantName
        Analytics.trackEvent(RemoveExamClickedEvent(eventObj), context)
    }

    // Caller location as "Class.method():line"
    private fun getFileLineNo():String {
        // Frame 0 of a Throwable made here is this method on any runtime (a thread's stack
        // trace starts with platform frames on Android), so 1 is the direct caller, here
        // postServerError. For example, "ExamFragment.postServerError():467".
        val filename = Throwable().stackTrace[1].className
        // Keeps only the simple class name. For example, "app.exam.ExamFragment" becomes
        // "ExamFragment". A name with no dot is kept whole, because lastIndexOf returns -1.
        val endFilename = filename.substring(filename.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNum = Throwable().stackTrace[1].lineNumber
        return "$endFilename.$methodName():$lineNum"
    }

    /**
     * A negative count is shown as 0. If formatCompactCount returns null, the subtitle keeps its
     * previous text.
     */
    private fun showStudentCount(examResponses: ExamResponses){
        var studentCount = examResponses.examDetailsResponse.examData.details.studentCount
        if(studentCount < 0)
            studentCount = 0

        val studentRange = NumberFormatUtils.formatCompactCount(studentCount.toLong())
        if(studentRange != null) {
            val students = getString(ResourceR.string.students)
            with(requireView().findViewById<TextView>(R.id.exam_subtitle_tv)){
                text = "$studentRange $students"
            }
        }
    }
    /**
     * The counterpart of showLoading. It hides every state container and both loaders, and shows
     * the list.
     */
    private fun hideLoading(){
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.exam_rv).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.exam_fragment_loader).visibility = View.GONE
    }

    /**
     * Sets the flag and the button label, and writes the value into the cached response. All later
     * reads, including onExamButtonClick, then agree.
     */
    private fun setEnrolledState(isEnrolled : Boolean){
        this.isEnrolled = isEnrolled
        if(isEnrolled){
            (requireView().findViewById<Button>(R.id.exam_btn)).text = requireContext().getString(ResourceR.string.remove_exam)
        }
        else {
            (requireView().findViewById<Button>(R.id.exam_btn)).text = requireContext().getString(ResourceR.string.add_exam)

        }
        examResponses?.examDetailsResponse?.examData?.details?.isEnrolled = isEnrolled
    }

    /**
     * The no-network and error containers each hold their own retry view. Both retries trigger the
     * same refetch.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
                ?.findViewById<TextView>(R.id.retry)
                ?.setOnClickListener(this::onNoNetworkRetryClick)
        view?.findViewById<View>(UiR.id.empty_state_error_container)
                ?.findViewById<TextView>(R.id.retry)
                ?.setOnClickListener(this::onErrorRetryClick)
    }

    // Init recycler view
    private fun initRV() {
        // The adapter receives the same pass view model that the fragment observes, plus examId
        // and the analytics screen-name pattern.
        adapter = ExamItemAdapter(requireContext(),tbPassBottomSheetViewModel,requireActivity().supportFragmentManager,examId, "Main Exam Screen - {examName}")
        itemDecorator = ItemOffsetDecoration(requireContext())
        with(requireView().findViewById<RecyclerView>(R.id.exam_rv)) {
            this@with.adapter = this@ExamFragment.adapter
            this@with.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            this@with.addItemDecoration(itemDecorator)
        }
    }

    // Init view model
    private fun initViewModel() {
        // Both view models are scoped to this fragment, so they survive configuration changes of
        // the fragment but are not shared with the activity.
        tbPassBottomSheetViewModel = ViewModelProvider(this, PassViewModelFactory(resources)).get(TBPassBottomSheetViewModel::class.java)
        examViewModel = ViewModelProvider(this, ExamViewModelFactory(resources)).get(ExamViewModel::class.java)
    }

    private fun loadExamLogo(examResponses: ExamResponses){
        // The last argument is a drawable resource that ImageLoader receives along with the logo
        // URL.
        ImageLoader.loadImage(requireContext(),requireView().findViewById<ImageView>(R.id.exam_iv),examResponses.examDetailsResponse.examData.details.logo, ResourceR.drawable.ic_testbook_logo_dark)
    }

    private fun showExamTitle(examResponses: ExamResponses){
        val title = examResponses.examDetailsResponse.examData.details.title
        requireView().findViewById<TextView>(R.id.exam_title_tv).text = title
        // bindExamDetails calls setEnrolledState afterwards, which overwrites this value with the
        // server's enrollment flag.
        isEnrolled = title != requireContext().getString(ResourceR.string.add_exam)
    }

    /**
     * Runs on the first load, and later only when enrollment changed. The exam button stays hidden
     * until this first bind.
     */
    private fun bindExamDetails(examResponses: ExamResponses){
        showExamTitle(examResponses)
        loadExamLogo(examResponses)
        showStudentCount(examResponses)
        val enrolled = examResponses.examDetailsResponse.examData.details.isEnrolled
        requireView().findViewById<Button>(R.id.exam_btn).visibility = View.VISIBLE
        setEnrolledState(enrolled)
    }

    /**
     * Shows the no-network container and fades it in, hides the error container and the spinner,
     * and also raises a short error message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        showNetworkNotFound()
    }

    /**
     * Shows the error container and fades it in. It also shows the server's error message and
     * posts an analytics error event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))

        showErrorMessage(throwable)
        postServerError(throwable)
    }

    /**
     * Int.MAX_VALUE means there is no horizontal courses row. Any other value is used as a direct
     * index into items, and each course in that row gets properties that depend on the context and
     * the server's current time.
     */
    private fun applyCourseProperties(examResponses: ExamResponses){
        val horizontalIndex = examResponses.horizontalCoursesStartIndex
        if(horizontalIndex != Int.MAX_VALUE){
            val item = examResponses.items[horizontalIndex]
            if(item is CoursesHorizontalViewType
                    && item.courses != null && item.courses!!.size > 0) {
                item.courses?.forEach {
                    it.setCustomProperties(requireContext(),examResponses.examDetailsResponse.curTime)
                }
            }
        }
    }

    private fun showNetworkNotFound() {
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Collects the screen, the message and the caller location, meaning the method that called
     * postServerError. HTTP failures also record the status code, which is -1 when there is no raw
     * response, and the request URL.
     */
    private fun postServerError(t: Throwable) {
        val event = ErrorStateEventAttributes()
            .apply {
                screen = Analytics.getCurrentScreenName()
                errorMsg = NetworkUtils.buildErrorMessage(context, t)
                fileLineNo = getFileLineNo()
                setConstantAttributes(requireContext())
            }
        if (t is HttpException) {
            val code = t.response()?.raw()?.code() ?: -1
            event.errorCode = code

            val url = t.response()?.raw()?.request()?.url()?.url()
            // If any link of the chain is null, url is null and the attribute becomes the text
            // "null".
            event.api = url.toString()
        }
        postErrorEvent(event, t)
    }

    private fun removeExam(){
        val targetId = examResponses?.examDetailsResponse?.examData?.details?.id
        if(targetId != null)
            examViewModel.deleteTarget(targetId)
    }

    private fun showFetchLoading(result: RequestResult.Loading<Any>) {
    }

    private fun showErrorMessage(throwable: Throwable?) {
        with(NetworkUtils.buildErrorMessage(requireContext(), throwable)) {
            Common.showError(requireContext(), this)
        }
    }

    /**
     * Reads the pass bundle from the fragment arguments when one is present. Otherwise all three
     * values are empty strings, so the dialog always receives the three keys.
     */
    private fun buildAnalyticsParams(): MutableMap<String, String?> {
        val map = LinkedHashMap<String, String?>()
        if (arguments != null && requireArguments().containsKey(PassBottomSheetFragment.bundleKey)) {
            val passBottomSheetWrapper = requireArguments().getParcelable<TBPassBottomSheetBundle>(PassBottomSheetFragment.bundleKey)
            with(passBottomSheetWrapper!!){
                map.put("_for",_for)
                map.put("itemType",itemType)
                map.put("itemId",itemId)
            }
        }
        else {
            map.put("_for","")
            map.put("itemType","")
            map.put("itemId","")
        }
        return map
    }


    private fun submitExamItems(items: ArrayList<Any>){
        adapter.submitList(items)
    }


    /**
     * Refetches the exam. The result comes back through examResponse and takes the first-time or
     * refresh path, depending on whether data already exists.
     */
    private fun retry() {
        examViewModel.fetchExamResponse(examId)
    }

    /**
     * Hides the list and the state containers, and shows both loaders. hideLoading undoes this.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.exam_rv).visibility = View.GONE
        requireView().findViewById<View>(R.id.exam_fragment_loader).visibility = View.VISIBLE
    }

    private fun setupQuizClick() {
        languages.add("English")
        languages.add("Hindi")
        adapter.setDailyQuizListener({ openQuizAttempt(it) })
    }

    /**
     * Opens a quiz attempt for the tapped daily quiz. The "from" extra marks the entry point, and
     * the exam title is null if nothing has loaded.
     */
    private fun openQuizAttempt(test: Test) {
        val intent = Intent(context, TestAttemptActivity::class.java).apply {
            putExtra("test_id", test.id)
            putExtra("is_quiz", true)
            putExtra("targetId", examId)
            putExtra("examName", examResponses?.examDetailsResponse?.examData?.details?.title)
            putExtra("from", "All Quizzes")

        }
        context?.startActivity(intent)
    }

    private fun setupToolbar() {
        requireView().findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener(this::onBackClick)
    }

    /**
     * Delegates to the activity's back handling. The cast allows a null activity, and then nothing
     * happens.
     */
    private fun onBackClick(view: View) {
        (activity as ComponentActivity?)?.onBackPressed()
    }

    private fun readExamIdArgument() {
        arguments?.run {
            // If "exam_id" is missing, getString returns null and toString turns it into the text
            // "null". If there are no arguments at all, examId is never set.
            examId = this.getString("exam_id").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without attaching it, and the fragment manager adds it. The view
        // from super is ignored.
        return inflater.inflate(R.layout.exam_fragment, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Called by EventBus on the main thread when a section title is tapped. It matches the title
     * against localized strings to choose the target screen. It acts only when the event carries
     * Details, and a title that matches none of the strings does nothing.
     */
    fun onEventMainThread(event: SectionTitle2Clicked) {
        val sectionTitleViewType2 : SectionTitleViewType2 = event.sectionTitleViewType2
        val title = sectionTitleViewType2.getTitle(requireContext())
        val ecStr = getString(ResourceR.string.enrolled_courses)
        val fullLengthStr = getString(ResourceR.string.full_length_courses)
        val quizzes : String = getString(ResourceR.string.quizzes)
        val practice : String = getString(ResourceR.string.practice)
        val videos : String = getString(ResourceR.string.videos)
        val subjectMasteryCourse : String = getString(ResourceR.string.subject_mastery_course)
        val poppedObject : Any? = sectionTitleViewType2.any
        if (poppedObject != null && poppedObject is Details) {
            val details: Details = poppedObject
            val targetId = details.id
            val examName = details.title
            if(title == fullLengthStr) {
                PelleRoActivity.start(requireContext(),targetId,"fullLengthCourses")
            }
            else if(title == ecStr) {
                PelleRoActivity.start(requireContext(),targetId,"enrolledCourses")
            }
            else if (title == quizzes) {
                BelsaNixActivity.start(requireContext(),targetId,examName,false)
            }
            else if (title == practice) {
                PracticeActivity.startWithId(requireContext(),targetId,examName)
            }
            else if ( title == videos) {
                ExamVideosListActivity.start(requireContext(), ExamVideosListActivity.createParams(targetId))
            }
            else if(title == subjectMasteryCourse ){
                PelleRoActivity.start(requireContext(),targetId,"subjectMasteryCourse")
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, including the first one. The loading and success handlers then
        // choose between the first-time path and the refresh path.
        examViewModel.fetchExamResponse(examId)
    }

    override fun onStart() {
        super.onStart()
        // The check prevents registering twice if onStart runs again without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means section clicks are handled only between onStart and onStop.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The dialog is tied to this view's lifetime. Dismissing and dropping it keeps it from
        // outliving the view, and the next checkout builds a new one.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments. It should carry "exam_id" and, optionally,
         * the pass bottom sheet bundle read by buildAnalyticsParams.
         */
        fun newInstance(bundle: Bundle): ExamFragment {
            val examFragment = ExamFragment()
            examFragment.arguments = bundle
            return examFragment
        }
    }
}
