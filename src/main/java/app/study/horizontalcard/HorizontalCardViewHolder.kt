/*
 * Shows one lesson card from a HorizontalCard and handles its three tap targets. bind fills the
 * views first and then sets listeners that capture the same card. Tapping the card sends lesson
 * params through StudyChannel and may log exam analytics. The menu's share item builds a message
 * and sends it after a delay. The bookmark flips its selected state and the card's savedEntity at
 * once, then runs the save or unsave request on IO and shows a toast on the main thread.
 */
package app.study.horizontalcard

import analytics.attributes.ProductAttributesState
import analytics.attributes.VideoInfo2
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.study.StudyChannel
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.SharedEvent
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import extensions.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences
import referral.ui.ShareHelper
import unnamed.HorizontalCardBinding2
import app.image.ImageUtils
import app.image.ToastUtils

/**
 * RecyclerView reuses one holder for many cards, so bind sets every view it touches and replaces
 * the listeners so they capture the latest card.
 */
class HorizontalCardViewHolder(private val binding: HorizontalCardBinding2,
                               fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder builds its own repository, used only by saveUnSaveEntity.
     */
    private val lessonRepository: SavedItemsRepo = SavedItemsRepo()
    /**
     * Null until the menu or share first builds it; each menu open replaces it with one built from
     * that card's icon.
     */
    private var shareHandler: ShareHelper? = null

    /**
     * Read from the root view on each access instead of being kept in a field.
     */
    private val context
        get() = binding.root.context

    companion object Factory {
        /**
         * The layout resource id doubles as the adapter's view type, and the item decoration
         * matches against the same value.
         */
        private val LAYOUT_RES = R.layout.item_horizontal_card

        val layoutRes get() = LAYOUT_RES

        /**
         * attachToRoot is false because RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): HorizontalCardViewHolder = HorizontalCardViewHolder(
                DataBindingUtil.inflate(
                        inflater,
                        layoutRes,
                        viewGroup,
                        false
                ), fragmentManager)
    }


    fun bind(data: HorizontalCard, fromParent: String) {
        bindCardData(context, data)
        bindClickListeners(context, data, fromParent)
    }

    /**
     * Sends an event only when source is "learn_exam_screen". For a landing card with examName "A"
     * and id "7", thumbnailUrl becomes "SpecificExamLearn~A~lessons~7".
     */
    private fun sendExamAnalytics(card: HorizontalCard, source: String) {
        val videoInfo = VideoInfo2()
        if (source == "learn_exam_screen") {
            if (card.screen == "screen_landing") {
                videoInfo.videoId = "ExamSpecificScreen"
                videoInfo.videoUrl = "ExamSpecificScreen~" + card.examName
                videoInfo.duration = "SpecificExamLearn-Lesson"
                videoInfo.thumbnailUrl = "SpecificExamLearn~" + card.examName + "~lessons~" + card.id
            }
            if (card.action.equals("recommendedLessons")) {
                videoInfo.videoTitle = "recommended lessons"
            }
            Analytics.trackEvent(SelectScreenClickEvent(videoInfo), context)
        }
    }

    /**
     * The attribute fields carry lesson data: brand holds the id, material the title, and size the
     * action. Category is set only for the subject and landing screens.
     */
    private fun sendLessonShareAnalytics(card: HorizontalCard) {
        val productAttributesState = ProductAttributesState()
        productAttributesState.brand = card.id
        productAttributesState.sku = "Lesson"
        if (card.screen == "screen_subject") {
            productAttributesState.category = "Study Lesson Subject - " + AppPreferences.getGalveVanGroupName()
        }
        if (card.screen == "screen_landing") {
            productAttributesState.category = "Study Lesson - " + AppPreferences.getGalveVanGroupName()
        }
        productAttributesState.material = card.title
        productAttributesState.color = "Share"
        productAttributesState.size = card.action
        productAttributesState.weight = card.className
        Analytics.trackEvent(SharedEvent(productAttributesState), context)
    }

    /**
     * The coroutine scope is created per call and is not cancelled with the view, so the request
     * still completes after the screen is gone; the toast is skipped once the screen is destroyed.
     */
    private fun saveUnSaveEntity(context: Context, request: SaveEntityRequest) {
        // Reads the lifecycle on the calling thread before launching, so the coroutine checks it
        // later without touching the view tree.
        val screen = binding.root.findViewTreeLifecycleOwner()?.lifecycle
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The request flag picks both the repository call and the message; a throw from
                // either goes to the catch.
                val message = if (request.isSaveRequest) {
                    lessonRepository.saveItem(request)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_saved_success_text)
                } else {
                    lessonRepository.unSaveItem(request)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson)
                }
                // Toasts must be shown on the main thread, so the result switches back before
                // showing one.
                withContext(Dispatchers.Main) {
                    if (screen?.currentState != Lifecycle.State.DESTROYED) ToastUtils.showToast(context, message)
                }
            } catch (ex: Exception) {
                Log.d("SPEED", "saveUnSaveEntity: " + ex.message)
                withContext(Dispatchers.Main) {
                    if (screen?.currentState != Lifecycle.State.DESTROYED) ToastUtils.showToast(context, "Something went wrong! ${ex.message}")
                }
            }
        }
    }

    /**
     * Builds a share handler only if none exists yet; a sectionId or id that is empty shows an
     * error toast instead.
     */
    private fun share(context: Context, card: HorizontalCard) {
        if (shareHandler == null)
            initShareHandler(context, card)
        if (card.sectionId.isNotEmpty() && card.id.isNotEmpty()) {
            val screen = binding.root.findViewTreeLifecycleOwner()?.lifecycle
            CoroutineScope(Dispatchers.IO).launch {
                // Waits one second on the IO dispatcher before building the text.
                delay(1000)
                // The {id} and {parentId} placeholders are filled from the card's id and
                // sectionId; {lessonName} in the message gets the trimmed title.
                val url = "https://link.studyapp.example/jiEve5VKGfb?\$deeplink_path=studyapp://app/galveVan/sections/{parentId}/lessons/{id}"
                        .replace("{id}", card.id)
                        .replace("{parentId}", card.sectionId)
                val text = context.getString(com.dornerio.tbapp.resource_module.R.string.share_study_tab_lesson_message)
                        .replace("{lessonName}", card.title.trim())

                // The share is skipped once the screen is destroyed.
                if (screen?.currentState != Lifecycle.State.DESTROYED) shareHandler?.shareGeneric("$text\n\n$url")
            }
        } else
            Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
    }

    private fun bindClickListeners(context: Context, card: HorizontalCard, fromParent: String) {
        // Each bind replaces all three listeners so taps act on the card bound last.
        binding.rootLayout.setOnClickListener { onCardClick(card, context, fromParent, it) }
        binding.menuIv.setOnClickListener { onMenuClick(context, card, it) }
        binding.bookmarkIv.setOnClickListener { onSaveClick(card, context, it) }
    }

    /**
     * A null savedEntity is sent as not saved.
     */
    private fun onCardClick(card: HorizontalCard, context: Context, fromParent: String, view: View) {
        val params = LessonExploreActivityParams().apply {
            moduleId = card.id
            courseId = card.sectionId
            className = card.className
            category = card.action
            screen = card.screen
            examName = card.examName
            isSaved = card.savedEntity ?: false
        }
        StudyChannel.sendChannelData(Pair(context, params))
        sendExamAnalytics(card, fromParent)
    }

    private fun onMenuClick(context: Context, card: HorizontalCard, view: View) {
        // Rebuilt on every menu open so a share uses this card's icon, not one left over from an
        // earlier card.
        initShareHandler(context, card)
        PopupMenu(context, view).run {
            inflate(com.dornerio.tbapp.resource_module.R.menu.horizontal_vertical_card_menu)
            setOnMenuItemClickListener { item -> onMenuItemClick(context, card, item) }
            show()
        }
    }

    /**
     * Always returns true, so the menu treats every click as handled; only the share item does
     * anything.
     */
    private fun onMenuItemClick(context: Context, card: HorizontalCard, item: MenuItem) = true
        .also {
            if (item.itemId == com.dornerio.tbapp.resource_module.R.id.shareMenuItem) {
                share(context, card)
                sendLessonShareAnalytics(card)
            }
        }

    private fun onSaveClick(card: HorizontalCard, context: Context, view: View) {
        SaveEntityRequest().apply {
            lid = card.id
            pid = card.sectionId
            pType = "galveVan"
            // Reads the state before the toggle: an unselected bookmark means a save request.
            isSaveRequest = !binding.bookmarkIv.isSelected

            // The icon and card flag change before the request runs, and the card keeps the new
            // value for later rebinds.
            binding.bookmarkIv.isSelected = !binding.bookmarkIv.isSelected
            card.savedEntity = binding.bookmarkIv.isSelected

            saveUnSaveEntity(context, this)
        }
    }

    private fun bindCardData(context: Context, card: HorizontalCard) {
        binding.run {
            titleTv.text = card.title
            subTitleTv.text = card.subTitle
            // INVISIBLE keeps the link's space in the layout, so cards keep the same height.
            if(card.linkTitle.isEmpty()) {
                linkTitleTv.visibility = View.INVISIBLE
            } else {
                linkTitleTv.visibility = View.VISIBLE
                linkTitleTv.text = card.linkTitle
            }

            // A progress of zero or less removes the bar with GONE.
            if (card.progress > 0) {
                progressPb.visibility = View.VISIBLE
                progressPb.progress = card.progress
            } else {
                progressPb.visibility = View.GONE
            }

            mainIv.loadImage(card.icon, placeholder = com.dornerio.tbapp.resource_module.R.drawable.result_not_out)

            // tooltipText exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                bookmarkIv.tooltipText = context.getText(com.dornerio.tbapp.resource_module.R.string.save_lesson_tooltip_text)

            // A null savedEntity shows the bookmark unselected.
            bookmarkIv.isSelected = card.savedEntity ?: false
            bookmarkIv.visibility = View.VISIBLE
        }
    }

    private fun initShareHandler(context: Context, card: HorizontalCard) {
        shareHandler = ShareHelper(
                context,
                ImageUtils.getImageUrl(card.icon),
                true
            )
        }
    }
