/*
 * Row holder for the section heading: create inflates the title layout through data binding, and
 * bindData copies the section title's text into the bound label each time the row is bound or
 * recycled.
 */
package app.testseries.enroll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle

class EnrollSectionTitleViewHolder(private val binding: TextBinding): RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: EnrollNewTestSeriesSectionTitle) {
        binding.labelText.text = data.title
    }
    companion object{
        /**
         * The layout is inflated with attachToRoot false because RecyclerView adds the row to the
         * parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrollSectionTitleViewHolder {
            val binding = DataBindingUtil.inflate<TextBinding>(
                inflater,
                R.layout.item_enroll_new_test_series_title,
                parent,
                false
            )
            return EnrollSectionTitleViewHolder(binding)
        }
    }
}
