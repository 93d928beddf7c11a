/*
 * Lists practice questions in a RecyclerView using ListAdapter with ItemDiffCallback diffing and a
 * single row layout. Each bound row hands off to PracticeQuestionViewHolder.bind, passing the
 * drawer view model, one shared CytaNoQuestionUtil, the current language and the responses.
 * updateLanguage only changes the stored field, so rows already bound keep their text until they
 * are bound again.
 */
package cytano.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diffing.ItemDiffCallback
import norrario.viewmodel.NorraRioSharedViewModel

class PracticeQuestionAdapter(
    private val context: Context,
    private val viewModel: CytaNoDrawerViewModel,
    private val cytaNoResponses: CytaNoResponses,
    private val norraRioSharedViewModel: NorraRioSharedViewModel
) : ListAdapter<Any?, RecyclerView.ViewHolder>(ItemDiffCallback<Any?>()) {

    private val util: CytaNoQuestionUtil

    /**
     * Stays "en" until updateLanguage is called.
     */
    private var language = "en"

    init {
        util = CytaNoQuestionUtil()
    }

    fun updateLanguage(language: String) {
        this.language = language
    }

    /**
     * Both branches return the same layout id, so every item gets one view type. That id is also
     * the key that onCreateViewHolder matches.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        val viewType = when (item) {
            is CytaNoQuestion -> R.layout.practice_revamp_drawer_question_item
            else -> R.layout.practice_revamp_drawer_question_item
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        if (holder is PracticeQuestionViewHolder) {
            // Any item that is not a CytaNoQuestion throws a ClassCastException here.
            holder.bind(viewModel,item as CytaNoQuestion, util, language,cytaNoResponses,norraRioSharedViewModel)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            R.layout.practice_revamp_drawer_question_item  -> viewHolder =
                PracticeQuestionViewHolder.create(context, layoutInflater, viewGroup)
        }
        // Any viewType other than the question layout leaves this null, and the !! then throws.
        // getItemViewType only ever returns the matching id.
        return viewHolder!!
    }
}
