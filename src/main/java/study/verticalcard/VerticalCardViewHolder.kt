/*
 * Binds one lesson card in a RecyclerView and wires its three tap targets. The image opens the
 * lesson, the menu offers sharing, and the bookmark toggles a saved state. bind fills the views
 * from a VerticalCard and then installs listeners that capture that same card, so every click acts
 * on the most recently bound data. Card clicks hand a LessonExploreActivityParams to StudyChannel
 * and, for search cards, report analytics. Bookmark taps flip the icon and the card flag at once,
 * then save or unsave on a background coroutine and report the result by toast on the main thread.
 */
package study.verticalcard

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ProductAttributesState
import analytics.attributes.SearchAttributes
import app.analytics.events.AnalyticsEvent
import app.goalstate.AppPreferences
import app.image.ImageUtils
import app.image.ToastUtils
import app.study.StudyChannel
import app.toast.load
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SearchLessonEvent
import com.dornerio.tbapp.analytics.analytics_events.SharedEvent
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import referral.ui.ShareHelper
import unnamed.CardItemBinding

class VerticalCardViewHolder(val binding: CardItemBinding, manager: FragmentManager?) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first menu open; onMenuClick replaces it each time, and shareLesson reads it.
     */
    private var shareHandler: ShareHelper? = null
    /**
     * One repository per holder, used for every save and unsave request this holder sends.
     */
    private val saveRepo = SavedItemsRepo()

    /**
     * Builds the share helper from the full URL of the card icon, so the helper is tied to the
     * card bound at the time of the call.
     */
    private fun setupShareHandler(context: Context, data: VerticalCard) {
        shareHandler = ShareHelper(
            context,
            ImageUtils.getFullUrl(data.icon), true
        )
    }

    /**
     * Named companion that inflates the card layout through data binding and wraps it in a holder.
     */
    companion object ViewHolderFactory {
        private val layoutId = R.layout.item_vertical_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            manager: FragmentManager?
        ): VerticalCardViewHolder {
            // attachToRoot is false because RecyclerView attaches rows itself and rejects a holder
            // view that already has a parent.
            val binding = DataBindingUtil.inflate<CardItemBinding>(
                inflater, getLayoutId(), viewGroup, false
            )
            return VerticalCardViewHolder(binding, manager)
        }

        fun getLayoutId(): Int {
            return this.layoutId
        }
    }

    /**
     * The defaults are empty strings, not null. An explicit null screenName skips the EventBus
     * search click, while "" still posts it. A screenType of "" makes trackShare fall back to the
     * card's own type.
     */
    fun bind(data: VerticalCard, screenType: String? = "", screenName: String? = "") {
        val context = binding.root.context
        bindCard(data)
        setClickListeners(context, data, screenType, screenName)
    }

    private fun setClickListeners(
        context: Context,
        data: VerticalCard,
        screenType: String?,
        screenName: String?
    ) {
        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder drops
        // the previous card's captured data.
        binding.run {
            mainImageCv.setOnClickListener {
                onCardClick(data, screenType, this@VerticalCardViewHolder, screenName, it)
            }

            menuIv.setOnClickListener {
                onMenuClick(this@VerticalCardViewHolder, context, data, screenType, it)
            }

            bookmarkIv.setOnClickListener {
                onSaveClick(this@VerticalCardViewHolder, data, context, it)
            }
        }

    }

    private fun bindCard(data: VerticalCard) {
        binding.run {
            titleTv.text = data.title
            subTitleTv.text = data.subTitle

            // The group header shows only for search cards with a non-empty groupTitle. Every
            // other path hides it, so a recycled row never keeps a header from an earlier card;
            // for example, type "search" with groupTitle "" gets both views GONE.
            if (data.type == "search") {
                if (!data.groupTitle.isNullOrEmpty()) {
                    dividerView.visibility = View.VISIBLE
                    groupTitleTv.visibility = View.VISIBLE
                    groupTitleTv.text = data.groupTitle
                } else {
                    dividerView.visibility = View.GONE
                    groupTitleTv.visibility = View.GONE
                }
            } else {
                dividerView.visibility = View.GONE
                groupTitleTv.visibility = View.GONE
            }

            // A progress of 0 or less hides the bar; 40 shows the bar filled to 40.
            if (data.progress > 0) {
                progressPb.visibility = View.VISIBLE
                progressPb.progress = data.progress
            } else {
                progressPb.visibility = View.GONE
            }

            mainIv.load(
                data.icon,
                placeholder = com.dornerio.tbapp.resource_module.R.drawable.result_not_out
            )

            // tooltipText exists only from API 26, so older devices get no tooltip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.bookmarkIv.tooltipText =
                    binding.root.context.getText(com.dornerio.tbapp.resource_module.R.string.save_lesson_tooltip_text)
            }
            // A null savedEntity counts as unsaved.
            bookmarkIv.isSelected = data.savedEntity ?: false
            bookmarkIv.visibility = View.VISIBLE
        }
    }

    private fun onCardClick(
        data: VerticalCard,
        type: String?,
        viewHolder: VerticalCardViewHolder,
        screenName: String?,
        v: View
    ) {
        val lessonExploreParams = LessonExploreActivityParams()
        lessonExploreParams.moduleId = data.id
        lessonExploreParams.courseId = data.sectionId
        lessonExploreParams.className = data.className
        lessonExploreParams.examName = data.examName
        lessonExploreParams.isSaved = data.savedEntity ?: false
        // A "continue" caller forces the category "continueLesson"; every other caller uses the
        // card's action.
        lessonExploreParams.category = if (type == "continue") {
            "continueLesson"
        } else {
            data.action
        }
        lessonExploreParams.screen = data.screen
        // The context and params travel together as a Pair; this holder starts no activity itself.
        StudyChannel.sendChannelData(
            Pair(
                viewHolder.binding.root.context,
                lessonExploreParams
            )
        )

        // Only search cards report analytics: a SearchLessonEvent, the optional EventStudySearch,
        // and one AnalyticsEvent.
        if (type == "search") {
            // bindingAdapterPosition is relative to the adapter that bound this holder, while the
            // bus event below uses absoluteAdapterPosition. The two differ inside a ConcatAdapter.
            viewHolder.trackLessonClick(
                data.searchId,
                data.searchTerm,
                data.id,
                data.title,
                data.category,
                viewHolder.bindingAdapterPosition
            )
            // When screenName is null, no click event is posted to the bus.
            screenName?.run {
                EventBus.getDefault().post(
                    EventStudySearch.OnClick(
                        data,
                        viewHolder.absoluteAdapterPosition,
                        "galveVanLesson",
                        screenName
                    )
                )
            }
            // "All Search" posts the label "search"; any other screenName, null included, posts
            // "search_lesson_click".
            if (screenName == "All Search") {
                EventBus.getDefault().post(AnalyticsEvent(data, "search"))
            } else {
                EventBus.getDefault().post(AnalyticsEvent(data, "search_lesson_click"))
            }
        }
    }

    private fun onMenuClick(
        viewHolder: VerticalCardViewHolder,
        context: Context,
        data: VerticalCard,
        screenType: String?,
        view: View
    ) {
        // Rebuilt on every menu open so the helper carries the current card's icon rather than one
        // from an earlier bind.
        viewHolder.setupShareHandler(context, data)
        val popupMenu = PopupMenu(context, view)
        popupMenu.inflate(com.dornerio.tbapp.resource_module.R.menu.horizontal_vertical_card_menu)
        // The listener returns true for every item, so each item counts as handled even when it
        // does nothing.
        popupMenu.setOnMenuItemClickListener {
            onMenuItemSelected(viewHolder, context, data, screenType, it)
        }
        popupMenu.show()
    }

    private fun onMenuItemSelected(
        viewHolder: VerticalCardViewHolder,
        context: Context,
        data: VerticalCard,
        screenType: String?,
        item: MenuItem
    ): Boolean {
        // Only the share item does anything: it shares the lesson and then records the share.
        if (item.itemId == com.dornerio.tbapp.resource_module.R.id.shareMenuItem) {
            viewHolder.shareLesson(context, data)
            viewHolder.trackShare(data, screenType)
        }
        return true
    }

    private fun onSaveClick(
        viewHolder: VerticalCardViewHolder,
        data: VerticalCard,
        context: Context,
        view: View
    ) {
        // The receiver is the tapped holder's binding, so bookmarkIv is that row's icon.
        with(viewHolder.binding) {
            val saveEntityRequest = SaveEntityRequest()
            saveEntityRequest.lid = data.id
            saveEntityRequest.pid = data.sectionId
            saveEntityRequest.pType = "galveVan"
            // The request direction is read before the toggle: an unselected icon yields
            // isSaveRequest true, then the icon becomes selected and savedEntity becomes true.
            saveEntityRequest.isSaveRequest = !bookmarkIv.isSelected
            // The icon and the data flag flip before the repository call finishes; the catch block
            // in saveUnSaveEntity only shows a toast.
            bookmarkIv.isSelected = !bookmarkIv.isSelected
            data.savedEntity = bookmarkIv.isSelected
            viewHolder.saveUnSaveEntity(context, saveEntityRequest)
        }
    }

    private fun saveUnSaveEntity(context: Context, request: SaveEntityRequest) {
        // The new IO scope is not tied to the view's lifecycle; each toast switches back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val msg: String
                // isSaveRequest selects saveItem or unSaveItem, and the toast text matches the
                // choice.
                if (request.isSaveRequest) {
                    saveRepo.saveItem(request)
                    msg = context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_saved_success_text)
                } else {
                    saveRepo.unSaveItem(request)
                    msg = context.getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson)
                }
                withContext(Dispatchers.Main) {
                    ToastUtils.show(context, msg)
                }
            } catch (e: Exception) {
                Log.d("SPEED", "saveUnSaveEntity: ${e.message}")
                withContext(Dispatchers.Main) {
                    ToastUtils.show(context, "Something went wrong! ${e.message}")
                }
            }
        }
    }

    private fun shareLesson(
        context: Context,
        data: VerticalCard
    ) {
        // onMenuClick normally sets the handler first; this covers the null case.
        if (shareHandler == null) {
            setupShareHandler(context, data)
        }
        // Both ids are needed to build the link. If either is empty, a toast is shown and nothing
        // is shared.
        if (data.sectionId.isNotEmpty() && data.id.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                // The link is built and shared after a one-second delay, and shareGeneric is
                // called from this background coroutine.
                delay(1000L)
                // The escaped dollar keeps $deeplink_path literal instead of a Kotlin template.
                // For example, sectionId "s1" and id "l2" give the path sections/s1/lessons/l2.
                val dynamicLink: String =
                    "https://links.example/share?\$deeplink_path=example://app/galveVan/sections/{parentId}/lessons/{id}"
                        .replace("{id}", data.id)
                        .replace("{parentId}", data.sectionId)

                var shareText: String =
                    context.getString(com.dornerio.tbapp.resource_module.R.string.share_study_tab_lesson_message)
                // {lessonName} becomes the trimmed title; the final text is the message, a blank
                // line, then the link.
                shareText = shareText.replace("{lessonName}", data.title.trim())

                val text = shareText + "\n\n" + dynamicLink
                shareHandler?.shareGeneric(text)
            }
        } else {
            Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    private fun trackLessonClick(
        searchId: String,
        searchTerm: String,
        id: String,
        title: String,
        category: String,
        position: Int
    ) {
        // The screen attribute reads the group name from AppPreferences at click time, not at bind
        // time.
        Analytics.trackEvent(
            SearchLessonEvent(
                SearchAttributes().apply {
                    this.searchId = searchId
                    this.id = id
                    this.title = title
                    this.category = category
                    this.position = position
                    screen = "Study Lesson - ${AppPreferences.getGalveVanGroupName()}"
                    this.searchTerm = searchTerm
                }
            ),
            itemView.context
        )
    }

    private fun trackShare(data: VerticalCard, type: String?) {
        Analytics.trackEvent(
            SharedEvent(
                ProductAttributesState().apply {
                    brand = data.id
                    sku = "Lesson"
                    // An empty type falls back to the card's own type
                    val source = if (type == "") data.type else type
                    // A null type is not "", so it gets no fallback and lands in the non-search
                    // branches. The action "AllChapters" sets size to "specificChapter"; any other
                    // action is copied into size. For example, source "search" with action
                    // "AllChapters" gives "Study Lesson Search - <group>" and size
                    // "specificChapter".
                    if (source == "search") {
                        if (data.action == "AllChapters") {
                            category = "Study Lesson Search - ${AppPreferences.getGalveVanGroupName()}"
                            size = "specificChapter"
                        } else {
                            category = "Study Lesson Search - ${AppPreferences.getGalveVanGroupName()}"
                            size = data.action
                        }
                    } else if (data.action == "AllChapters") {
                        category = "Study Lesson Chapter - ${AppPreferences.getGalveVanGroupName()}"
                        size = "specificChapter"
                    } else {
                        category = "Study Lesson - ${AppPreferences.getGalveVanGroupName()}"
                        size = data.action
                    }
                    // The title fills both material and weight, and color is always "Share".
                    material = data.title
                    color = "Share"
                    weight = data.title
                }
            ),
            itemView.context
        )
    }
}
