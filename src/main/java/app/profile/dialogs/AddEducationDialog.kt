/*
 * Shows an expanded bottom sheet listing academic degrees from the activity-scoped
 * EditProfileViewModel, marking names already in its degrees value as selected and filtering rows
 * by search text. onViewCreated sets up views, then fetches the view model, then observes
 * constantDataResult, so the view model exists before any result arrives. A Success result
 * supplies academicDegrees, which are turned into DegreeItem rows for a DegreeFilterAdapter that
 * also receives the view model. Done copies categories into degrees, and onDestroy copies degrees
 * back into categories.
 */
package app.profile.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.databinding.AddEducationBinding
import app.profile.edit.EditProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem
import filter.ui.DegreeFilterAdapter
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddEducationDialog : BottomSheetDialogFragment() {
    lateinit var binding: AddEducationBinding
    private lateinit var sharedViewModel: EditProfileViewModel

    /**
     * Raw degree names from the constants; it stays empty until a Success result supplies them,
     * and filterDegrees does nothing while it is empty.
     */
    private var degreeList : List<Any> = ArrayList()

    private var degreeAdapter: DegreeFilterAdapter? = null


    /**
     * Clears the background color of the sheet's parent container view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme and opens the sheet fully expanded instead of in its peek
        // state.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_education_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModel()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // No observer is attached if constantDataResult is null, and any result other than Success
        // is ignored, so the list then stays empty.
        sharedViewModel.constantDataResult?.observe(this) { result ->
            if (result is RequestResult.Success<*>) {
                onConstantsLoaded(result.data as MutableList<Any>?)
            }
        }
    }

    override fun onDestroy() {
        // On teardown categories is overwritten with the committed degrees value, so whatever
        // categories held is replaced; after Done the two already match.
        sharedViewModel.categories.value=sharedViewModel.degrees.value
        super.onDestroy()
    }
    private fun initViews() {
        binding.degreeRecyclerView.layoutManager=LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)

        // Set click listener for Done button
        binding.doneButton.setOnClickListener(this::onDoneClicked)

        // The object implements both the framework and the AppCompat query listener interfaces, so
        // it fits either SearchView type.
        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView itself.
                return false
            }

            // Filters after a short pause in typing
            override fun onQueryTextChange(newText: String): Boolean {
                // Each text change launches its own main-thread coroutine that filters with that
                // change's text 500 ms later; earlier pending coroutines still run, so the last
                // one to finish applies the latest text.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    filterDegrees(newText)
                }
                return false
            }

        })
    }

    private fun filterDegrees(query: String) {
        if (degreeList.isEmpty()) return
        // Items are rebuilt on every query so their selection flags follow the current degrees
        // value.
        val degrees = buildDegreeItems(degreeList)

        // The match is a case-insensitive substring check, so "bach" matches "Bachelor of Arts",
        // and an empty query keeps every row.
        val filteredList = degrees.filter { item ->
            when (item) {
                is DegreeItem -> item.name.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
                else -> false
            }
        }

        // Before setupAdapter has run, the adapter is null and the safe call skips the submit, but
        // the empty-state view is still updated.
        degreeAdapter?.submitList(filteredList)
        updateEmptyState(filteredList)
    }
    // ---------------- EMPTY STATE ----------------

    private fun updateEmptyState(list: List<Any>) {
        if (list.isNotEmpty()) {
            binding.emptyStateView.visibility = View.GONE
        } else {
            binding.emptyStateView.visibility = View.VISIBLE
        }
    }
    /**
     * Each call replaces any previous adapter with a new one built from the given names.
     */
    private fun setupAdapter(list: List<Any>) {
        val degrees = buildDegreeItems(list)

        degreeAdapter = DegreeFilterAdapter(
            items = degrees,
            viewModel = sharedViewModel)

        binding.degreeRecyclerView.adapter = degreeAdapter

    }
    // ---------------- BUILD LIST ----------------

    private fun buildDegreeItems(list: List<Any>): List<Any> {
        val finalList = mutableListOf<Any>()

        // The degrees value is copied into a new set, so the removal below does not change the
        // view model's value; if the value is null, no degree is selected.
        val userDegrees = sharedViewModel.degrees?.value?.toMutableSet()
        userDegrees?.remove("") //removes empty value

        list.forEachIndexed { index, item ->
            val name = item as? String ?: return@forEachIndexed

            finalList.add(
                DegreeItem(
                    pos = index,
                    name = name,
                    isSelected = isDegreeSelected(userDegrees, name)
                )
            )
        }

        return finalList
    }
    private fun isDegreeSelected(userCats: Set<String>?, name: String): Boolean {
        // A null set means no name is selected.
        return userCats?.contains(name) == true
    }

    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity())[EditProfileViewModel::class.java]
    }

     /**
      * Only the first element is examined. If the list is empty or that element is not a
      * ConstantLists, degreeList keeps its earlier value and the adapter is still rebuilt from it.
      */
     private fun onConstantsLoaded(list: List<Any>?) {
        if (!list.isNullOrEmpty()) {
            if (list[0]is ConstantLists) {
                degreeList = ((list[0] as ConstantLists).academicDegrees.toMutableList())
            }
        }
        setupAdapter(degreeList)
    }

    private fun onDoneClicked(view: View) {
        // Commits the staged categories value as the user's degrees before closing.
        sharedViewModel.degrees?.value = sharedViewModel.categories?.value
        dismiss()
    }
}
