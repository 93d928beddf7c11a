/*
 * Shows the subsections of one test section in a bottom sheet and marks the one already selected.
 * After the view is created, it reads its arguments and gets the activity-scoped
 * TestSharedViewModel. It then builds a SubsectionAdapter that reports clicks to that view model
 * and fills it from the repository's subsections for the section. The sheet closes itself when the
 * view model sets subsectionUpdatedFlag to true, and then sets the flag back to false.
 */
package test.section

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.RecyclerTextBinding
import app.test.TestSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.test.R

class OptionalSectionSheet : BottomSheetDialogFragment() {

    private lateinit var binding: RecyclerTextBinding

    private var sectionSerialNumber: Int = 0
    /**
     * This stays -1 only when there are no arguments at all; with arguments but no such key,
     * getInt yields 0.
     */
    private var selectedSubSectionSerialNumber: Int = -1
    private var sectionTitle: String = "Your section"

    private lateinit var viewModel: TestSharedViewModel
    private lateinit var adapter: SubsectionAdapter

    private fun readArguments() {
        arguments?.let {
            sectionSerialNumber = it.getInt("section_serial_number")
            selectedSubSectionSerialNumber = it.getInt("selected_sub_section_serial_number")
            // A missing title keeps the default "Your section".
            sectionTitle = it.getString("optional_section_title") ?: sectionTitle
        }
    }

    private fun bindSections() {
        binding.titleText.text = sectionTitle
        // A section with no entry in the map gives null, and submitList(null) leaves the list
        // empty.
        val subSectionList: List<Subsection>? =
            viewModel.testRepository.subsectionsBySerialNumber[sectionSerialNumber]
        adapter.submitList(subSectionList)
        // The shown section is stored on the shared view model when the sheet binds, before any
        // row click can reach the view model.
        viewModel.sectionSerialNumber = sectionSerialNumber
    }

    private fun observeViewModel() {
        viewModel.subsectionUpdatedFlag.observe(this, Observer {
            onDismissRequested(it)
        })
    }

    private fun onDismissRequested(it: Boolean) {
        if (it) {
            dismiss()
            // LiveData hands its latest value to new observers. Leaving it true would make the
            // next sheet dismiss itself as soon as it starts observing.
            viewModel.subsectionUpdatedFlag.value = false
        }
    }

    private fun init() {
        readArguments()
        // initViewModel must precede initRV, which passes viewModel to the adapter as its
        // listener. initRV must precede bindSections, which needs the adapter.
        initViewModel()
        observeViewModel()
        initRV()
        bindSections()
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = SubsectionAdapter(
            clickListener = viewModel,
            selectedSerialNumber = selectedSubSectionSerialNumber
        )
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TestSharedViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet's view sits inside a container of the bottom sheet dialog; clearing that
        // container's color keeps its background from showing behind the layout.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_optional_test_section, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * sectionNumber is stored under the serial-number key, which readArguments reads back into
         * sectionSerialNumber.
         */
        fun newInstance(
            sectionNumber: Int,
            selectedSubSectionSerialNumber: Int,
            sectionTitle: String
        ): OptionalSectionSheet {
            val bundle = Bundle()
            val sheet = OptionalSectionSheet()
            bundle.putInt("section_serial_number", sectionNumber)
            bundle.putInt("selected_sub_section_serial_number", selectedSubSectionSerialNumber)
            bundle.putString("optional_section_title", sectionTitle)
            sheet.arguments = bundle
            return sheet
        }
    }
}
