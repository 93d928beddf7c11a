package app.saved.subjectgrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.saved.remove.DialogFactory
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.saved_module.R
import navigation.CourseVideoNavigator
import saved.databinding.ItemSavedItemListBinding

/**
 * One saved item (video, lesson, note or question) in the saved-items and vault lists: its title
 * and, under it, the subtitle the repository formatted for it. A saved video or lesson opens on a
 * tap and offers its removal on a long press; a saved note or article opens on a tap.
 */
class SavedItemViewHolder(
    private val binding: ItemSavedItemListBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SavedItemData) {
        binding.titleView.text = item.title
        binding.dateView.text = item.subtitle
        binding.dateView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
        binding.badgeView.visibility = View.INVISIBLE
        val removeType = when {
            item.type == "Video" || item.itemType == "Video" -> "saved_video"
            item.type == "Lesson" -> "saved_lesson"
            else -> null
        }
        if (removeType == null) {
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)
            // A note opens as SavedNoteViewHolder opens one, an article as the saved-articles list opens it.
            if (item.type == "studentNotes") binding.root.setOnClickListener {
                CourseVideoNavigator.navigateTo(Pair(itemView.context, openParams(item, true)))
            }
            if (item.type == "blogPost") binding.root.setOnClickListener {
                CourseVideoNavigator.navigateTo(Pair(itemView.context, articleParams(item)))
            }
            return
        }
        binding.root.setOnClickListener {
            CourseVideoNavigator.navigateTo(Pair(itemView.context, openParams(item, removeType == "saved_video")))
        }
        binding.root.setOnLongClickListener {
            DialogFactory.newInstance(item.id, ArrayList(item.chapterIdList + item.conceptIds), removeType)
                .show(fragmentManager, "RemoveSavedItemDialogFragment")
            true
        }
    }

    /**
     * The lists' repositories keep the parent's type (parentType, parentName or cardUpperCase) and
     * the lesson (lessonId or classOrTestSeriesID) in different fields.
     */
    private fun openParams(item: SavedItemData, isVideo: Boolean): Any {
        val parentType = item.parentType.ifEmpty { item.parentName }.ifEmpty { item.cardUpperCase.orEmpty() }
        return if (isVideo) CourseVideoActivityParams().apply {
            moduleId = item.id
            courseId = item.parentId
            this.parentType = parentType
            lessonId = item.lessonId.ifEmpty { item.classOrTestSeriesID.orEmpty() }
        } else LessonExploreActivityParams().apply {
            moduleId = item.id
            courseId = item.parentId
            entityType = parentType
            isSaved = true
        }
    }

    /** The vault keeps an article's fields in article*, the library search in savedArticle*. */
    private fun articleParams(item: SavedItemData) = BlogPostActivityParams(
        item.id,
        item.title,
        categoryId = item.articleCategoryName.ifEmpty { item.savedArticleCategoryId },
        content = item.articleContent.ifEmpty { item.savedArticleContent },
        wordCount = item.articleWordCount.ifEmpty { item.savedArticleWordCount },
        date = item.articleDate.ifEmpty { item.savedArticleDate },
        previousActivity = item.articleCategory.ifEmpty { item.savedArticleText },
        ttId = item.articleId.ifEmpty { item.savedArticleCategory },
        categoryName = item.articleExam.ifEmpty { item.savedArticleHumanReadableCategoryName },
        slug = item.articleSlug.ifEmpty { item.savedArticleUrl }
    )

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_saved_item_list

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): SavedItemViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemSavedItemListBinding>(inflater, getLayoutRes(), parent, false)
            return SavedItemViewHolder(binding, fragmentManager)
        }

        fun getLayoutRes(): Int = LAYOUT_RES

        /** The layout id, which adapters and decorations use as this row's view type. */
        val viewType: Int get() = LAYOUT_RES
    }
}
