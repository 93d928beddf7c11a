/*
 * The sheet's list comes from the string list that newInstance stores in the fragment arguments. A
 * tap reports the row's adapter position and name back to the fragment. The fragment turns the
 * position into a 1-based number, publishes it and closes the sheet.
 */
package app.testsolutions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SectionFilterBinding
import app.solutions.TestSolutionSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The section filter sheet of the solutions and reattempt screens: lists the test's sections, and
 * hands the tapped one to the activity's TestSolutionSharedViewModel as a FilterItem (1-based
 * number and name), which both screens observe.
 */
class FilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: SectionFilterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog places the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_solution_filters,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty list, and so an empty sheet.
        val sections = arguments?.getStringArrayList(KEY_SECTIONS) ?: arrayListOf()
        binding.sectionFilterRv.layoutManager = LinearLayoutManager(requireContext())
        binding.sectionFilterRv.adapter = SectionAdapter(sections, this::onSectionClicked)
    }

    /**
     * The provider is scoped to the activity, so this reaches the same view model instance that
     * other fragments of that activity observe. For example, tapping the first row, "Reasoning",
     * sends FilterItem("1", "Reasoning").
     */
    private fun onSectionClicked(position: Int, name: String) {
        ViewModelProvider(requireActivity())[TestSolutionSharedViewModel::class.java]
            .setFilterItem(FilterItem((position + 1).toString(), name))
        dismiss()
    }

    private class SectionAdapter(
        private val sections: List<String>,
        private val onClick: (Int, String) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because the root view of simple_list_item_1 is a TextView.
            val name = sections[position]
            (holder.itemView as TextView).text = name
            // The position is read at the moment of the tap, not at bind time, while the name is
            // the one captured at bind time.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, name) }
        }

        override fun getItemCount(): Int = sections.size
    }

    companion object {
        private const val KEY_SECTIONS = "section_names"

        fun newInstance(sections: ArrayList<String>): FilterBottomSheetFragment {
            return FilterBottomSheetFragment().apply {
                arguments = Bundle().apply { putStringArrayList(KEY_SECTIONS, sections) }
            }
        }
    }
}
