/*
 * Shows a mixed list of vault models in one RecyclerView, and each model class is drawn by its own
 * view holder. getItemViewType maps an item's class to a layout resource id. onCreateViewHolder
 * maps that same id back to a holder factory. onBindViewHolder then casts the item by the holder's
 * class, so all three lists must stay in step when a type is added. ListAdapter works out item
 * changes through VaultDiffCallback.
 */
package vault

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.saved.subjectgrid.SavedItemViewHolder
import app.vault.viewholders.DefaultPageTitleViewHolder
import app.vault.viewholders.SearchBarViewHolder
import lannonex.LannoNexViewHolder
import savednotes.ui.SavedNoteViewHolder
import norrario.SavedQuestionViewHolder
import vault.ui.VaultGridParentViewHolder
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R

/**
 * The fragment manager and activity are passed only to the holder factories that take them.
 */
class VaultAdapter(
    private val fragmentManager: FragmentManager,
    private val activity: Activity
    ):
    ListAdapter<Any, RecyclerView.ViewHolder>(VaultDiffCallback()) {
    /**
     * The layout id doubles as the view type, so two item classes that shared one layout would get
     * the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0){
            val item = getItem(position)
            when (item){
                is LandingScreenSearch-> return SearchBarViewHolder.getLayoutId()
                is VaultGridParent -> return VaultGridParentViewHolder.getLayoutRes()
                is DefaultPageTitle -> return DefaultPageTitleViewHolder.getLayoutId()
                is SavedItemData -> return SavedItemViewHolder.getLayoutRes()
                is StudentNote -> return R.layout.item_saved_notes
                is BlogPost -> return LannoNexViewHolder.getLayoutRes()
                is SavedSubjectQuestionData -> return SavedQuestionViewHolder.layoutRes
            }
        }
        // Any other item class, or a negative position, falls through to the base class. Its
        // default type 0 matches no branch in onCreateViewHolder and ends in the exception there.
        return super.getItemViewType(position)
    }

    /**
     * The cast relies on onCreateViewHolder having picked the holder from this same item's view
     * type; a holder and item that disagree throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(holder){
            is SearchBarViewHolder -> holder.bind(item as LandingScreenSearch)
            is VaultGridParentViewHolder -> holder.bind(item as VaultGridParent)
            is DefaultPageTitleViewHolder -> holder.bind(item as DefaultPageTitle)
            is SavedItemViewHolder -> holder.bind(item as SavedItemData)
            is SavedNoteViewHolder -> holder.bind(item as StudentNote)
            is LannoNexViewHolder -> holder.bind(item as BlogPost)
            is SavedQuestionViewHolder -> holder.bindQuestion(item as SavedSubjectQuestionData,position)
        }
    }

    /**
     * Each branch compares against the same getter used in getItemViewType, so the holder built
     * here matches the item later bound to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when(viewType){
            SearchBarViewHolder.getLayoutId() -> return SearchBarViewHolder.create(inflater,parent,fragmentManager,activity)
            VaultGridParentViewHolder.getLayoutRes() -> return VaultGridParentViewHolder.create(inflater,parent,fragmentManager)
            DefaultPageTitleViewHolder.getLayoutId() -> return DefaultPageTitleViewHolder.create(inflater,parent)
            SavedItemViewHolder.getLayoutRes() -> return SavedItemViewHolder.create(inflater,parent,fragmentManager)
            R.layout.item_saved_notes -> return SavedNoteViewHolder.create(inflater,parent)
            LannoNexViewHolder.getLayoutRes() -> return LannoNexViewHolder.create(inflater,parent,fragmentManager)
            SavedQuestionViewHolder.layoutRes -> return SavedQuestionViewHolder.inflate(inflater,parent)
            else -> throw NullPointerException()
        }
    }
}
