/*
 * Shows an editor's note in the analysis list: bind writes the item's notes into the message text
 * wrapped in literal double quotes, and create inflates the layout through data binding and wraps
 * the binding in a new holder.
 */
package analysis.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.MessageTextBinding
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.test.R

class EditorNotesViewHolder(private val binding: MessageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TestAnalysis2EditorNotesItem) {
        with(item) {
            binding.messageText.text = "\"" + notes + "\""}
    }

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.list_item_analysis_editors_note

        fun create(inflater: LayoutInflater, parent: ViewGroup): EditorNotesViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself; the
            // parent is passed only so the layout params from the XML are applied.
            return DataBindingUtil.inflate<MessageTextBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
            ).run {
                EditorNotesViewHolder(this)
            }
        }

        @LayoutRes fun getLayoutRes() = layoutRes
    }
}
