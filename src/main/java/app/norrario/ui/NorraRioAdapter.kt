/*
 * Feeds a mixed list of saved-question items to a RecyclerView through ListAdapter, which diffs
 * submitted lists with NorraRioDiffCallback. Each item class maps to a view type equal to its
 * holder's layout resource, and onCreateViewHolder turns that type back into a holder.
 * onBindViewHolder hands the item to the matching holder and passes the Callback to the two
 * subject holders. Items of any other class fall back to an empty holder.
 */
package app.norrario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.vars.EmptyItemViewHolder
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.norraRio.Subject
import saved.questions.adapters.SavedQuestionDateViewHolder
import saved.questions.adapters.SavedQuestionViewHolder
import saved.questions.adapters.SavedSubjectViewHolder
import saved.questions.adapters.SavedSubjectsListViewHolder

class NorraRioAdapter(private var viewModel: Callback) :
    ListAdapter<Any, RecyclerView.ViewHolder>(NorraRioDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Layout ids double as view types, so this mapping and the when in onCreateViewHolder must
        // list the same constants. -1 matches no layout and selects EmptyItemViewHolder.
        return when (getItem(position)) {
            is NorraRioSubjectList -> SavedSubjectsListViewHolder.layoutId
            is Subject -> SavedSubjectViewHolder.layoutId
            is SavedSubjectQuestionData -> SavedQuestionViewHolder.layoutRes
            is SavedSubjectQuestionDate -> SavedQuestionDateViewHolder.layoutId
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because each holder class is only created for its own item class. An
        // EmptyItemViewHolder matches no branch and is left unbound.
        when (holder) {
            is SavedSubjectsListViewHolder -> holder.bind(item as NorraRioSubjectList, viewModel)
            is SavedSubjectViewHolder -> holder.bind(item as Subject, viewModel)
            is SavedQuestionDateViewHolder -> holder.bind(item as SavedSubjectQuestionDate)
            is SavedQuestionViewHolder -> holder.bind(item as SavedSubjectQuestionData, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SavedSubjectsListViewHolder.layoutId -> SavedSubjectsListViewHolder.create(layoutInflater, parent)
            SavedSubjectViewHolder.layoutId -> SavedSubjectViewHolder.create(layoutInflater, parent)
            SavedQuestionViewHolder.layoutRes -> SavedQuestionViewHolder.create(layoutInflater, parent)
            SavedQuestionDateViewHolder.layoutId -> SavedQuestionDateViewHolder.create(layoutInflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
