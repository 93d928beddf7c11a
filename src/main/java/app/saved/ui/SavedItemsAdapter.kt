package app.saved.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.librarysearch.UserLibrarySearchViewModel
import app.saved.subjectgrid.SavedItemViewHolder
import app.savedItems.ui.SavedItemsDiffCallback
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedItems.SavedItemData
import galvevan.landing.LandingScreenTitleViewAllHolder
import norrario.SavedQuestionViewHolder

/**
 * Results of the user-library search: section titles (whose "view all" opens that section's tab),
 * saved lessons, notes, articles and videos, and saved questions. The view type is the holder's
 * layout id. screenName tells the tab ("all" or "specific") the rows are shown in.
 */
class SavedItemsAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: UserLibrarySearchViewModel,
    private val screenName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LandingScreenTitleWithPosition -> LandingScreenTitleViewAllHolder.viewType
            is SavedItemData -> SavedItemViewHolder.viewType
            is SavedSubjectQuestionData -> SavedQuestionViewHolder.viewType
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LandingScreenTitleViewAllHolder.viewType -> LandingScreenTitleViewAllHolder.create(inflater, parent)
            SavedItemViewHolder.viewType -> SavedItemViewHolder.create(inflater, parent, fragmentManager)
            SavedQuestionViewHolder.viewType -> SavedQuestionViewHolder.inflate(inflater, parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            // The title's position is the index of its section's tab.
            is LandingScreenTitleViewAllHolder -> holder.bind(item as LandingScreenTitleWithPosition) {
                viewModel.resultCount.value = it
            }
            is SavedItemViewHolder -> holder.bind(item as SavedItemData)
            is SavedQuestionViewHolder -> holder.bindQuestion(item as SavedSubjectQuestionData, position, screenName)
        }
    }
}
