/*
 * Fills one subject row of the daily quizzes list from a Category and posts that Category on the
 * default EventBus when the row's container is tapped, leaving the response to whatever
 * subscribes. The row's pos value decides which dividers and which separator show.
 */
package app.quizzes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.Category
import app.databinding5.RelativeLayoutBinding
import de.greenrobot.event.EventBus

class SubjectViewHolder
constructor(
    private val binding: RelativeLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(category: Category) {
        binding.subtitle.text = category.name
        binding.title.text = "${category.count} Quizzes"
        binding.container.setOnClickListener { view -> onCategoryClick(category, view) }

        // pos 1 hides the top divider and shows the separator; pos 0 shows both dividers and hides
        // the separator; any other value, such as 2, shows only the top divider.
        if (category.pos == 1) {
            binding.topDivider.visibility = View.GONE
        } else {
            binding.topDivider.visibility = View.VISIBLE
        }

        if (category.pos == 1) {
            binding.separator.visibility = View.VISIBLE
        } else {
            binding.separator.visibility = View.GONE
        }

        if (category.pos == 0) {
            binding.bottomDivider.visibility = View.VISIBLE
        } else {
            binding.bottomDivider.visibility = View.GONE
        }
    }



    companion object {
        private fun onCategoryClick(category: Category, view: View) {
            // The Category object itself is posted, so subscribers receive it by its type and
            // every subscriber to Category events gets it.
            EventBus.getDefault()
                .post(category)
        }

    //region static fields
    val layoutResId : Int =R.layout.list_item_daily_quiz_subject
    /** The row layout under the name the quizzes list uses as its view type. */
    val layoutId: Int get() = layoutResId
    //endregion
    fun create(inflater : LayoutInflater , viewGroup : ViewGroup) : SubjectViewHolder  {
        val binding = DataBindingUtil.inflate<RelativeLayoutBinding >(
            inflater, layoutResId, viewGroup, false )
        return SubjectViewHolder (binding)
        }

    }
    }
