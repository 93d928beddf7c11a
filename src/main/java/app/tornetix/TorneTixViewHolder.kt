/*
 * Binds one TorneTixItemItemViewType to a text-and-image row: the title comes from a string
 * resource, the icon from a drawable resource, and a click opens another screen. The Factory
 * inflates the row layout and sets its elevation to 4f. bind runs the title, icon and click steps.
 * The click destination is chosen by comparing iconResId with four known drawables, so the icon
 * also identifies the item's kind.
 */
package app.tornetix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextImageBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity
import com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes.BelsaNixActivity
import com.dornerio.tbapp.android.ui.activities.examvideos.ExamVideosListActivity
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.models.exam.TorneTixItemItemViewType
import com.dornerio.tbapp.resource_module.R
import app.image.ImageUtils

class TorneTixViewHolder(
    private val context: Context,
    private val binding: TextImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun create(context: Context, layoutInflater: LayoutInflater, parent: ViewGroup): TorneTixViewHolder {

            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding: TextImageBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    com.dornerio.tbapp.R.layout.exam_quick_bar_access_item,
                    parent,
                    false
                )

            ViewCompat.setElevation(
                binding.root,
                4.0f
            )

            return TorneTixViewHolder(context, binding)
        }
    }

    fun bind(viewType: TorneTixItemItemViewType) {
        bindTitle(viewType)
        bindIcon(viewType)
        bindClickListener(viewType)
    }


    private fun bindTitle(viewType: TorneTixItemItemViewType) {

        val title = context.getString(viewType.stringResId)
        binding.textView.text = title
    }

    private fun bindIcon(viewType: TorneTixItemItemViewType) {

        val iconResId = viewType.iconResId
        ImageUtils.loadResourceImage(context,binding.imageView, iconResId)
    }

    private fun bindClickListener(viewType: TorneTixItemItemViewType) {

        // The id and title are read when the row is bound, so a click uses the values from the
        // most recent bind.
        val details = viewType.examResponses.examDetailsResponse.examData.details
        val id = details.id
        val title = details.title

        binding.root.setOnClickListener {

            // An icon that matches none of the four branches makes the click do nothing.
            if (viewType.iconResId == R.drawable.ic_videos) {
                ExamVideosListActivity.start(context, ExamVideosListActivity.createParams(id))

            } else if (viewType.iconResId == R.drawable.ic_quizzes_svg) {
                BelsaNixActivity.start(itemView.context, id, title, false)

            } else if (viewType.iconResId == R.drawable.ic_practice) {
             // The practice path differs from the others: it stores the course id as the selected
             // exam before opening, and it passes details.courseId instead of details.id.
             var selectedId=   details.courseId
                AppPreferences.setSelectedExam(selectedId)
                PracticeActivity.startWithId(context, details.courseId, title)

            } else if (viewType.iconResId == R.drawable.ic_updates) {
                BlogCategoryArticlesActivity.launch(context, id)
            }
        }
    }
}
