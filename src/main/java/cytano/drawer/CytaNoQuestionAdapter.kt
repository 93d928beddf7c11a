/*
 * Shows the question rows, diffing items with ItemDiffCallback. Each row is bound by
 * CytaNoQuestionViewHolder, which gets the drawer view model as its click listener, one shared
 * CytaNoQuestionUtil and the current language. The language lives only in this adapter:
 * setLanguage does not redraw anything, so the caller must notify afterwards, as the fragment does
 * with notifyDataSetChanged.
 */
package cytano.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CytaNoQuestionBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diffing.ItemDiffCallback

class CytaNoQuestionAdapter(
    private val context: Context,
    private var viewModel: CytaNoDrawerViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    private val util = CytaNoQuestionUtil()
    /**
     * The language used for answer text until setLanguage is called.
     */
    private var language = "en"

    fun setLanguage(language: String) {
        this.language = language
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Both branches give the same layout id, so every row has one view type, which
        // onCreateViewHolder matches on.
        return when {
            item is CytaNoQuestion -> R.layout.course_practice_drawer_question_item
            else -> R.layout.course_practice_drawer_question_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Every item is cast to CytaNoQuestion, so submitting any other item type
            // throws.
            holder is CytaNoQuestionViewHolder -> (holder.bind(viewModel, item as CytaNoQuestion, util, language))
        }
    }

    /**
     * The view type is a layout id; for that id, the row's data binding is inflated and wrapped in
     * a CytaNoQuestionViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == R.layout.course_practice_drawer_question_item -> {
                val binding = DataBindingUtil.inflate<CytaNoQuestionBinding>(inflater, R.layout.course_practice_drawer_question_item, parent, false)
                CytaNoQuestionViewHolder(context, binding)
            }
            else -> null
        }!!
    }
}
