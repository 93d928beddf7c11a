/*
 * Lists practice-analysis questions as circles in a grid. Every item uses the same grid layout.
 * Each row is a data-bound QuestionViewHolder that receives the analysis view model, one shared
 * CytaNoQuestionUtil and a fixed language when it is bound. Diffing is delegated to the generic
 * ItemDiffCallback.
 */
package app.galteno

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding5.AbstractPracticeQuestionBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diffing.ItemDiffCallback

class QuestionAdapter(
    private var context: Context,
    private var listener: CytaNoAnalysisViewModel?,
    viewType: CytaNoAnalysisYourAnswersViewType
): ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback<Any>()) {

    /**
     * A single instance is reused for every bound row instead of one per question.
     */
    private var mQuestionUtil = CytaNoQuestionUtil()

    /**
     * Both branches return the same layout, so every item, whatever its type, gets a
     * QuestionViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is CytaNoQuestion -> {
                R.layout.course_practice_analysis_item_questions_grid
            }
            else -> R.layout.course_practice_analysis_item_questions_grid
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when(holder){
            is QuestionViewHolder -> {
                // The cast assumes only CytaNoQuestion items are submitted; any other type
                // reaching this holder throws ClassCastException. The language is fixed to "en"
                // for every item.
                holder.bindQuestion(listener, item as CytaNoQuestion, mQuestionUtil, "en")
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // The adapter's own context is passed to the holder, not the parent's, and the holder uses
        // it when styling the circle.
        if (viewType == R.layout.course_practice_analysis_item_questions_grid) {
            viewHolder = DataBindingUtil.inflate<AbstractPracticeQuestionBinding>(
                layoutInflater,
                R.layout.course_practice_analysis_item_questions_grid,
                viewGroup,
                false
            ).let {
                QuestionViewHolder(context, it)
            }
        }

        // Any view type other than the grid layout leaves viewHolder null, and this throws
        // NullPointerException.
        return viewHolder!!
    }
}
