/*
 * A RecyclerView row that shows one category as a title plus a subtitle counting its tests and
 * quizzes, and reports taps through LivePanelClickListeners. create inflates the row layout
 * through data binding and wraps it in a holder. bind is then called on each reuse: it writes both
 * texts and replaces the click listener. A tap sends the category id and the holder's adapter
 * position as it stands at the moment of the tap.
 */
package app.livepanel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.LivePanelClickListeners
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.resource_module.R
import unnamed.TitleSubtitleBindingBase

class CategoryViewHolder(
    private val binding : TitleSubtitleBindingBase
) : RecyclerView.ViewHolder(binding.root){


    companion object{
        /**
         * The row is inflated with attachToParent false because RecyclerView attaches item views
         * itself; the result is cast to the binding type the holder expects.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategoryViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.unselected_exam_category_item,
                viewGroup,
                false
            ) as TitleSubtitleBindingBase

            return CategoryViewHolder(binding)
        }
    }

    private fun onItemClick(livePanelClickListeners: LivePanelClickListeners, category: Category,
        holder: CategoryViewHolder, view: View){
        // adapterPosition is read at click time, not captured at bind, so rows that shifted after
        // binding still report their current index; it can be RecyclerView.NO_POSITION while the
        // holder is being removed.
        livePanelClickListeners.categoriesClicked(category._id, holder.adapterPosition)
    }

    fun bind(category: Category, livePanelClickListeners: LivePanelClickListeners){
        binding.titleTv.text = category.name

        // Each count is sorted into 0, exactly 1 or more than 1. Plural strings get the number put
        // into their {test}/{quiz} placeholders, singular strings are used as they are, and a zero
        // count drops that part. For example, testCount 3 and quizCount 0 gives x_tests with
        // {test} replaced by "3". Pairs no branch covers, such as 0 and 0 or a negative count, end
        // with an empty subtitle.
        val subTitle = if(category.testCount > 1 && category.quizCount > 1){
            itemView.context
                .getString(R.string.test_quiz_count)
                .replace("{test}", "${category.testCount}")
                .replace("{quiz}", "${category.quizCount}")
        }else if(category.testCount > 1 && category.quizCount == 0){
            itemView.context
                .getString(R.string.x_tests)
                .replace("{test}", "${category.testCount}")
        }else if(category.testCount == 0 && category.quizCount > 1){
            itemView.context
                .getString(R.string.x_quizzes)
                .replace("{quiz}", "${category.quizCount}")
        }else if(category.testCount == 1 && category.quizCount == 1){
            itemView.context
                .getString(R.string.test1_1_quiz)
        }else if(category.testCount == 1 && category.quizCount == 0){
            itemView.context
                .getString(R.string.test1)
        }else if(category.testCount == 0 && category.quizCount == 1){
            itemView.context
                .getString(R.string.quiz1)
        }else if(category.testCount == 1 && category.quizCount > 1){
            itemView.context
                .getString(R.string.test1_x_quiz)
                .replace("{quiz}", "${category.quizCount}")
        }else if(category.testCount > 1 && category.quizCount == 1){
            itemView.context
                .getString(R.string.x_test_1_quiz)
                .replace("{test}", "${category.testCount}")
        }else{
            ""
        }

        binding.subTitleTv.text = subTitle

        // The listener is set again on every bind, so a recycled holder reports the category now
        // bound to it and not the one it showed earlier.
        binding.rootLayout.setOnClickListener { onItemClick(livePanelClickListeners, category, this, it) }
    }
}
