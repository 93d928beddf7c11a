/*
 * Binds one saved question row in a RecyclerView, showing the optional title and the HTML question
 * text and wiring three debounced click actions. The options button shows a menu that hides itself
 * after a delay, its remove entry opens a removal dialog, and tapping the row opens the question's
 * details fragment in the host activity. Rows are built through Factory.create.
 */
package saved.questions.adapters

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import app.saved.remove.DialogFactory
import saved.databinding.SavedQuestionBinding
import norrario.ui.SubjectQuestionDetailsFragment
import app.image.setThrottledClickListener as setDebouncedClickListener

class SavedQuestionViewHolder(val binding: SavedQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept as one instance so removeCallbacks can cancel the hide posted by an earlier tap.
     */
    private val hideOptionsMenu = Runnable { binding.optionsMenu.root.visibility = View.GONE }

    private fun toSpanned(html: String): Spanned {
        // API 24 and up takes an explicit mode; older versions only have the single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            Html.fromHtml(html);
        }
    }

    fun bind(data: SavedSubjectQuestionData, position: Int) {
        if (data.title.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the title's space reserved when there is no title.
            binding.titleTv.visibility = View.INVISIBLE
        } else {
            binding.titleTv.text = data.title
            binding.titleTv.visibility = View.VISIBLE
        }

        binding.questionTv.text=toSpanned(data.question)

        // Listeners are set again on every bind, so a recycled row acts on its current item.
        binding.options.setDebouncedClickListener{
            binding.optionsMenu.root.visibility = View.VISIBLE
            // Hide the options menu again after five seconds
            binding.optionsMenu.root.removeCallbacks(hideOptionsMenu)
            // Cancelling first makes each tap restart the delay, e.g. a second tap at 3 s keeps
            // the menu until 8 s.
            binding.optionsMenu.root.postDelayed(hideOptionsMenu, 5000)
        }

        binding.optionsMenu.removeQuestionLl.setDebouncedClickListener{
            // The dialog gets the question id, subject ids and a source tag; the row itself
            // removes nothing.
            val dialog = DialogFactory
                .newInstance(data.qid,data.subjectIdsList, "saved_question")
            // The casts assume this row is only ever shown inside NorraRioActivity; any
            // other host context throws ClassCastException.
            dialog.show(
                (itemView.context as NorraRioActivity).supportFragmentManager,
                "RemoveSavedItemDialogFragment"
            )
            binding.optionsMenu.root.visibility = View.GONE
        }

        binding.root.setDebouncedClickListener {
            val fragment = SubjectQuestionDetailsFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("subject_id_list",data.subjectIdsList)
            bundle.putString("subject_name",data.subjectName)
            bundle.putString("scroll_to_question_id",data.qid)
            // Adding the replacement to the back stack lets Back return to the saved list.
            fragment.arguments = bundle
            (itemView.context as NorraRioActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.saved_notes_fragment_container, fragment)
                .addToBackStack("QuestionsReAttemptFragment")
                .commit()
            // Without a subject name the previous toolbar title stays.
            if(!data.subjectName.isNullOrEmpty())
           (itemView.context as NorraRioActivity).setToolbarTitle(data.subjectName)
        }
    }

    companion object Factory {
        val layoutRes = R.layout.item_saved_question_list

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SavedQuestionViewHolder {
            // attachToParent is false because the RecyclerView attaches the row view itself.
            val binding: SavedQuestionBinding =
                DataBindingUtil.inflate(layoutInflater, layoutRes, parent, false)
            return SavedQuestionViewHolder(binding)
        }
    }
}
