package saved.questions.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import norrario.ui.NorraRioFragment
import saved.databinding.SubjectCountBinding
import app.image.setThrottledClickListener as setDebouncedClickListener

/**
 * One subject tile of the saved questions: its title and how many questions are saved in it. A tap
 * opens that subject's saved questions, with the search set to the subject.
 */
class SavedSubjectViewHolder(private val binding: SubjectCountBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(subject: Subject, callback: Callback) {
        binding.subjectTitle.text = subject.title
        binding.questionsCount.text = (subject.count ?: 0).toString()

        binding.root.setDebouncedClickListener {
            // The tile is only shown inside NorraRioActivity, as the other saved question rows.
            val activity = itemView.context as NorraRioActivity
            val fragment = NorraRioFragment()
            fragment.arguments = Bundle().apply {
                putString("subject_id", subject.id ?: "")
                putString("subject_name", subject.title ?: "")
            }
            activity.supportFragmentManager.beginTransaction()
                .replace(activity.binding.content.id, fragment)
                .addToBackStack("NorraRioFragment")
                .commit()
            activity.applySubjectSearch(subject.id ?: "")
        }
    }

    companion object Factory {
        /** The layout id, which the adapter and the spacing decoration use as this row's view type. */
        val layoutId = R.layout.item_saved_question_subjects

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SavedSubjectViewHolder {
            val binding: SubjectCountBinding =
                DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
            return SavedSubjectViewHolder(binding)
        }
    }
}
