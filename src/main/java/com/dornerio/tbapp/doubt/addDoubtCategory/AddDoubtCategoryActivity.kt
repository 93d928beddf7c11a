/*
 * Lets the user pick a subject for a doubt being posted, sends the choice to the server and
 * closes. On creation it reads AddDoubtCategoryStartExtras from the intent. It asks
 * ValroZoSharedViewModel to create a draft from those extras and asks AddDoubtCategoryViewModel
 * for the subjects of entityId. The draft result supplies doubtId and a list of similar doubts,
 * shown in a banner that can open SimilarDoubtsDialogFragment; the subjects result fills the list
 * through DoubtCategoryAdapter, which reports taps back to onCategoryClicked. Tapping post patches
 * the draft with the chosen category and goal bundle, and a successful patch logs analytics,
 * raises a FeedbackEvent and finishes.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.SimilarQuestionsEventAttributes
import analytics.attributes.VideoInfo2
import app.doubt.category.AddDoubtCategoryViewModel
import app.doubt.category.AddDoubtCategoryViewModelFactory
import app.doubt.category.DoubtCategoryAdapter
import doubt.ui2.FeedbackEvent
import app.goalstate.AppPreferences
import app.valrozo.ValroZoSharedViewModel
import app.valrozo.SimilarDoubtsDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DoubtSimilarDoubtsOpenedEvent
import com.dornerio.tbapp.analytics.analytics_events.DoubtsPostedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDrameVo
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDrameVo
import com.dornerio.tbapp.models.doubts.UploadedImageData
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.ImageConfig
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.add_doubt_category_activity.*
import app.image.ToastUtils
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Class to catch doubt category selected
 */
class AddDoubtCategoryActivity : BaseActivity(), DoubtCategoryAdapter.OnCategoryClickListener {

    /** Extras to start this activity */
    var startExtras: AddDoubtCategoryStartExtras? = null
    /**
     * Subjects from the last successful fetch, in map key order; every entry here stays inactive,
     * since selections are applied to copies.
     */
    val doubtCategoryList: ArrayList<DoubtCategory> = arrayListOf()
    /**
     * Stays empty until onCategoryClicked picks an entry, so a post made with no selection sends
     * empty category name and id.
     */
    private var selectedCategoryName: String = ""
    private var selectedCategoryId: String = ""
    /**
     * Server id of the draft, filled in by handleDraftSuccess; it stays empty until the draft
     * result arrives and is what postDoubt patches.
     */
    var doubtId: String = ""
    var isPremiumCourse: Boolean = false
    var doubtGoalBundle: DoubtGoalBundle? = null
        private set

    lateinit var adapter: DoubtCategoryAdapter
    /**
     * Taken from the draft's search result; when true, a non-empty similar-doubts list opens the
     * sheet on its own.
     */
    var showSuggestions: Boolean = false

