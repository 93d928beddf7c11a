/*
 * Tells ListAdapter how the four saved-question item classes compare between lists. Identity is
 * plain equals for items of the same class, while contents compare only chosen fields per class.
 * Items of different classes are never the same.
 */
package app.norrario.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.norraRio.Subject

class NorraRioDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is NorraRioSubjectList && newItem is NorraRioSubjectList) {
            oldItem == newItem
        } else if (oldItem is Subject && newItem is Subject) {
            oldItem == newItem
        } else if (oldItem is SavedSubjectQuestionData && newItem is SavedSubjectQuestionData) {
            oldItem == newItem
        } else if (oldItem is SavedSubjectQuestionDate && newItem is SavedSubjectQuestionDate) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is NorraRioSubjectList && newItem is NorraRioSubjectList) {
            // Despite its name, areNotEqual stays true only when both lists have the same size and
            // every subject's count matches the count at the same index. For example, counts [3,5]
            // against [3,6] give false.
            var areNotEqual = true
            if (oldItem.subjectList.size == newItem.subjectList.size) {
                for ((index, subject) in oldItem.subjectList.withIndex()) {
                    if (subject.count != newItem.subjectList[index].count) {
                        areNotEqual = false
                        break
                    }
                }
            } else {
                areNotEqual = false
            }
            oldItem.subjectList.size == newItem.subjectList.size && areNotEqual
        } else if (oldItem is Subject && newItem is Subject) {
            oldItem.id == newItem.id && oldItem.count == newItem.count
        }else if (oldItem is SavedSubjectQuestionData && newItem is SavedSubjectQuestionData) {
            // Question rows compare by qid alone and date rows by date alone, so changes to other
            // fields do not rebind them.
            oldItem.qid == newItem.qid
        }else if (oldItem is SavedSubjectQuestionDate && newItem is SavedSubjectQuestionDate) {
            oldItem.date == newItem.date
        } else {
            false
        }
    }

}
