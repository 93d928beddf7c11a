/*
 * Binds one question-type filter chip in a RecyclerView. The label comes from a string resource
 * and may be followed by a count. The colors show whether the filter is selected and which app
 * theme is active. Tapping the chip passes its item to the shared solution view model, which holds
 * the selection state.
 */
package app.solution.holders

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.RootTextBinding
import app.goalstate.AppPreferences
import app.solutions.TestSolutionSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.test.R

class QuestionTypeFilterViewHolder(context: Context, private val binding: RootTextBinding) : RecyclerView
.ViewHolder(binding.root) {
    fun bind(questionTypeFiltersItem: QuestionTypeFiltersItem, viewModel: TestSolutionSharedViewModel) {

        //set text name
        binding.textView.text = if (questionTypeFiltersItem.doesCountExist){
            // Example: if the resource reads "Correct" and count is 5, the chip shows "Correct
            // (5)".
            itemView.context.getString(questionTypeFiltersItem.textToShowInt) + " (${questionTypeFiltersItem.count})"
        }else{
            itemView.context.getString(questionTypeFiltersItem.textToShowInt)
        }

        //check if current filter is selected
        if (questionTypeFiltersItem.isSelected) {

            //Selected colors
            binding.root.background = ContextCompat.getDrawable(itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_14dp)
            // Each branch sets both the background and the text color because holders are
            // recycled. Skipping either would leave the previous item's styling in place.
            val textColor: ColorStateList? =
                ContextCompat.getColorStateList(itemView.context, com.dornerio.tbapp.resource_module.R.color.white)
            binding.textView.setTextColor(textColor)
        } else {

            //Deselected colors, theme value 1 selects the dark mode background
            if (AppPreferences.getTheme() == 1){
                binding.root.background = ContextCompat.getDrawable(itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_light_grey_rounded_14dp_dark_mode)
            }else{
                binding.root.background = ContextCompat.getDrawable(itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_light_grey_rounded_14dp_light_mode)
            }

            val textColor: ColorStateList? =
                ContextCompat.getColorStateList(itemView.context, com.dornerio.tbapp.resource_module.R.color.blue_grey)
            binding.textView.setTextColor(textColor)
        }

        //Set Tap listener
        binding.root.setOnClickListener {
            // The listener is replaced on every bind, so it captures the item now shown. This
            // holder does not restyle itself on tap; new colors appear only when bind runs again.
            viewModel.setQuestionTypeFilter(questionTypeFiltersItem)
        }

    }

    companion object {
        val layoutRes = R.layout.question_type_filter_item

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): QuestionTypeFilterViewHolder {

            // attachToRoot is false because the RecyclerView attaches the view itself. The cast
            // requires the layout to generate a RootTextBinding.
            val binding = DataBindingUtil.inflate(
                layoutInflater,
                layoutRes,
                parent,
                false
            ) as RootTextBinding
            return QuestionTypeFilterViewHolder(context, binding)
        }

    }
}
