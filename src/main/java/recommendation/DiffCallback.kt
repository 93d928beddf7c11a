/*
 * Compares items in a list that mixes several model types, so DiffUtil can decide which rows
 * stayed, moved or changed. Identity is checked per type: section titles by their resolved title
 * text, and courses, test series, daily quizzes and entities by an id field. Two items of
 * different types, or of any type not listed, are never the same item. Content is checked with
 * full equality, except for Course, where only titles are compared. The Context is used only to
 * resolve section titles.
 */
package recommendation

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

class DiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Titles are resolved through context, so two headers showing the same text count as
            // one item even if they are different objects.
            oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> oldItem.getTitle(context) == newItem.getTitle(context)
            oldItem is Course && newItem is Course -> oldItem._id == newItem._id
            oldItem is TestSeries && newItem is TestSeries -> oldItem.details.id == newItem.details.id
            oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> oldItem.quiz.id == newItem.quiz.id
            oldItem is Entity && newItem is Entity -> oldItem.id == newItem.id
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has already matched; returning false
     * here makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> oldItem == newItem
            // Only titles decide course content, so a course whose other fields change while its
            // titles stay equal is not rebound.
            oldItem is Course && newItem is Course -> oldItem.titles == newItem.titles
            oldItem is TestSeries && newItem is TestSeries -> oldItem == newItem
            oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> oldItem == newItem
            oldItem is Entity && newItem is Entity -> oldItem == newItem
            else -> false
        }
    }

}
