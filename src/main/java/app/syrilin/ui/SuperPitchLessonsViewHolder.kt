/*
 * Binds a list of lessons by passing it, with the faculty and goal data and the source label, to
 * setLessonsContent, which draws into the binding's compose view. Factory.create inflates
 * layoutRes into a data binding and wraps it in a new holder.
 */
package app.syrilin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutSuperpitchFreelessonsBinding
import app.goal.ui2.setLessonsContent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

class SuperPitchLessonsViewHolder(private val binding: LayoutSuperpitchFreelessonsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindLessons(lessons: List<LessonModel>, goalFacultyData: GoalFacultyData, goalResponseData: GoalResponseData, from: String) {
        setLessonsContent(binding.composeView, lessons, goalFacultyData, goalResponseData, from)
    }

    companion object Factory {
        val layoutRes: Int = R.layout.layout_superpitch_beldarix
        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperPitchLessonsViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding: LayoutSuperpitchFreelessonsBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return SuperPitchLessonsViewHolder(binding)
        }
    }

}
