/*
 * A section heading row: create inflates the title layout unattached, and bind writes the
 * TitleItem's text into it.
 */
package coursedetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractTitleBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.TitleItem

/** A section title of the about-the-course list. */
class TitleViewHolder(
    private val context: Context,
    private val binding: AbstractTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TitleItem) {
        // The item builds its title string with a Context, which create hands the holder alongside
        // the binding.
        binding.titleTv.text = item.getTitleString(context)
    }

    companion object {
        val layoutId = R.layout.about_the_course_title_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
            // attachToRoot is false because the RecyclerView attaches the view itself when it lays
            // out the row.
            val binding = DataBindingUtil.inflate<AbstractTitleBinding>(inflater, layoutId, parent, false)
            return TitleViewHolder(context, binding)
        }
    }
}
