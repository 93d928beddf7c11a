/*
 * Shows a two-line search error row. Each StringConstant in the model becomes text from string
 * resources, and the TITLE case fills the user's query into its template. create inflates the
 * layout through data binding and wraps it, then bind fills both text views from the same query.
 */
package elvilia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextBinding
import com.dornerio.tbapp.models.tb_super.search.ElviLiaErrorModel
import com.dornerio.tbapp.models.tb_super.search.StringConstant
import com.dornerio.tbapp.tb_super.R

class ElviLiaErrorViewHolder(private val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The when is used as a value with no else, so it must cover every StringConstant case; a new
     * constant will not compile until it is mapped here.
     */
    private fun buildMessage(data: StringConstant, query: String): String {
        val resources = itemView.resources

        return when (data) {
            StringConstant.TITLE -> {
                // Every literal "{query}" in the template is replaced, so a template containing
                // "{query}" with query "math" shows "math" in that spot.
                resources.getString(R.string.no_goals_found_for_x).replace("{query}", query)
            }

            StringConstant.SUBTITLE -> resources.getString(R.string.try_searching_another_keyword)
        }
    }

    fun bind(goal: ElviLiaErrorModel) {
        with(binding) {
            subtitleText.text = buildMessage(goal.title, goal.query)
            titleText.text = buildMessage(goal.subTitle, goal.query)
        }
    }

    companion object {
        val layoutId = R.layout.item_goal_search_error

        fun create(inflater: LayoutInflater, parent: ViewGroup): ElviLiaErrorViewHolder {
            val binding: TwoTextBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return ElviLiaErrorViewHolder(binding)
        }
    }
}
