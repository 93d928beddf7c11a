/*
 * Lists quiz options in result form, using the same Any-typed list and OptionDiffCallback as
 * OptionAdapter but a QuizOptionResultHolder for each row. Every submitted item must be an Option,
 * because onBindViewHolder casts to it and throws ClassCastException otherwise.
 */
package leaderboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.liveClassPolling.Option
import liveclass.polling.adapters.QuizOptionResultHolder

class QuestionOptionAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as QuizOptionResultHolder).bind(item as Option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return QuizOptionResultHolder(inflater, parent)
    }
}
