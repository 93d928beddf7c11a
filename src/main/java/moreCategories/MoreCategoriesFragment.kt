/*
 * Shows a bottom sheet listing more categories of a clicked group, with a header, a tinted
 * background and a search box that filters the list. onViewCreated runs init, which reads the
 * clicked-group event from the arguments, binds the CategoryViewModel scoped to the parent
 * fragment and then builds the views; the initial list and every search read moreCategory from
 * that view model. Debounced query text switches the list between the full set and a ranked result
 * list headed by a section title. Opening the search box expands the sheet, and cancelling the
 * sheet clears a selection whose type is "more_categories".
 */
package moreCategories

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.vars.DebouncingQueryTextListener
import app.goalstate.AppPreferences
import app.image.ImageUtils
import app.onboarding.GroupsBinding
import app.onboarding2.OnboardingSharedViewModel
import app.items.MessageItem
import app.search.OnExpandedListener
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.onboarding.R
import java.util.Locale

class MoreCategoriesFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: CategoryViewModel
    lateinit var binding: GroupsBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var expanded: Boolean = false
    private lateinit var adapter: CategoryAdapter
    /**
     * Holds the list most recently handed to the adapter by submitItems.
     */
    private lateinit var items: MutableList<Any>
    private var query: String? = null
    /**
     * Filled by readArguments; while null, the header shows the default logo and no title, and the
     * background keeps its own colors.
     */
    var category: OnboardingCategoryClickedEvent? = null

    companion object {
        fun newInstance(onboardingCategoryClickedEvent: OnboardingCategoryClickedEvent?): MoreCategoriesFragment {
            val dialogFragment = MoreCategoriesFragment()
            val args = Bundle()
            // Stored under "page_bundle", the key readArguments reads back; a null event leaves
            // category null.
            args.putParcelable("page_bundle", onboardingCategoryClickedEvent)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.more_categories_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the sheet container's background behind this view so only the layout's own
        // background shows.
        val parent: View = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The nullable equals returns false when no category is selected, so nothing is cleared
        // then.
        if (viewModel.getSelectedCategory().value?.type.equals("more_categories")) viewModel.clearSelectedCategory()
    }

    /**
     * Order matters: readArguments must fill category and initViewModel must set viewModel before
     * initViews binds the header, tint and adapter.
     */
    fun init() {
        setupSearchView()
        setupQueryListener()
        readArguments()
        initViewModel()
        setupEmpty()
        setupExpandListener()
        initViews()
    }

    private fun setupQueryListener() {
        binding.searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(this.lifecycle) { newText ->
                newText?.let {
                    if (it.isEmpty()) {
                        showMoreCategories()
                        viewModel.clearSelectedCategory()
                    } else {
                        // Any non-empty query marks the sheet as expanded and keeps the text in
                        // query.
                        expanded = true
                        query = it
                        showSearchResults(it)
                    }
                }
            }
        )
    }

    private fun readArguments() {
        val args = arguments
        if (args != null) {
            // A missing argument leaves category at its previous value.
            val bundle = args.getParcelable<OnboardingCategoryClickedEvent>("page_bundle")
            if (bundle != null) {
                category = bundle
            }
        }
    }

    private fun initViews() {
        applyMinimumHeight()
        // Within initViews, setupRecyclerView must run before initAdapter, which reuses
        // linearLayoutManager.
        bindHeader()
        applyBackgroundTint()
        setupRecyclerView()
        initAdapter()

    }

    fun setupRecyclerView() {
       linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.addItemDecoration(CategorySpacingDecoration(requireContext()))
    }

    private fun applyBackgroundTint() {
        // Requires the scroll view's background to be a LayerDrawable whose first layer is a
        // GradientDrawable; alpha 155 of 255 is applied even when no start color is given.
        val shape = (binding.scrollView.background as LayerDrawable).getDrawable(0) as GradientDrawable
        shape.alpha = 155

        // Without a start color the gradient colors stay as the drawable defines them.
        val startColor = category?.startColor ?: return
        // Theme value 1 uses one fixed translucent start, any other value the other; the gradient
        // runs from it to the group's startColor, which parseColor must accept.
        if (AppPreferences.getTheme() == 1) {
            shape.colors = intArrayOf(Color.parseColor("#60070809"), Color.parseColor(startColor))
        } else {
            shape.colors = intArrayOf(Color.parseColor("#60FFFFFF"), Color.parseColor(startColor))
        }
    }

    private fun applyMinimumHeight() {
        // For example, a 1920-pixel-high display gives a minimum height of 1280 pixels.
        binding.recyclerView.minimumHeight = (getScreenHeight() * 2) / 3
    }

    private fun bindHeader() {
        // A null logo URL falls back to the bundled default logo.
        binding.imageView.let { imageView ->
            category?.superGroupLogo?.let { logoUrl ->
                ImageUtils.loadImageInto(requireContext(), imageView, logoUrl)
            } ?: imageView.setImageResource(R.drawable.default_logo_exam)
        }

        binding.titleView.text = category?.superGroupName
    }

    private fun setupSearchView() {
        // Reaches the search view's inner EditText through the AppCompat id to restyle its text
        // and hint.
        val editText = binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        if (AppPreferences.getTheme() == 0) {
            editText.setTextColor(resources.getColor(R.color.black))
        } else {
            editText.setTextColor(resources.getColor(R.color.white))
        }
        editText.setHintTextColor(resources.getColor(R.color.blue_grey))
        editText.hint = getString(R.string.search_sub_categories)
    }

    private fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    private fun setupExpandListener() {
        // Only expansion is handled, so the sheet is opened fully but never collapsed from here.
        binding.searchView.setOnExpandedListener(object : OnExpandedListener {
            override fun onExpanded() {
                setSheetExpanded(true)
            }
        })
    }

    private fun setSheetExpanded(expanded: Boolean) {
        // Keeps the search field open while the sheet changes state.
        binding.searchView.isIconified = false
        val bottomSheet = dialog as BottomSheetDialog
        // design_bottom_sheet is the container BottomSheetDialog creates, which
        // BottomSheetBehavior.from needs.
        val view = bottomSheet.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(view)
        if (expanded) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun initAdapter() {
        // "vertical" selects the list-row layout and the 16dp side insets in
        // CategorySpacingDecoration.
        adapter = CategoryAdapter(requireContext(), viewModel, "vertical")
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.submitList(viewModel.getCategoryData().moreCategory as List<Any>)
    }

    private fun setupEmpty() {
    }
    private fun initViewModel() {
        // Gets or creates the activity-scoped OnboardingSharedViewModel, built from resources when
        // first requested.
        ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        )[OnboardingSharedViewModel::class.java]

        // Category view model scoped to the parent fragment
        viewModel = ViewModelProvider(
            requireParentFragment(),
            SimpleViewModelFactory(CategoryViewModel::class) {
                // Fragments sharing the same parent fragment receive this same CategoryViewModel
                // instance.
                CategoryViewModel(resources)
            }
        )[CategoryViewModel::class.java]
    }

    private fun submitItems(newItems: ArrayList<Any>) {
        items = newItems
        // submitList diffs asynchronously, and notifyDataSetChanged then redraws every row as
        // well.
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    private fun showMoreCategories() {
        val moreCategories: ArrayList<Any> = arrayListOf()
        // Copied into a new list, which items then holds and the adapter displays.
        moreCategories.addAll(viewModel.getCategoryData().moreCategory)
        submitItems(moreCategories)
    }

    private fun showSearchResults(searchText: String) {
        val searchItems = buildSearchList(searchText)
        // The list always starts with a section title, so a size of 1 means no category matched;
        // the message item is then added below the "no results" title.
        if (searchItems.size == 1) {
            searchItems.add(MessageItem("No Exam Found"))
        }
        val tempList: ArrayList<Any> = arrayListOf<Any>().apply {
            addAll(searchItems)
        }
        // The empty list is submitted before the results, so the adapter is cleared first.
        submitItems(arrayListOf())
        submitItems(searchItems)
    }

    /** Builds a list for result view. */
    private fun buildSearchList(searchText: String): ArrayList<Any> {
        val results: ArrayList<Any> = arrayListOf<Any>().apply {
            addAll(buildSearchResults(searchText))
        }
        return results
    }

    /*Returns list of view items related in search result in order of relevance */
    private fun buildSearchResults(searchText: String): ArrayList<Any> {
        val searchResults: ArrayList<Any> = arrayListOf()
        // Matching runs before the title is added so its size can choose between the two titles.
        val startWithPredicate = filterCategories(searchText)
        prepareItems(searchResults)
        // For example, two matches give the results title followed by those two items, three
        // entries in all.
        if (startWithPredicate.size > 0) {
            searchResults.add(
                SectionTitleViewType2(
                    null,
                    R.string.search_results,
                    R.style.CaptionSecondaryLeft,
                    "source_app_strings"
                )
            )
            searchResults.addAll(startWithPredicate)
        } else {
            // This title also sets targetId to an empty string, unlike the results title.
            searchResults.add(
                SectionTitleViewType2(
                    null,
                    R.string.no_search_results,
                    R.style.CaptionSecondaryLeft,
                    "source_app_strings",
                    targetId = ""
                )
            )
        }
        return searchResults
    }

    private fun prepareItems(initialItemsList: ArrayList<Any>) {}


    /**
     * Case-insensitive match under the default locale; names starting with the text come first,
     * then names only containing it, each in moreCategory order. For example, "ma" against Maths,
     * Grammar and Physics gives Maths, Grammar.
     */
    private fun filterCategories(searchText: String): ArrayList<TargetCategoryItem> {
        val searchResults: ArrayList<TargetCategoryItem> = arrayListOf()
        val startWithList: ArrayList<TargetCategoryItem> = arrayListOf()
        val containsList: ArrayList<TargetCategoryItem> = arrayListOf()
        // The else-if keeps a name that both starts with and contains the text out of the second
        // list, so no item appears twice.
        viewModel.getCategoryData().moreCategory.forEach { targetCategoryItem ->
            if (targetCategoryItem.name.lowercase(Locale.getDefault()).startsWith(searchText.lowercase(Locale.getDefault()))) {
                startWithList.add(targetCategoryItem)
            } else if (targetCategoryItem.name.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                containsList.add(targetCategoryItem)
            }
        }
        searchResults.addAll(startWithList)
        searchResults.addAll(containsList)
        return searchResults
    }

}
