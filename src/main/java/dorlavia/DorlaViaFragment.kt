/*
 * Runs the screen where a user picks one tag for a doubt they have already written, then posts it.
 * On start it sends a draft of the doubt through the activity-shared ValroZoSharedViewModel and
 * asks DorlaViaViewModel for suggested and other tags. Each tag result arrives as LiveData and is
 * drawn as chips in one of four sections: suggested, other, related or search. Clicking a chip
 * moves it into the selected group, and a subject tag also loads its related chapters. The post
 * button works only once both a tag is chosen and the draft has returned. Posting sends the
 * draft's id with the tag path built from the selected chip; success records analytics and
 * finishes the activity.
 */
package dorlavia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.SimilarQuestionsEventAttributes
import app.doubts.DoubtsModule
import app.goalstate.AppPreferences
import app.image.KeyboardUtils
import app.image.ToastUtils
import app.image.UiUtils
import app.valrozo.ValroZoSharedViewModel
import app.valrozo.SimilarDoubtsDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DoubtSimilarDoubtsOpenedEvent
import com.dornerio.tbapp.analytics.analytics_events.DoubtsPostedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.dnd.tag.DorlaViaHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDrameVo
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDrameVo
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.network.RequestResult
import doubt.ui2.FeedbackEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DorlaViaFragment : BaseFragment() {

    companion object {
        /**
         * Stores the extras under the "bundle" key, which is the same key readStartExtras reads
         * back.
         */
        fun newInstance(doubtBundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras): DorlaViaFragment {
            val args = Bundle().apply {
                putParcelable("bundle", doubtBundle)
            }
            return DorlaViaFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The trailing lambda is the factory producer for viewModels, so createDoubtsUseCase must
     * supply the factory that builds DorlaViaViewModel.
     */
    private val dorlaViaViewModel: DorlaViaViewModel by viewModels {
        DoubtsModule.createDoubtsUseCase()
    }
    /**
     * Becomes true only after the draft doubt call succeeds. Together with a selected tag, it is
     * the second condition for enabling the post button.
     */
    private var similarDoubtsFetched = false
    /**
     * Copied from the draft response. When true, a non-empty similar-doubts list opens the
     * similar-doubts sheet without a click.
     */
    var showSuggestions = false
    lateinit var valroZoViewModel: ValroZoSharedViewModel
    /**
     * Holds the size of the last similar-doubts list. It is sent in both the sheet-open event and
     * the posted event.
     */
    var valroZoCount = 0
    /**
     * Holds the id returned by the draft call, and is empty until then. onPostClick sends it to
     * updateDoubtState, so posting needs the draft to have succeeded.
     */
    var doubtId = ""
    /**
     * Capitalized label ("Product", "ZalteTia" or "Global") set in buildPostDoubtBody and passed
     * to the similar-doubts dialog. The request body uses a separate lowercase value.
     */
    private var doubtType = ""
    private var hasSelectedTag = false
    /**
     * The chip currently in selected_chip_cg; its view tag is the chosen DorlaVia. Selection code
     * reads it before replacing it, so it still points at the previous choice while a new chip is
     * built.
     */
    private var selectedChip: Chip? = null
    /**
     * Refilled by buildTagPath on every post click and read later by trackPostDoubtEvent after a
     * successful post.
     */
    val selectedTags = ArrayList<DorlaVia>()
    lateinit var bundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras
    private val disposables = CompositeDisposable()
    /**
     * Each section's listener is created once and shared by every chip in that section. Chips
     * moved back by deselectCurrentTag get the same instance.
     */
    private val suggestedTagClickListener = View.OnClickListener { view -> onSuggestedTagClick(view) }
    private val otherTagClickListener = View.OnClickListener { view -> onOtherTagClick(view) }
    private val selectedChipClickListener = View.OnClickListener { view -> onSelectedChipClick(view) }
    private val relatedTagClickListener = View.OnClickListener { view -> onRelatedTagClick(view) }
    private val searchTagClickListener = View.OnClickListener { view -> onSearchTagClick(view) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.doubt_tag_fragment, container, false)

    /**
     * The touch listener goes on the root view, so a tap on empty space hides the keyboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTouchToHideKeyboard(view)
        init()
    }

    /**
     * Disposes every subscription held in disposables, including the debounced search stream.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Order matters. Both bundle and valroZoViewModel are lateinit, so they must be set before the
     * observers and postDoubt read them, or Kotlin throws. The post button starts disabled because
     * no tag is selected and no draft has returned.
     */
    private fun init() {
        readStartExtras()
        bindSharedViewModel()
        initViewModelObservers()
        initViews()
        postDoubt()
        loadDoubtTags()
        updatePostButton(false)
    }

    private fun initViewModelObservers() {
        dorlaViaViewModel.doubtTagsResultLiveData.observe(viewLifecycleOwner) { onSimilarDoubtsResult(it) }
        dorlaViaViewModel.relatedTagsResultLiveData.observe(viewLifecycleOwner) { onRelatedTagsResult(it) }
        dorlaViaViewModel.searchTagsResultLiveData.observe(viewLifecycleOwner) { onSearchTagsResult(it) }
        dorlaViaViewModel.updateDoubtResultLiveData.observe(viewLifecycleOwner) { onPostResult(it) }
        valroZoViewModel.draftResult.observe(viewLifecycleOwner) { onSimilarDoubtsState(it) }
    }

    private fun initViews() {
        setupToolbar()
        setupSearchView()
        observeSearchQuery()
    }

    private fun onSimilarDoubtsResult(result: RequestResult<*>?) {
        handleSuggestedTagsResult(result)
    }

    private fun onPostResult(result: RequestResult<*>?) {
        handlePostDoubtResult(result)
    }

    private fun onSimilarDoubtsState(result: RequestResult<*>?) {
        if (result != null) {
            handleSimilarDoubtsState(result)
        }
    }

    /**
     * Any state other than Loading hides the loading layout. Errors change nothing else, so the
     * similar-doubts area stays as it was.
     */
    private fun handleSimilarDoubtsState(result: RequestResult<*>?) {
        val isLoading = result is RequestResult.Loading
        requireView().findViewById<LinearLayout>(R.id.loading_similar_doubt).isVisible = isLoading

        if (isLoading) return

        when (result) {
            is RequestResult.Success<*> -> handleDraftDoubtSuccess(result)
            is RequestResult.Error -> Unit
            else -> Unit
        }
    }

    /**
     * Only non-null ids and flags overwrite the stored fields. Re-running updatePostButton here
     * enables posting in the case where the user picked a tag before the draft returned.
     */
    private fun handleDraftDoubtSuccess(result: RequestResult.Success<*>) {
        val draftDoubtResponse = result.data as DraftDoubtResponse
        draftDoubtResponse.doubt?.id?.let {
            doubtId = it
        }
        draftDoubtResponse.searchResult?.showSuggestions?.let { s ->
            showSuggestions = s
        }

        valroZoViewModel.doubtId = doubtId
        // A null searchResult or list is passed on as null, which showSimilarDoubtsResult
        // handles.
        valroZoViewModel.similarDoubts.value =
            draftDoubtResponse.searchResult?.doubtsAndQuestions as MutableList<Any>?
        showSimilarDoubtsResult(valroZoViewModel.similarDoubts.value)

        // Set before updatePostButton, because that method reads this flag.
        similarDoubtsFetched = true
        updatePostButton(hasSelectedTag)
    }

    private fun handleSuggestedTagsResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> {
                onSuggestedTagsLoading()
            }
            is RequestResult.Success<*> -> handleSuggestedTagsSuccess(result)
            is RequestResult.Error -> {
                onSuggestedTagsError()
            }
            else -> Unit
        }
    }

    /**
     * The list mixes DorlaViaHeading and DoubtTags items. Each item's type string routes it to the
     * suggested or other section, and any other type is skipped. A heading's title is used as a
     * string resource id.
     */
    private fun handleSuggestedTagsSuccess(result: RequestResult.Success<*>) {
        val response = result.data as ArrayList<*>? ?: return
        response.forEach {
            if (it is DorlaViaHeading) {
                if (it.type == "SUGGESTION") {
                    requireView().findViewById<TextView>(R.id.suggested_tag_heading_tv).text = getString(it.title)
                } else if (it.type == "OTHER") {
                    requireView().findViewById<TextView>(R.id.other_tag_heading_tv).text = getString(it.title)
                }
            }
            if (it is DoubtTags) {
                if (it.type == "SUGGESTION") {
                    showSuggestedTags(it.tags)
                } else if (it.type == "OTHER") {
                    showOtherTags(it.tags)
                }
            }
        }
    }

    private fun handlePostDoubtResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> onPostLoading()
            is RequestResult.Success<*> -> handlePostSuccess(result)
            is RequestResult.Error -> onPostError()
            else -> Unit
        }
    }

    /**
     * Nothing happens when data is null. The goal bundle is saved before the activity finishes,
     * and a FeedbackEvent tagged "post_doubt" is posted on the default greenrobot EventBus.
     */
    private fun handlePostSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            ToastUtils.showSuccessToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.doubt_posted_success)
            )
            // This must run before finish. It reads selectedTags, which buildTagPath filled during
            // the post click.
            trackPostDoubtEvent()
            bundle.doubtGoalBundle?.let { goalBundle ->
                AppPreferences.setDoubtGoalBundle(goalBundle)
            }
            de.greenrobot.event.EventBus.getDefault().post(FeedbackEvent("post_doubt"))
            requireActivity().finish()
        }
    }

    private fun onPostLoading() = Unit

    private fun onPostError() = Unit

    private fun onRelatedTagsResult(result: RequestResult<*>?) {
        handleRelatedTagsResult(result)
    }

    private fun handleRelatedTagsResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> {
                onRelatedTagsLoading()
            }
            is RequestResult.Success<*> -> handleRelatedTagsSuccess(result)
            is RequestResult.Error -> {
                onRelatedTagsError()
            }
            else -> Unit
        }
    }

    /**
     * Related results replace the whole view with the related section only. The selected chip
     * group stays shown and the search view hidden in both branches. On an empty list the related
     * chips, heading and chapter prefix/suffix texts are cleared or hidden. Otherwise the heading
     * and those texts are shown.
     */
    private fun handleRelatedTagsSuccess(result: RequestResult.Success<*>) {
        val response = result.data as ArrayList<*>? ?: return
        response.forEach {
            if (it is DorlaViaHeading) {
                if (it.type == "RELATED") {
                    requireView().findViewById<TextView>(R.id.related_tag_heading_tv).text = getString(it.title)
                }
            } else if (it is DoubtTags) {
                if (it.type == "RELATED") {
                    showRelatedTags(it.tags)
                }
            }
        }
        showRelatedOnly()
        if (response.isEmpty()) {
            requireView().findViewById<ChipGroup>(R.id.related_tag_cg).removeAllViews()
            setSelectedChipVisible(false)
            setRelatedHeadingVisible(false)
            setChapterPrefixVisible(false)
        } else {
            setSelectedChipVisible(false)
            setRelatedHeadingVisible(true)
            setChapterPrefixVisible(true)
        }
    }

    private fun onRelatedTagsLoading() = Unit

    private fun onRelatedTagsError() = Unit

    private fun onSearchTagsResult(result: RequestResult<*>?) {
        handleSearchTagsResult(result)
    }

    private fun handleSearchTagsResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> {
                onSearchTagsLoading()
            }
            is RequestResult.Success<*> -> handleSearchTagsSuccess(result)
            is RequestResult.Error -> {
                onSearchTagsError()
            }
            else -> Unit
        }
    }

    /**
     * Only items typed "SEARCH" are drawn. The view then switches to the search section alone,
     * even if no item matched.
     */
    private fun handleSearchTagsSuccess(result: RequestResult.Success<*>) {
        val response = result.data as ArrayList<*>? ?: return
        response.forEach {
            if (it is DorlaViaHeading) {
                if (it.type == "SEARCH") {
                    requireView().findViewById<TextView>(R.id.search_tag_heading_tv).text = getString(it.title)
                }
            } else if (it is DoubtTags) {
                if (it.type == "SEARCH") {
                    showSearchTags(it.tags)
                }
            }
        }
        showSearchOnly()
    }

    private fun onSearchTagsLoading() = Unit

    private fun onSearchTagsError() = Unit

    private fun loadDoubtTags() {
        dorlaViaViewModel.getDoubtTags()
    }

    private fun onSuggestedTagsError() = Unit

    private fun onSuggestedTagsLoading() = Unit

    /**
     * If the arguments lack the extras, bundle stays uninitialized and the first read in
     * buildPostDoubtBody throws.
     */
    private fun readStartExtras() {
        arguments?.getParcelable<AddDoubtCategoryActivity.AddDoubtCategoryStartExtras>("bundle")?.also {
            bundle = it
        }
    }

    /**
     * Scoped to the activity, so the similar-doubts dialog and this fragment share the draft
     * result, doubtId and similar-doubts list.
     */
    private fun bindSharedViewModel() {
        valroZoViewModel = ViewModelProvider(requireActivity()).get(
            ValroZoSharedViewModel::class.java
        )
    }

    private fun postDoubt() {
        valroZoViewModel.createDraftDoubt(buildPostDoubtBody())
    }

    /**
     * Chooses the doubt type from two inputs. A non-empty entityId gives "goal" when a goal bundle
     * exists and "product" when it does not. An empty entityId gives "global". For example,
     * entityId "abc" with no goal bundle sends "product" and stores "Product" in the field.
     */
    private fun buildPostDoubtBody(): PostDoubtBody {
        val doubtType = if (bundle.entityId.isNotEmpty()) {
            if (bundle.doubtGoalBundle == null) {
                "product"
            } else {
                "goal"
            }
        } else {
            "global"
        }

        this@DorlaViaFragment.doubtType = if (bundle.entityId.isNotEmpty()) {
            if (bundle.doubtGoalBundle == null) {
                "Product"
            } else {
                "ZalteTia"
            }
        } else {
            "Global"
        }
        // OCR info and image config are both taken only from the first element of valroZoResponse.
        // They are null when the list is null or empty.
        val ocrInfo: OcrInfo? = if (bundle.valroZoResponse != null && (bundle.valroZoResponse as ArrayList<*>).size > 0) {
            bundle.valroZoResponse?.get(0)?.ocrInfo
        } else {
            null
        }

        val imageConfig = if (bundle.valroZoResponse != null && (bundle.valroZoResponse as ArrayList<*>).size > 0) {
            bundle.valroZoResponse?.get(0)?.imageConfig
        } else {
            null
        }
        val details = PostDrameVo(
            "",
            bundle.doubtText,
            bundle.doubtAttachments,
            ocrInfo,
            imageConfig
        )
        val doubt = PostDoubtDoubt(PostDoubtDrameVo("", ""))
        return PostDoubtBody(
            bundle.entityId,
            bundle.subjectId,
            doubtType,
            details,
            doubt,
            null
        )
    }

    /**
     * Suggested and other chips are appended without clearing the group first. Related and search
     * chips replace their group's contents.
     */
    private fun showSuggestedTags(tags: ArrayList<DorlaVia>?) {
        tags?.forEach {
            val chip = createTagChip(it)
            requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).addView(chip)
            chip.setOnClickListener(suggestedTagClickListener)
        }
    }

    private fun showOtherTags(tags: ArrayList<DorlaVia>?) {
        tags?.forEach {
            val chip = createTagChip(it)
            requireView().findViewById<ChipGroup>(R.id.other_tag_cg).addView(chip)
            chip.setOnClickListener(otherTagClickListener)
        }
    }

    private fun showRelatedTags(tags: ArrayList<DorlaVia>?) {
        requireView().findViewById<ChipGroup>(R.id.related_tag_cg).removeAllViews()
        tags?.forEach {
            val chip = createTagChip(it)
            requireView().findViewById<ChipGroup>(R.id.related_tag_cg).addView(chip)
            chip.setOnClickListener(relatedTagClickListener)
        }
    }

    private fun showSearchTags(tags: ArrayList<DorlaVia>?) {
        requireView().findViewById<ChipGroup>(R.id.search_tag_cg).removeAllViews()
        tags?.forEach {
            val chip = createTagChip(it)
            requireView().findViewById<ChipGroup>(R.id.search_tag_cg).addView(chip)
            chip.setOnClickListener(searchTagClickListener)
        }
    }

    /**
     * The DorlaVia is stored as the chip's view tag. Every click handler and deselectCurrentTag
     * recover it from there.
     */
    private fun createTagChip(tag: DorlaVia): Chip {
        val chip = layoutInflater.inflate(R.layout.doubt_tag_chip, null) as Chip
        chip.text = tag.name
        chip.setTag(tag)
        return chip
    }

    /**
     * For a chapter tag, the previously selected chip's tag becomes its ancestor. For example,
     * after choosing subject "Physics" and then chapter "Optics", the label reads "Physics >
     * Optics". With no previous chip, the ancestor's id, name and type are copied from parentTag,
     * but only if ancestorTag is already non-null. This mutates the shared DorlaVia instance.
     */
    private fun createSelectedChip(tag: DorlaVia): Chip {
        if (tag.type == "chapter" && selectedChip?.tag != null) {
            val selectedSubjectTag: DorlaVia = selectedChip?.tag as DorlaVia
            tag.ancestorTag = selectedSubjectTag
        } else if (tag.type == "chapter" && selectedChip?.tag == null) {
            tag.ancestorTag?.id = tag.parentTag?.id
            tag.ancestorTag?.name = tag.parentTag?.title
            tag.ancestorTag?.type = tag.parentTag?.type
        }
        val chip = layoutInflater.inflate(R.layout.doubt_tag_selected_chip, null) as Chip
        if (tag.ancestorTag != null && selectedChip?.tag != null) {
            chip.text = "${tag.ancestorTag?.name} > ${tag.name}"
        } else {
            chip.text = tag.name
        }
        chip.setTag(tag)
        return chip
    }

    /**
     * deselectCurrentTag must run before selectTag. It reads selectedChip to return the old tag to
     * its section, and selectTag then replaces it. Other tags do not load related chapters, and
     * every section is hidden afterward.
     */
    private fun onOtherTagClick(view: View?) {
        deselectCurrentTag()
        val tag = (view?.tag as DorlaVia)
        selectTag(tag)
        removeOtherChip(view as Chip)
        KeyboardUtils.hideKeyboard(requireActivity())
        setSelectedTagLabel(true)
        resetTagSections()
        hasSelectedTag = true
        updatePostButton(true)
    }

    /**
     * Hides all four sections and the chapter prefix/suffix texts. The false argument shows the
     * selected chip group and hides the search view.
     */
    private fun resetTagSections() {
        requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.suggested_tag_heading_tv).isVisible = false
        requireView().findViewById<ChipGroup>(R.id.other_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.other_tag_heading_tv).isVisible = false
        requireView().findViewById<ChipGroup>(R.id.search_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.search_tag_heading_tv).isVisible = false
        requireView().findViewById<ChipGroup>(R.id.related_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = false
        setSelectedChipVisible(false)
        setChapterPrefixVisible(false)
    }

    /**
     * Removes the old selected chip from the group before adding the new one, so the group holds
     * at most one chip added here.
     */
    private fun selectTag(tag: DorlaVia) {
        selectedChip?.let {
            requireView().findViewById<ChipGroup>(R.id.selected_chip_cg).removeView(it)
        }
        val chip = createSelectedChip(tag)
        requireView().findViewById<ChipGroup>(R.id.selected_chip_cg).addView(chip)
        chip.setOnClickListener(selectedChipClickListener)
        selectedChip = chip
    }

    private fun removeOtherChip(chip: Chip?) {
        requireView().findViewById<ChipGroup>(R.id.other_tag_cg).removeView(chip)
    }

    /**
     * After the chip moves to the selected group, loadSubjectChapters reads it back. A subject tag
     * then triggers the related-tags request.
     */
    private fun onSuggestedTagClick(view: View?) {
        deselectCurrentTag()
        val tag = view?.tag as DorlaVia
        selectTag(tag)
        removeSuggestedChip(view as Chip)
        loadSubjectChapters()
        KeyboardUtils.hideKeyboard(requireActivity())
        setSelectedTagLabel(true)
        hasSelectedTag = true
        updatePostButton(true)
    }

    private fun setupTouchToHideKeyboard(view: View) {
        view.setOnTouchListener { v, event -> onTouchHideKeyboard(v, event) }
    }

    /**
     * Assumes selectedChip is set, which selectTag guarantees just before. Only tags typed
     * "subject" with a non-null id fetch related tags.
     */
    private fun loadSubjectChapters() {
        val tag = selectedChip?.tag as DorlaVia
        if (tag.type == "subject") {
            tag.id?.let {
                dorlaViaViewModel.getRelatedTags(it)
            }
        }
    }

    private fun onSearchTagClick(view: View?) {
        deselectCurrentTag()
        val tag = view?.tag as DorlaVia
        selectTag(tag)
        requireView().findViewById<ChipGroup>(R.id.search_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.search_tag_heading_tv).isVisible = false
        removeSearchChip(view as Chip)
        loadSubjectChapters()
        KeyboardUtils.hideKeyboard(requireActivity())
        setSelectedTagLabel(true)
        setSelectedChipVisible(false)
        hasSelectedTag = true
        updatePostButton(true)
    }

    /**
     * Related tags are not removed from their group, which is hidden instead. deselectCurrentTag
     * never returns a RELATED tag to any section.
     */
    private fun onRelatedTagClick(view: View?) {
        deselectCurrentTag()
        val tag = view?.tag as DorlaVia
        selectTag(tag)
        requireView().findViewById<ChipGroup>(R.id.related_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = false
        KeyboardUtils.hideKeyboard(requireActivity())
        setSelectedTagLabel(true)
        setChapterPrefixVisible(false)
        setSelectedChipVisible(false)
        hasSelectedTag = true
        updatePostButton(true)
    }

    private fun removeSuggestedChip(chip: Chip?) {
        requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).removeView(chip)
    }

    private fun removeSearchChip(chip: Chip?) {
        requireView().findViewById<ChipGroup>(R.id.search_tag_cg).removeView(chip)
    }

    /**
     * Re-creates a plain chip for the current selection and adds it back to the section named by
     * tagType. A tagType of "RELATED" or anything else is not restored. It neither removes the
     * selected chip nor clears selectedChip; callers do that.
     */
    private fun deselectCurrentTag() {
        if (selectedChip != null) {
            val tag = selectedChip?.tag as DorlaVia
            val chip = createTagChip(tag)
            if (tag.tagType == "OTHER") {
                requireView().findViewById<ChipGroup>(R.id.other_tag_cg).addView(chip)
                chip.setOnClickListener(otherTagClickListener)
            } else if (tag.tagType == "SUGGESTION") {
                requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).addView(chip)
                chip.setOnClickListener(suggestedTagClickListener)
            } else if (tag.tagType == "SEARCH") {
                requireView().findViewById<ChipGroup>(R.id.search_tag_cg).addView(chip)
                chip.setOnClickListener(searchTagClickListener)
            }
        }
    }

    /**
     * Clearing the query first lets updateTagVisibilityForQuery restore the default suggested and
     * other sections. Passing true to setSelectedChipVisible hides the selected group and shows
     * the search view again.
     */
    private fun onSelectedChipClick(view: View?) {
        val tag = view?.tag as DorlaVia
        requireView().findViewById<SearchView>(R.id.search_view).setQuery("", false)
        if (tag.tagType == "RELATED") {
            // Only clear locally — don't re-add to any section
            removeSelectedChip()
            selectedChip = null
            updateTagVisibilityForQuery()
        } else {
            deselectCurrentTag()
            removeSelectedChip()
            selectedChip = null
            updateTagVisibilityForQuery()
        }
        KeyboardUtils.hideKeyboard(requireActivity())
        setSelectedTagLabel(false)
        setSelectedChipVisible(true)
        setChapterPrefixVisible(false)
        hasSelectedTag = false
        updatePostButton(false)
    }

    private fun removeSelectedChip() {
        requireView().findViewById<ChipGroup>(R.id.selected_chip_cg).removeView(selectedChip)
    }

    /**
     * The SearchView's inner text field and close button are looked up by the platform identifier
     * names so their colors and click handling can be changed. Setting isIconified to false keeps
     * the field expanded.
     */
    private fun setupSearchView() {
        val etSearch = requireView().findViewById<SearchView>(R.id.search_view).context.resources.getIdentifier(
            "android:id/search_src_text",
            null,
            null
        )
        val textView: EditText = requireView().findViewById<SearchView>(R.id.search_view).findViewById(etSearch)
        textView.setTextColor(requireContext().resources.getColor(com.dornerio.tbapp.resource_module.R.color.black))
        textView.setHintTextColor(context?.resources?.getColor(com.dornerio.tbapp.resource_module.R.color.grey)!!)

        requireView().findViewById<SearchView>(R.id.search_view).setOnClickListener { onSearchViewClick(it) }
        requireView().findViewById<SearchView>(R.id.search_view).queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_for_subject_or_chap)
        val searchCloseButtonId = requireView().findViewById<SearchView>(R.id.search_view).context.resources.getIdentifier("android:id/search_close_btn", null, null)
        val closeButton: ImageView = requireView().findViewById<SearchView>(R.id.search_view).findViewById(searchCloseButtonId)
        closeButton.setOnClickListener { onSearchCloseClick(it) }
        requireView().findViewById<SearchView>(R.id.search_view).isIconified = false
    }

    /**
     * Debouncing by 300 ms delivers only the last query after typing pauses. For example, "ab"
     * then "abc" within 300 ms emits only "abc". Results are observed on the main thread because
     * onSearchTextChanged touches views.
     */
    private fun observeSearchQuery() {
        val disposable = UiUtils.searchQueryFlow(requireView().findViewById<SearchView>(R.id.search_view))
            .debounce(300, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { query ->
                onSearchTextChanged(query)
            }
        disposable?.let { disposables.checkReceiver(it) }
    }

    /**
     * Only queries of two or more characters hit the server. One character or an empty query
     * restores the default sections instead.
     */
    private fun onSearchTextChanged(query: String) {
        if (query.isNotEmpty() && query.length > 1) {
            dorlaViaViewModel.getSearchTags(query)
        } else {
            updateTagVisibilityForQuery()
        }
    }

    /**
     * Reads the SearchView's live query rather than the debounced value, using the same
     * two-character threshold as onSearchTextChanged. Related chips are hidden in both branches.
     */
    private fun updateTagVisibilityForQuery() {
        if (requireView().findViewById<SearchView>(R.id.search_view).query.isNotEmpty() && requireView().findViewById<SearchView>(R.id.search_view).query.length > 1) {
            requireView().findViewById<ChipGroup>(R.id.search_tag_cg).isVisible = true
            requireView().findViewById<TextView>(R.id.search_tag_heading_tv).isVisible = true
        } else {
            requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).isVisible = true
            requireView().findViewById<TextView>(R.id.suggested_tag_heading_tv).isVisible = true
            requireView().findViewById<ChipGroup>(R.id.other_tag_cg).isVisible = true
            requireView().findViewById<TextView>(R.id.other_tag_heading_tv).isVisible = true
            requireView().findViewById<ChipGroup>(R.id.search_tag_cg).isVisible = false
            requireView().findViewById<TextView>(R.id.search_tag_heading_tv).isVisible = false
        }
        requireView().findViewById<ChipGroup>(R.id.related_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = false
    }

    private fun showRelatedOnly() {
        requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.suggested_tag_heading_tv).isVisible = false
        requireView().findViewById<ChipGroup>(R.id.other_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.other_tag_heading_tv).isVisible = false
        requireView().findViewById<ChipGroup>(R.id.search_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.search_tag_heading_tv).isVisible = false

        requireView().findViewById<ChipGroup>(R.id.related_tag_cg).isVisible = true
        requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = true
    }

    private fun showSearchOnly() {
        requireView().findViewById<ChipGroup>(R.id.suggested_tags_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.suggested_tag_heading_tv).isVisible = false
        requireView().findViewById<ChipGroup>(R.id.other_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.other_tag_heading_tv).isVisible = false

        requireView().findViewById<ChipGroup>(R.id.search_tag_cg).isVisible = true
        requireView().findViewById<TextView>(R.id.search_tag_heading_tv).isVisible = true

        requireView().findViewById<ChipGroup>(R.id.related_tag_cg).isVisible = false
        requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = false
    }

    private fun onSearchCloseClick(it: View?) {
        requireView().findViewById<SearchView>(R.id.search_view).setQuery("", false)
        updateTagVisibilityForQuery()
    }

    private fun onSearchViewClick(it: View?) {
        requireView().findViewById<SearchView>(R.id.search_view).isIconified = false
        updateTagVisibilityForQuery()
    }

    private fun setSelectedTagLabel(hasSelectedTags: Boolean) {
        if (hasSelectedTags) {
            requireView().findViewById<TextView>(R.id.selected_tag_tv)
                .text = getString(com.dornerio.tbapp.resource_module.R.string.selected_tags)
        } else {
            requireView().findViewById<TextView>(R.id.selected_tag_tv)
                .text = getString(com.dornerio.tbapp.resource_module.R.string.select_relevant_tags)
        }
    }

    /**
     * true shows the search view and hides the selected chip group. false shows the selected chip
     * group and hides the search view.
     */
    private fun setSelectedChipVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ChipGroup>(R.id.selected_chip_cg).isVisible = false
            requireView().findViewById<SearchView>(R.id.search_view).isVisible = true
        } else {
            requireView().findViewById<ChipGroup>(R.id.selected_chip_cg).isVisible = true
            requireView().findViewById<SearchView>(R.id.search_view).isVisible = false
        }
    }

    private fun setRelatedHeadingVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = true
        } else {
            requireView().findViewById<TextView>(R.id.related_tag_heading_tv).isVisible = false
        }
    }

    private fun setChapterPrefixVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<TextView>(R.id.add_chapter_tag_prefix_tv).isVisible = true
            requireView().findViewById<TextView>(R.id.add_chapter_tag_suffix_tv).isVisible = true
        } else {
            requireView().findViewById<TextView>(R.id.add_chapter_tag_suffix_tv).isVisible = false
            requireView().findViewById<TextView>(R.id.add_chapter_tag_prefix_tv).isVisible = false
        }
    }

    private fun setupSimilarDoubtsClick() {
        requireView().findViewById<ConstraintLayout>(R.id.similar_doubts_find_view).setOnClickListener {
            onSimilarDoubtsFindClick(it)
        }
    }

    private fun onSimilarDoubtsFindClick(view: View?) {
        openValroZoSheet()
    }

    /**
     * "{number}" in the template is replaced by the list size; for example, 3 items give the count
     * "3". Each non-empty call sets the click listener again. A null list leaves valroZoCount
     * unchanged and the placeholder unreplaced, and it shows neither the found view nor the
     * no-doubt view.
     */
    private fun showSimilarDoubtsResult(result: List<Any>?) {
        requireView().findViewById<LinearLayout>(R.id.loading_similar_doubt).setVisibility(View.GONE)
        var text = getString(com.dornerio.tbapp.resource_module.R.string.we_have_found_similar_doubts)
        result?.let {
            valroZoCount = it.size
            if (it.size > 0) {
                requireView().findViewById<ConstraintLayout>(R.id.similar_doubts_find_view).setVisibility(View.VISIBLE)
                text = text.replace("{number}", it.size.toString())
                setupSimilarDoubtsClick()
                if (showSuggestions) {
                    openValroZoSheet()
                }
            } else {
                requireView().findViewById<TextView>(R.id.no_doubt_find).setVisibility(View.VISIBLE)
            }
        }
        requireView().findViewById<TextView>(R.id.valroZoText).text = text
    }

    /**
     * The shared view model is reset before the dialog opens. The dialog gets the capitalized
     * doubtType field, not the lowercase request value.
     */
    private fun openValroZoSheet() {
        trackValroZoClick()
        valroZoViewModel.reset()
        valroZoViewModel.updateFragment(null, "")

        SimilarDoubtsDialogFragment.newInstance(doubtType)
            .show(childFragmentManager, "ValroZoBottomSheetFragment")
    }

    /**
     * Type here depends only on the goal bundle, so a product doubt is reported as "Global".
     */
    private fun trackValroZoClick() {
        val attribute = SimilarQuestionsEventAttributes()
        attribute.totalSimilarCounts = valroZoCount.toString()
        attribute.similarQuestionCount = valroZoViewModel.getSimilarCount().toString()
        attribute.solvedDoubtCounts = valroZoViewModel.getDoubtCount().toString()
        attribute.type = when {
            bundle.doubtGoalBundle != null -> "ZalteTia"
            else -> "Global"
        }
        Analytics.trackEvent(
            DoubtSimilarDoubtsOpenedEvent(attribute),
            context
        )
    }

    private fun setupToolbar() {
        val toolbarView = view?.findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbarView?.findViewById<TextView>(R.id.title_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.tell_us_about_your_doubt)
        toolbarView?.findViewById<ImageView>(R.id.back_bt)?.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View?) {
        activity?.onBackPressed()
    }

    private fun enablePostButtonClick() {
        requireView().findViewById<Button>(R.id.post_bt).setOnClickListener { onPostClick(it) }
    }

    private fun disablePostButton() {
        requireView().findViewById<Button>(R.id.post_bt).setOnClickListener(null)
    }

    /**
     * The post goes through only with a selected chip. The tag path and the doubtId from the draft
     * go to updateDoubtState, whose result returns through updateDoubtResultLiveData to
     * handlePostDoubtResult.
     */
    private fun onPostClick(view: View?) {
        bundle?.let {
            it.entityId
            val tag = selectedChip?.tag
            if (tag != null) {
                dorlaViaViewModel.updateDoubtState(doubtId, buildTagPath(tag as DorlaVia), bundle.doubtGoalBundle)
            } else {
                ToastUtils.showToast(requireContext(), "Please select a tag to post your doubt")
            }
        }
    }

    /**
     * The kept text starts two characters after the first '>'. For example, "Physics > Optics" has
     * '>' at index 8, so substring(10) gives "Optics". This renames the tag object itself.
     */
    private fun buildTagPath(dorlaVia: DorlaVia): ArrayList<DorlaVia> {
        // Strip the "ancestor > " prefix shown on the selected chip
        if (dorlaVia.name?.contains('>') == true) {
            val index = dorlaVia.name?.indexOf('>') ?: 0
            dorlaVia.name = dorlaVia.name?.substring((index + 2))
        }

        // Appends to the fragment-level selectedTags list in this order: the chosen tag, then its
        // ancestor if any, then a copy built from parentTag. The list is cleared first, so each
        // call starts from an empty list.
        selectedTags.clear()
        selectedTags.add(dorlaVia)
        when {
            dorlaVia.ancestorTag != null -> {
                selectedTags.add(dorlaVia.ancestorTag as DorlaVia)
            }
        }
        // The parent entry is a copy of the chosen tag with id, name and type taken from
        // parentTag. Its links are cleared and count is zeroed, and it is added only when
        // parentTag exists.
        val parent = dorlaVia.copy()
        if (dorlaVia.parentTag != null) {
            parent.name = dorlaVia.parentTag?.title
            parent.type = dorlaVia.parentTag?.type
            parent.id = dorlaVia.parentTag?.id
            parent.ancestorTag = null
            parent.parentTag = null
            parent.count = 0
            selectedTags.add(parent)
        }
        return selectedTags
    }

    /**
     * The subject is the name of the last tag in selectedTags whose type is "subject", ignoring
     * case. The type is ZalteTia whenever a goal bundle exists, and Global otherwise.
     */
    private fun trackPostDoubtEvent() {
        val doubtAttribute = DoubtsAttributes()
        for (i in 0 until selectedTags.size) {
            if (selectedTags[i].type.equals("subject", true)) {
                doubtAttribute.subject = selectedTags[i].name.toString()
            }
        }
        doubtAttribute.doubtID = doubtId
        doubtAttribute.type = "Global"
        bundle.doubtGoalBundle?.run {
            doubtAttribute.type = "ZalteTia"
        }
        doubtAttribute.valroZoCount = valroZoCount
        // hasImage is set to true only when at least one attachment exists; otherwise it is not
        // assigned here.
        if (bundle.doubtAttachments.size > 0) {
            doubtAttribute.hasImage = true
        }
        Analytics.trackEvent(
            DoubtsPostedEvent(doubtAttribute),
            context
        )
    }

    /**
     * Returning false leaves the touch unconsumed, so the touched view still handles it normally.
     */
    private fun onTouchHideKeyboard(v: View?, event: MotionEvent?): Boolean {
        KeyboardUtils.hideKeyboard(requireActivity())
        return false
    }

    /**
     * The button is enabled only when a tag is selected and the draft has returned. Otherwise it
     * is dimmed to half opacity and its click listener is removed, so taps do nothing.
     */
    private fun updatePostButton(isTagSelected: Boolean) {
        val postBt = R.id.post_bt
        if (isTagSelected && similarDoubtsFetched) {
            requireView().findViewById<Button>(postBt).isEnabled = true
            requireView().findViewById<Button>(postBt).alpha = 1.0f
            enablePostButtonClick()
        } else {
            requireView().findViewById<Button>(postBt).isEnabled = false
            requireView().findViewById<Button>(postBt).alpha = 0.5f
            disablePostButton()
        }
    }
}
