/*
 * Shows one horizontally scrolling row of scholarship tests. bind gives the inner list a
 * horizontal LinearLayoutManager and this holder's TestSeriesSectionAdapter, marks each test with
 * the row size and its registration state, then submits the list. ScholarshipTestViewHolder later
 * reads totalTests to choose the card width.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.TestSeriesSectionAdapter
import app.scholarship.binding.TbSelectScholarshipTestParentBinding
import com.dornerio.tbapp.models.scholarshipTest.Data
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipTestListViewHolder(
    private val binding: TbSelectScholarshipTestParentBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) = ScholarshipTestListViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.tb_select_scholarship_test_parent, viewGroup, false)
        )
    }

    /**
     * One adapter per holder, kept across binds; each submitList replaces the tests it shows.
     */
    private val adapter = TestSeriesSectionAdapter()

    fun bind(scholarshipTest: ScholarshipTest) {
        with(binding) {
            testsRv.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            testsRv.adapter = adapter
            // A null test list submits an empty list, so the previous row's tests are cleared.
            if (scholarshipTest.data.tests != null) {
                markRegisteredTests(scholarshipTest.data)
                adapter.submitList(scholarshipTest.data.tests as ArrayList<Any>)
            } else {
                adapter.submitList(ArrayList<Any>())
            }
        }
    }

    /**
     * Sets totalTests on every test to the list size, so a row with exactly one test gets a
     * full-width card. isRegistered is only ever set to true here, when an id in registeredTests
     * equals the test id. For example, tests [a, b] with registeredTests [b] marks only b and
     * gives both totalTests 2.
     */
    private fun markRegisteredTests(data: Data) {
        val totalTests = data.tests?.size
        data.tests?.forEach { test ->
            if (totalTests != null) {
                test.totalTests = totalTests
            }
            data.registeredTests?.forEach {
                if (test.id == it) {
                    test.isRegistered = true
                }
            }
        }
    }
}