    /**
     * Size of the last similar-doubts list, kept for the count attribute in logDoubtScreen.
     */
    var valroZoCount = 0
    var courseName: String = ""
    lateinit var viewModel: AddDoubtCategoryViewModel
    lateinit var valroZoViewModel: ValroZoSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_doubt_category_activity)

        // loadExtras copies from startExtras, so reading the intent has to come first.
        readStartExtras()
        loadExtras()
        initViewModel()
        observeViewModels()

        // The draft is created before the subject fetch and needs startExtras from readStartExtras
        // and valroZoViewModel from initViewModel, so these calls cannot move above those
        // two.
        saveDraft()
        
        // Despite its name this requests the subject list for entityId, and it dereferences
        // startExtras with !!, so the activity needs the extras it was launched with.
        fetchDraft()

        // Post starts disabled here and is enabled only by a category tap or an empty subject
        // list.
        setupViews()
        setupClickListeners()
    }

    private fun readStartExtras() {
        if (intent != null) {
            // Reads the Parcelable put under extrasKey by launch; a missing extra leaves
            // startExtras null.
            startExtras = intent.getParcelableExtra(extrasKey)
        }
    }

    private fun loadExtras() {
        startExtras?.let { isPremiumCourse = it.isPremiumCourse }
        doubtGoalBundle = startExtras?.doubtGoalBundle
    }

    private fun setupViews() {
        disablePostButton()
        setupRecyclerView()
    }

    private fun setupClickListeners() {
        // Calls super.onBackPressed directly, so any back handling overridden in this class is
        // skipped by the close icon.
        close_iv.setOnClickListener { super.onBackPressed() }
        post_tv.setOnClickListener { postDoubt() }
    }

    private fun saveDraft() {
        val postBody = buildPostBody()
        // The returned draft arrives through draftResult, which observeViewModels routes to
        // handleValroZoResult.
        valroZoViewModel.createDraftDoubt(postBody)
    }

    private fun initViewModel() {
        // Initialize main ViewModel with factory
        viewModel = ViewModelProvider(this, AddDoubtCategoryViewModelFactory()).get(AddDoubtCategoryViewModel::class.java)
        // Shared ViewModel for similar doubts
        valroZoViewModel =
            ViewModelProvider(this).get(ValroZoSharedViewModel::class.java)
    }

    private fun observeViewModels() {
        // Observe patchDoubtResult for post success
        viewModel.patchDoubtResult.observe(this) { result -> handlePostResult(result) }
        // Observe subjectsResult for the category list
        viewModel.subjectsResult.observe(this) { result -> handleCategoryResult(result) }
        // Observe draftResult for draft creation
        valroZoViewModel.draftResult.observe(this) { result: RequestResult<*>? ->
            result?.let { handleValroZoResult(it) }
        }
    }

    private fun fetchDraft() {
        // Each call re-requests the subjects; the retry buttons in showErrorState call this again
        // without creating another draft.
        viewModel.fetchSubjects(startExtras!!.entityId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleDraftSuccess(success: RequestResult.Success<*>) {
        (success.data as DraftDoubtResponse).doubt?.id?.let {
            doubtId = it
        }
        success.data.searchResult?.showSuggestions?.let {
            showSuggestions = it
        }
        // The shared ViewModel gets the id and list so the similar-doubts sheet, which shares it,
        // works on the same draft.
        valroZoViewModel.doubtId = doubtId
        // A null doubtsAndQuestions stores null, and showSimilarDoubts then leaves both the found
        // and the none-found views hidden.
        valroZoViewModel.similarDoubts.value =
            success.data.searchResult?.doubtsAndQuestions as MutableList<Any>?
        showSimilarDoubts(valroZoViewModel.similarDoubts.value)
    }

    private fun handleValroZoResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                handleDraftSuccess(result)
            }
            else -> {}
        }
    }

    private fun handleCategoryResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                handleCategoriesSuccess(result)
            }
            is RequestResult.Error -> {
                showErrorState()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleCategoriesSuccess(success: RequestResult.Success<*>) {
        // Data that is null or not a LinkedHashMap is ignored, leaving the screen in whatever
        // state it was already in.
        if (success.data != null && success.data is LinkedHashMap<*, *>) {
            val subjectsMap = success.data as LinkedHashMap<String, SubjectFilter>
            doubtCategoryList.clear()
            // Keys become category ids and each value's name becomes the label; a key mapped to
            // null would throw on the !!.
            subjectsMap.keys.forEach { key ->
                doubtCategoryList.add(
                    DoubtCategory(
                        isActive = false,
                        categoryId = key,
                        categoryName = subjectsMap[key]!!.name
                    )
                )
            }
            if (doubtCategoryList.isNotEmpty()) {
                showContent()
                submitCategories(doubtCategoryList)
                // Auto-select if only one category
                if (doubtCategoryList.size == 1) {
                    // With a single subject it is selected at once, which also enables post
                    // without a tap.
                    onCategoryClicked(0)
                }
            } else {
                showEmptyState()
                // With no subjects the user may still post, sending empty category fields; post_tv
                // is shown again because showEmptyState hid it through hideContent.
                setPostButtonEnabled(true)
                post_tv.visibility = View.VISIBLE
            }
        }
    }

    private fun submitCategories(list: ArrayList<DoubtCategory>) {
        // The list is handed over as List<Any>, the element type the adapter's submitList takes.
        adapter.submitList(list as List<Any>)
    }

    private fun showLoading() {
        findViewById<View>(R.id.empty_state_progress_bar).visibility = View.VISIBLE
        hideContent()
        hideEmptyState()
        hideNetworkAndErrorStates()
    }

    private fun showContent() {
        recyclerview.visibility = View.VISIBLE
        post_tv.visibility = View.VISIBLE
        hideProgress()
        hideEmptyState()
        hideNetworkAndErrorStates()
    }

    private fun showEmptyState() {
        findViewById<View>(R.id.empty_state_no_data).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.nodata_title).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.nodata_title).text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_subject_cat_found)
        hideContent()
        hideProgress()
        hideNetworkAndErrorStates()
    }

    private fun showErrorState() {
        // Picks the container by connectivity at the moment of failure: offline shows the
        // no-network view, otherwise the generic error view.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            findViewById<View>(R.id.empty_state_no_network).visibility = View.VISIBLE
            // Each branch binds the retry inside the container it shows (offline or server error).
            findViewById<View>(R.id.empty_state_no_network).findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry).setOnClickListener {
                fetchDraft() // Retry fetch
            }
        } else {
            findViewById<View>(R.id.empty_state_error).visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_error).findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry).setOnClickListener {
                fetchDraft() // Retry fetch
            }
        }
        hideContent()
        hideEmptyState()
        hideProgress()
    }

    private fun setupRecyclerView() {
        recyclerview.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = DoubtCategoryAdapter(this)
        recyclerview.adapter = adapter
    }

    private fun showSimilarDoubts(list: List<Any>?) {
        loading_similar_doubt_cat.visibility = View.GONE
        // Starts from the resource text; when there are similar doubts its "{number}" placeholder
        // is replaced with the count, for example 3 items gives "3".
        var valroZoText = getString(com.dornerio.tbapp.resource_module.R.string.we_have_found_similar_doubts)
        if (list != null) {
            // A null list leaves valroZoCount at its previous value.
            valroZoCount = list.size
            if (list.isNotEmpty()) {
                similar_doubts_find_view_cat.visibility = View.VISIBLE
                valroZoText = valroZoText.replace("{number}", list.size.toString())
                setupSimilarDoubtsClick()
                // Auto-opening happens only with a non-empty list and the draft's showSuggestions
                // flag, but the banner stays tappable either way.
                if (showSuggestions) {
                    openValroZoSheet()
                }
            } else {
                no_doubt_find_cat.visibility = View.VISIBLE
            }
        }

        valroZoText_cat.text = valroZoText
    }

    private fun setupSimilarDoubtsClick() {
        similar_doubts_find_view_cat.setOnClickListener {
            openValroZoSheet()
        }
    }

    private fun openValroZoSheet() {
        logDoubtScreen()
        // Type rule shared with both analytics methods: premium gives "Select", otherwise
        // "Course", and any goal bundle overrides both with "ZalteTia".
        var type = "Select"
        if (!isPremiumCourse) {
            type = "Course"
        }
        if (doubtGoalBundle != null) {
            type = "ZalteTia"
        }
        // Clears earlier sheet state and search text so each opening starts fresh for the current
        // draft.
        valroZoViewModel.reset()
        valroZoViewModel.searchText = ""

        // Opening is logged first by logDoubtScreen, then the sheet is shown under a fixed tag.
        SimilarDoubtsDialogFragment.newInstance(type)
            .show(supportFragmentManager, "ValroZoBottomSheetFragment")

    }

    override fun onCategoryClicked(childPosition: Int) {
        // Create new list with updated active states
        val updatedList = arrayListOf<DoubtCategory>()
        for (i in 0..doubtCategoryList.size - 1) {
            val originalCategory = doubtCategoryList[i]
            val updatedCategory = DoubtCategory(
                isActive = originalCategory.isActive,
                categoryId = originalCategory.categoryId,
                categoryName = originalCategory.categoryName
            )
            
            if (i == childPosition) {
                updatedCategory.isActive = true
                selectedCategoryName = updatedCategory.categoryName
                selectedCategoryId = updatedCategory.categoryId
            } else {
                updatedCategory.isActive = false
            }
            updatedList.add(updatedCategory)
        }
        submitCategories(updatedList)
        // Enabled for any tap; a position outside the list marks nothing active and keeps the
        // previous selection fields.
        setPostButtonEnabled(true) // Enable post button on selection
    }

    // Disable post button initially
    private fun disablePostButton() {
        setPostButtonEnabled(false)
    }

    private fun setPostButtonEnabled(enabled: Boolean) {
        if (enabled) {
            post_tv.isEnabled = true
            // Disabled is shown as half alpha and enabled as full alpha, so the look always
            // matches isEnabled.
            post_tv.alpha = 1.0F
        } else {
            post_tv.isEnabled = false
            post_tv.alpha = 0.5F
        }
    }

    private fun hideContent() {
        recyclerview.visibility = View.GONE
        post_tv.visibility = View.GONE
    }

    private fun hideProgress() {
        findViewById<View>(R.id.empty_state_progress_bar).visibility = View.GONE
    }

    private fun hideEmptyState() {
        findViewById<View>(R.id.empty_state_no_data).visibility = View.GONE
    }

    private fun hideNetworkAndErrorStates() {
        findViewById<View>(R.id.empty_state_no_network).visibility = View.GONE
        findViewById<View>(R.id.empty_state_error).visibility = View.GONE
    }

    private fun postDoubt() {
        // Without start extras nothing is sent and no analytics are logged.
        startExtras?.let { extras ->
            val entityId = extras.entityId
            // The result comes back through patchDoubtResult, observed into handlePostResult.
            viewModel.patchDoubt(
                doubtId,
                selectedCategoryId,
                selectedCategoryName,
                doubtGoalBundle
            )
            isPremiumCourse = extras.isPremiumCourse
            courseName = extras.courseName
            // Only premium courses log this click, with the post button's current text as the call
            // to action.
            if (isPremiumCourse) Analytics.trackEvent(
                SelectScreenClickEvent(
                    buildCourseEvent(
                        courseId = entityId,
                        courseName = courseName,
                        screenName = "SelectCourseEntity",
                        cta = post_tv.text.toString(),
                        category = selectedCategoryName
                    )
                ), baseContext
            )

        }
    }

    private fun buildPostBody(): PostDoubtBody {
        // A non-empty entityId gives "product" without a goal bundle and "goal" with one; a null
        // or empty entityId gives "global".
        val parentType =
            if (!startExtras?.entityId.isNullOrEmpty()) {
                if (doubtGoalBundle == null) {
                    "product"
                } else {
                    "goal"
                }
            } else {
                "global"
            }
        val uploadResponse = startExtras?.valroZoResponse
        var ocrInfo: OcrInfo? = null
        var imageConfig: ImageConfig? = null
        // Only the first uploaded image's OCR info and image config go into the body; an empty or
        // null upload list leaves both null.
        if (startExtras?.valroZoResponse != null) {
            if (startExtras?.valroZoResponse!!.size > 0) {
                ocrInfo = uploadResponse?.get(0)?.ocrInfo
                imageConfig = uploadResponse?.get(0)?.imageConfig
            }

        }
        // Subject id and attachments come straight from the extras, missing text or attachments
        // become empty values, and the category is not part of this body, being sent later by
        // patchDoubt.
        return PostDoubtBody(
            startExtras?.entityId,
            startExtras?.subjectId,
            parentType,
            PostDrameVo(
                "",
                startExtras?.doubtText ?: "",
                startExtras?.doubtAttachments ?: ArrayList<String>(),
                ocrInfo,
                imageConfig
            ),
            PostDoubtDoubt(PostDoubtDrameVo("", "")),
            null
        )
    }

    /** Handle post doubt response */
    private fun handlePostResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                onPostSuccess(result)
            }
            is RequestResult.Error -> {
                // Failure only shows a toast; the activity stays open and post can be tapped
                // again.
                ToastUtils.showError(
                    this,
                    getString(com.dornerio.tbapp.resource_module.R.string.doubt_could_not_be_posted)
                )
            }
            else -> {}
        }
    }

    private fun onPostSuccess(success: RequestResult.Success<*>) {
        ToastUtils.showSuccess(
            this,
            getString(com.dornerio.tbapp.resource_module.R.string.doubt_posted_success)
        )
        logDoubtPosted()
        // The goal bundle is stored in AppPreferences only after a successful post.
        doubtGoalBundle?.let { data ->
            AppPreferences.setDoubtGoalBundle(data)
        }
        // Subscribers on the default EventBus are told a doubt was posted before this screen
        // closes.
        EventBus.getDefault().post(FeedbackEvent("post_doubt"))
        finish()
    }

    private fun logDoubtPosted() {

        val doubtAttr = DoubtsAttributes().apply {
            setDoubtID(doubtId)
            // Same type rule as openValroZoSheet, with the goal bundle applied last so it wins.
            if (isPremiumCourse) setType("Select")
            else setType("Course")

            if (doubtGoalBundle != null){
                setType("ZalteTia")
            }

            startExtras?.let { extras ->
                if (extras.doubtAttachments.isNotEmpty()) {
                    setHasImage(true)
                }
            }

            if (selectedCategoryName.isNotEmpty()) setSubject(selectedCategoryName)
        }
        Analytics.trackEvent(DoubtsPostedEvent(doubtAttr), applicationContext)
    }

    private fun logDoubtScreen() {
        val doubtAttr = SimilarQuestionsEventAttributes().apply {
            // The total is the size of the last shown list, while the other two counts come from
            // the shared ViewModel at the time of opening.
            totalSimilarCounts = valroZoCount.toString()
            similarQuestionCount = valroZoViewModel.getSimilarCount().toString()
            solvedDoubtCounts = valroZoViewModel.getDoubtCount().toString()

            if (isPremiumCourse) type = "Select"
            else type = "Course"
            if (doubtGoalBundle != null){
                type = "ZalteTia"
            }
        }
        Analytics.trackEvent(DoubtSimilarDoubtsOpenedEvent(doubtAttr), applicationContext)
    }

    /**
     * Packs a course click into VideoInfo2 fields, using "~" as a separator. For example, courseId
     * "c1", the screen name "SelectCourseEntity" and category "Physics" give thumbnailUrl
     * "SelectCourseEntity~c1~AskADoubt~Physics" and videoUrl "SelectCourseInternal~c1".
     */
    fun buildCourseEvent(
        courseId: String,
        courseName: String,
        screenName: String,
        cta: String,
        category: String
    ): VideoInfo2 {
        val courseInfo = VideoInfo2()
        courseInfo.videoId = "SelectCourseInternal"
        courseInfo.videoUrl = "SelectCourseInternal~${courseId}"
        courseInfo.description = cta
        courseInfo.duration = screenName
        courseInfo.thumbnailUrl = "${screenName}~${courseId}~AskADoubt~$category"
        return courseInfo
    }

    fun getSelectedCategoryName(): String {
        return selectedCategoryName
    }

    fun getSelectedCategoryId(): String {
        return selectedCategoryId
    }

    /**
     * Launch arguments for this screen, sent as a Parcelable; the parcel constructor and
     * writeToParcel must keep the same field order.
     */
    @Keep
    data class AddDoubtCategoryStartExtras(
        var entityId: String,
        var subjectId: String,
        var doubtText: String,
        var doubtAttachments: ArrayList<String>,
        var isPremiumCourse: Boolean = false,
        var isExamScreen: Boolean = false,
        var courseName: String = "",
        var valroZoResponse: ArrayList<UploadedImageData>? = null,
        var doubtGoalBundle: DoubtGoalBundle? = null
    ) : Parcelable {
        /**
         * The list is built with nullable elements and then cast, which is why the unchecked
         * warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.run {
                // A flag tells whether the list was written, followed by its size
                if (readInt() == 0) null else {
                    // The size comes right after the flag, and each item is then read in the same
                    // order writeToParcel wrote it.
                    val size = readInt()
                    val list = ArrayList<UploadedImageData?>(size)
                    repeat(size) {
                        list.add(readParcelable<UploadedImageData>(AddDoubtCategoryStartExtras::class.java.classLoader))
                    }
                    list as ArrayList<UploadedImageData>
                }
            },
            parcel.readParcelable(AddDoubtCategoryStartExtras::class.java.classLoader),
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(entityId)
            writeString(subjectId)
            writeString(doubtText)
            // Booleans travel as 1 or 0, and the read side treats any non-zero value as true.
            writeStringList(doubtAttachments)
            writeInt(if (isPremiumCourse) 1 else 0)
            writeInt(if (isExamScreen) 1 else 0)
            writeString(courseName)
            
            // Handle nullable valroZoResponse
            if (valroZoResponse == null) {
                // 0 stands for a null list; 1 is followed by the size and then each item, which is
                // what the constructor expects.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(valroZoResponse!!.size)
                valroZoResponse?.forEach { doubt ->
                    writeParcelable(doubt, flags)
                }
            }
            
            // Written last to match the final read in the parcel constructor.
            writeParcelable(doubtGoalBundle, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddDoubtCategoryStartExtras> =
                object : Parcelable.Creator<AddDoubtCategoryStartExtras> {
                    override fun createFromParcel(parcel: Parcel): AddDoubtCategoryStartExtras =
                        AddDoubtCategoryStartExtras(parcel)

                    // Needed by the Parcelable contract for arrays; the slots start out null.
                    override fun newArray(size: Int): Array<AddDoubtCategoryStartExtras?> =
                        arrayOfNulls(size)
                }
        }
    }

    companion object {
        /** Intent extra key under which the start extras are passed */
        val extrasKey = "start_extras"

        /**
         * Wraps the extras in a Bundle under extrasKey, which readStartExtras reads back with
         * getParcelableExtra.
         */
        fun launch(context: Context, extras: AddDoubtCategoryStartExtras) {
            Intent(context, AddDoubtCategoryActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(extrasKey, extras)
                }
                putExtras(bundle)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
