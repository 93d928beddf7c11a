/*
 * RecyclerView row holder that shows the text of a MonthYear using the single-text data-binding
 * layout. The Factory's create inflates item_month_view without attaching it to the parent, as
 * RecyclerView requires, and wraps the binding in a new holder. bindMonthYear then only copies the
 * monthYear string into the binding's text view, so rebinding a recycled holder overwrites its old
 * text.
 */
package app.monthview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SingleTextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ui.MonthYear

class MonthYearViewHolder(context: Context, private val binding: SingleTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): MonthYearViewHolder {
            val binding: SingleTextBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_month_view,
                viewGroup,
                false
            )

            return MonthYearViewHolder(context, binding)
        }
    }

    fun bindMonthYear(monthYear: MonthYear) {
        binding.text.text = monthYear.monthYear
    }
}
