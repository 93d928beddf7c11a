/*
 * Shows a single-choice bottom sheet of caste categories from the activity-scoped
 * EditProfileViewModel. The committed choice lives in its dob value and the staged one in name. A
 * Success result from constantDataResult supplies casteCategories, which become CategoryItem rows
 * for a CategoryFilterAdapter. Done copies name into dob, Cancel just dismisses, and onDestroy
 * always copies dob back into name. Views are set up first, then the view model is fetched, then
 * the result is observed.
 */
package app.profile.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.databinding.CategorySelectBinding
import app.profile.edit.EditProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import filter.ui.CategoryFilterAdapter

class CategorySelectDialog : BottomSheetDialogFragment() {
    lateinit var binding: CategorySelectBinding

    private lateinit var sharedViewModel: EditProfileViewModel

    private var categoryAdapter: CategoryFilterAdapter? = null

    /**
     * Assigned only in onCategoriesResult, so reading it before a usable result throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryList: List<Any>

    /**
     * Clears the background color of the sheet's parent container view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the userprofile R class, while the title string uses the
        // resource_module R class imported above.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.userprofile.R.layout.category_select_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModel()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // Any result other than Success is ignored, and nothing is observed if constantDataResult
        // is null.
        sharedViewModel.constantDataResult?.observe(this) { result ->
            if (result is RequestResult.Success<*>) {
                onCategoriesResult(result.data as MutableList<Any>?)
            }
        }
    }

    override fun onDestroy() {
        // On teardown the staged name value is reset to the committed dob value, which discards a
        // choice left after Cancel.
        sharedViewModel.name.value=sharedViewModel.dob.value
        super.onDestroy()
    }
    private fun initViews() {
        binding.titleText.text=getString(R.string.select_categogy)
        binding.categoryRecyclerView.layoutManager=LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)

        // Set click listener for Done button
        binding.doneButton.setOnClickListener(this::onDoneClicked)

        // Set click listener for Cancel button
        binding.cancelButton.setOnClickListener(this::onCancelClicked)
    }

    private fun setupAdapter(list: List<Any>) {
        val categories = buildCategoryItems(list)

        categoryAdapter = CategoryFilterAdapter(
            items = categories,
            viewModel = sharedViewModel)

        binding.categoryRecyclerView.adapter = categoryAdapter
        // The same list is also submitted right after the adapter is attached.
        categoryAdapter?.submitList(categories)
    }

    private fun buildCategoryItems(list: List<Any>): List<Any> {
        val finalList = mutableListOf<Any>()

        // A null value leaves every row unselected.
        val selected = sharedViewModel.dob?.value   // single selection value

        // Non-String elements are skipped but keep their index as pos, and every name equal to the
        // selected value is marked, so duplicate names would all be marked.
        list.forEachIndexed { index, item ->
            val name = item as? String ?: return@forEachIndexed

            finalList.add(
                CategoryItem(
                    pos = index,
                    name = name,
                    isSelected = name == selected   // only one allowed
                )
            )
        }

        return finalList
    }

    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity())[EditProfileViewModel::class.java]
    }

    private fun onCategoriesResult(list: List<Any>?) {
        // If the list is empty or its first element is not a ConstantLists, nothing changes and no
        // adapter is created.
        if (!list.isNullOrEmpty()) {
            if (list[0]is ConstantLists) {
                categoryList = ((list[0] as ConstantLists).casteCategories ).toMutableList()
                setupAdapter(categoryList)
            }
        }
    }

    private fun onDoneClicked(view: View) {
        // Commits the staged name value as the selected category.
        sharedViewModel.dob?.value = sharedViewModel.name?.value
        dismiss()
    }

    /**
     * Closes without committing anything.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
