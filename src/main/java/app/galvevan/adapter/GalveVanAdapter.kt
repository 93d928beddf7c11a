/*
 * Shows a mixed list of screen models in a RecyclerView, using one view holder class per model
 * class. getItemViewType turns each item's class into that holder's layout resource id.
 * onCreateViewHolder maps that id back to the holder's factory. onBindViewHolder casts the item to
 * the model the holder expects. submitList stores the last non-null list in items and then lets
 * ListAdapter diff it with GalveVanDiffCallback. fragmentManager is passed to three holder types
 * when they are created, and sectionTitle and superBundle supply extra values when they are bound.
 */
package app.galvevan.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.garsarel.DrariRoCardViewHolder
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitlewithSubtitle
import com.dornerio.tbapp.models.galveVan.components.ScreenTitle2
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import study.landing.ChapterTitleViewHolder
import study.landing.ScreenTitleViewHolder
import study.landing.SubtitleTitleViewHolder
import study.verticalcard.VerticalCardViewHolder
import galvevan.practicecard.ChapterPracticeViewHolder

class GalveVanAdapter(
        context: Context,
        private val fragmentManager: FragmentManager,
        activity: Activity,
        private val sectionTitle: String? = "",
        private val superBundle: SuperDetailsBundle? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(GalveVanDiffCallback()) {

    /**
     * Copy of the last non-null list given to submitList; getItem reads ListAdapter's own current
     * list, not this one.
     */
    var items : List<Any> = mutableListOf()

    /**
     * The view type is the matching holder's layout id, so a VerticalCard yields
     * VerticalCardViewHolder.getLayoutId(), and onCreateViewHolder switches on that same id.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0) {
            when (getItem(position)) {
                is LandingScreenTitle -> return ChapterTitleViewHolder.layoutRes
                is LandingScreenTitlewithSubtitle -> return SubtitleTitleViewHolder.layoutRes
                is ScreenTitle2 -> return ScreenTitleViewHolder.layoutRes
                is VerticalCard -> return VerticalCardViewHolder.getLayoutId()
                is ChapterPracticeCard -> return ChapterPracticeViewHolder.getLayoutRes()
                is StudyNoteCard -> return DrariRoCardViewHolder.getLayoutResId()
            }
        }
        // Items of any class not listed above get the base adapter's default view type.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts match because each holder was created from the view type that getItemViewType
        // derived from this same item's class.
        when (holder) {
            is ChapterTitleViewHolder -> {
                holder.bind(item as LandingScreenTitle)
            }
            is ScreenTitleViewHolder -> {
                holder.bind(item as ScreenTitle2)
            }
            is VerticalCardViewHolder -> {
                holder.bind(item as VerticalCard, sectionTitle)
            }
            is ChapterPracticeViewHolder -> {
                // Practice and note cards take the goal id and title from superBundle, which are
                // null when there is no bundle.
                holder.bind(item as ChapterPracticeCard, goalId = superBundle?.goalId, goalTitle = superBundle?.goalTitle, isSuper = superBundle?.isSuper!!)
            }
            is SubtitleTitleViewHolder ->{
                holder.bind(item as LandingScreenTitlewithSubtitle)
            }
            is DrariRoCardViewHolder ->{
                holder.bind(item as StudyNoteCard, goalId = superBundle?.goalId, goalTitle = superBundle?.goalTitle, isSuper = superBundle?.isSuper!!)
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inverts getItemViewType, so the layout ids must stay distinct; if two were equal, the
        // first matching branch would build both kinds of holder.
        return when (viewType) {
            ChapterTitleViewHolder.layoutRes -> ChapterTitleViewHolder.create(inflater, parent)
            ScreenTitleViewHolder.layoutRes -> ScreenTitleViewHolder.create(inflater, parent)
            SubtitleTitleViewHolder.layoutRes -> SubtitleTitleViewHolder.create(inflater, parent)
            VerticalCardViewHolder.getLayoutId() -> VerticalCardViewHolder.create(inflater, parent, fragmentManager)
            ChapterPracticeViewHolder.getLayoutRes() -> ChapterPracticeViewHolder.create(inflater, parent, fragmentManager)
            DrariRoCardViewHolder.getLayoutResId() -> DrariRoCardViewHolder.create(inflater, parent, fragmentManager)
            else -> null!!
        }
    }

    /**
     * A null list clears the adapter through super but leaves items unchanged, e.g.
     * submitList(null) after a three-item list shows nothing while items still holds three
     * entries.
     */
    override fun submitList(list: List<Any>?) {
        list?.let {
            this.items = it
        }
        super.submitList(list)
    }
}
