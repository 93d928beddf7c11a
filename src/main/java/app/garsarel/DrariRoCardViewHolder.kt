/*
 * Shows one study note card in a RecyclerView row and handles its three tap targets: the card, the
 * share icon and the save badge. bind first resets and fills the views through bindData, then
 * attaches listeners through bindClickListeners, which capture the data and flags passed to that
 * bind call. A card tap sends note parameters through StudyChannel and, for search results, also
 * records analytics and posts EventBus events. A share tap builds a message with a deep link and
 * logs events. A save tap flips the badge at once and then saves or unsaves the item on an IO
 * coroutine, showing a toast on the main thread.
 */
package app.garsarel

import analytics.attributes.PaymentRecord
import analytics.attributes.ProductAttributesState
import analytics.attributes.SearchAttributes
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.binding2.ProfileHeaderBinding
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import app.study.StudyChannel
import app.toast.load
import app.util2.NoteLabels
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ReattemptRepository
import com.dornerio.tbapp.analytics.analytics_events.SharedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import referral.ui.ShareHelper
import app.image.ErrorTextPresenter
import app.image.ImageUtils
import app.image.ToastUtils

class DrariRoCardViewHolder(
    val binding: ProfileHeaderBinding,
    manager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created by shareNote when null and replaced with a new instance by ensureShareHelper on
     * every share tap, so each share uses the current root view context.
     */
    private var shareHelper: ShareHelper? = null
    /**
     * One repository per holder; saveUnSaveEntity calls it only from an IO coroutine.
     */
    private val repository = SavedItemsRepo()
    /**
     * Builds share analytics whose category depends on the resolved source and the action.
     * Example: source "" with data.type "search" and action "AllChapters" gives category "Study
     * Lesson Search - <group name>" and size "specificChapter".
     */
    private fun trackLessonShare(data: StudyNoteCard, source: String?) {
        val productState = ProductAttributesState()
        productState.brand = data.id
        productState.sku = "Lesson"
        // Only an empty string falls back to data.type; a null source stays null and therefore
        // takes the non-search branch.
        val shareSource = (if (source == "") data.type else source)
        // Both search cases use the same "Study Lesson Search" prefix and differ only in size.
        if (shareSource == "search") {
            if (data.action == "AllChapters") {
                productState.category =
                    "Study Lesson Search - " + AppPreferences.getGalveVanGroupName()
                productState.size = "specificChapter"
            } else {
                productState.category =
                    "Study Lesson Search - " + AppPreferences.getGalveVanGroupName()
                productState.size = data.action
            }
        } else {
            // Outside search, "AllChapters" gets the "Study Lesson Chapter" prefix and every other
            // action gets "Study Lesson".
            if (data.action == "AllChapters") {
                productState.category =
                    "Study Lesson Chapter - " + AppPreferences.getGalveVanGroupName()
                productState.size = "specificChapter"
            } else {
                productState.category =
                    "Study Lesson - " + AppPreferences.getGalveVanGroupName()
                productState.size = data.action
            }
        }

        // The title goes into both material and weight, and color marks the event as a share.
        productState.material = data.title
        productState.color = "Share"
        productState.weight = data.title
        Analytics.trackEvent(SharedEvent(productState), itemView.context)
    }

    /**
     * Starts a new IO-scoped coroutine that is not tied to the view's lifecycle, so the request
     * continues even if the row is recycled. If it fails, the badge and data.savedEntity keep the
     * flipped value that onSaveClicked already set.
     */
    private fun saveUnSaveEntity(
        context: Context,
        saveEntityRequest: SaveEntityRequest
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The toast text follows the request direction: the saved message after saveItem,
                // the removed message after unSaveItem.
                val message = if (saveEntityRequest.isSaveRequest) {

                    repository.saveItem(saveEntityRequest)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_saved_success_text)
                } else {
                    repository.unSaveItem(saveEntityRequest)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson)
                }

                //update UI on main thread
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, message)
                }
            } catch (e: Exception) {
                Log.d("SPEED", "saveUnSaveEntity: ${e.message}")
                // Toasts must be shown on the main thread, so the error path also switches context
                // before showing one.
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, "Something went wrong! ${e.message}")
                }
            }
        }
    }

    /**
     * Only indices 0, 1 and 2 map to the three avatar views. With five images, avatars load images
     * 0 to 2 and images 3 and 4 are skipped. bindData calls this only for a non-empty list.
     */
    private fun loadStudentImages(data: StudyNoteCard) {
        data.studentImages?.let { images ->
            for (i in images.indices) {
                val imageUrl = ImageUtils.getImageUrl(images[i])
                if (i == 0) binding.avatarPrimary.load(
                    imageUrl,
                    placeholder = com.dornerio.tbapp.resource_module.R.drawable.default_user_dp
                )
                if (i == 1) binding.avatarSecondary.load(
                    imageUrl,
                    placeholder = com.dornerio.tbapp.resource_module.R.drawable.default_user_dp
                )
                if (i == 2) binding.avatarTertiary.load(
                    imageUrl,
                    placeholder = com.dornerio.tbapp.resource_module.R.drawable.default_user_dp
                )
            }
            // Overwrites the empty text that bindData set with the subtitle, which nameTv also
            // shows.
            binding.countTv.text = data.subTitle
        }
    }

    /**
     * Creates the helper only if none exists yet. Sharing requires both sectionId and id to be
     * non-empty; otherwise the user sees an error toast.
     */
    private fun shareNote(context: Context, data: StudyNoteCard) {
        shareHelper?.let {
        } ?: ShareHelper(context).also {
            shareHelper = it
        }

        if (data.sectionId.isNotEmpty() && data.id.isNotEmpty()) {
            //for deeplink
            val urlToShare =
                "https://link.studyapp.example/jiEve5VKGfb?\$deeplink_path=studyapp://app/nonCourse/{parentId}/{parentType}/{moduleId}?moduleType={moduleType}"
                    .replace(
                        "{parentId}",
                        data.sectionId
                    )
                    .replace(
                        "{parentType}",
                        "galveVan"
                    )
                    .replace("{moduleId}", data.id)
                    .replace("{moduleType}", NoteLabels.label)
            val baseMessage =
                context.getString(com.dornerio.tbapp.resource_module.R.string.share_study_notes_message)
            val noteName = data.title.trim()
            // Replaces {noteName} with the trimmed title; the link then follows after a blank
            // line.
            val shareMessage =
                baseMessage.replace("{noteName}", noteName)
            val messageToShare = shareMessage + "\n\n" + urlToShare
            shareHelper?.shareGeneric(messageToShare)
        } else {
            Toast.makeText(
                context,
                "Oops! Something went wrong",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds the note screen parameters. courseId, parentId and sectionId all receive
     * data.sectionId.
     */
    private fun openLiveNotes(data: StudyNoteCard,goalId: String?,goalTitle:String?,isSuper:Boolean,
        holder: DrariRoCardViewHolder,source: String?,searchQuery: String?,it: View
    ) {

        val ixbeVexNotesActivityParams = IxbeVexNotesActivityParams().apply {
            moduleId = data.id
            moduleName = data.title
            courseId = data.sectionId
            isModuleAvailable = true
            parentId = data.sectionId
            parentType = "galveVan"
            sectionId = data.sectionId
            fromLesson = false
            // goalId and goalTitle are set only when non-null, so the defaults in
            // IxbeVexNotesActivityParams stay in place otherwise.
            goalId?.let {
                this.goalId = it
            }
            goalTitle?.let {
                this.goalTitle=it
            }
            this.isSuper = isSuper
            screen = data.screen
        }

        // The parameters are sent for every source; the analytics and EventBus steps below run
        // only for search.
        StudyChannel.sendChannelData(
            Pair(
                holder.binding.root.context,
                ixbeVexNotesActivityParams
            )
        )
        if (source == "search") {
            // The position is the holder's bindingAdapterPosition at the moment of the click, read
            // through the holder.
            holder.trackSearchClick(
                data.searchId,
                data.searchTerm,
                data.id,
                data.title,
                data.category,
                holder.bindingAdapterPosition
            )
            // If searchQuery is null, no click event is posted to the EventBus.
            searchQuery?.let { it1 ->
                EventBus.getDefault().post(
                    EventStudySearch.OnClick(
                        data,
                        holder.absoluteAdapterPosition,
                        "galveVanLesson",
                        it1)
                )
            }
            // Only the exact value "All Search" posts the "search" label; any other value, null
            // included, posts "search_lesson_click".
            if (searchQuery == "All Search") {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        data, "search"
                    )
                )
            } else
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        data, "search_lesson_click"
                    )
                )
        }
    }

    /**
     * Runs in this order: replace the share helper, log the super-note event if isSuper is true,
     * open the share sheet, then record the share analytics.
     */
    private fun onShareClicked(
        holder: DrariRoCardViewHolder, data: StudyNoteCard,  isSuper: Boolean,
        source: String?, it: View
    ) {
        holder.ensureShareHelper(holder.binding.root.context, data)
        if (isSuper) {
            val record = PaymentRecord().apply {
                goalId = AppPreferences.getSelectedGoalId()
                eventType = "NotesSHARE"
                screenName = Analytics.getFirebaseCurrentScreen()
                goalTitle = PassOfferTimers.PassOfferHelper.getGoalTitle(
                    AppPreferences.getSelectedGoalId()
                )
            }
            Analytics.trackEvent(
                ZalteTiaIndividualPageActivityEvent(
                    record,
                ),
                holder.binding.root.context
            )
        }
        holder.shareNote(holder.binding.root.context, data)
        holder.trackLessonShare(data, source)
    }

    /**
     * The request direction comes from the badge state read before the toggle. Example: unselected
     * gives isSaveRequest true, then the badge becomes selected and data.savedEntity becomes true,
     * all before the repository call finishes.
     */
    private fun onSaveClicked(
        holder: DrariRoCardViewHolder, data: StudyNoteCard, it: View
    ) {
        holder.binding.apply {
            val saveEntityRequest = SaveEntityRequest()
            saveEntityRequest.lid = data.id
            saveEntityRequest.pid = data.sectionId
            saveEntityRequest.pType = "galveVan"
            saveEntityRequest.isSaveRequest = !badgeImage.isSelected
            badgeImage.isSelected = !badgeImage.isSelected
            data.savedEntity = badgeImage.isSelected
            holder.saveUnSaveEntity(holder.binding.root.context, saveEntityRequest)
        }
    }


    /**
     * Holders are reused, so the avatars and countTv are cleared before images are loaded again;
     * otherwise a recycled row could show the previous card's images. When isCompleted is null,
     * none of checkIcon, nameTv or countTv is visible.
     */
    private fun bindData(data: StudyNoteCard) {
        ErrorTextPresenter.apply {
            binding.apply {
                detailTv.text = data.title
                nameTv.text = data.subTitle
                checkIcon.setVisible(data.isCompleted == true)
                nameTv.setVisible(data.isCompleted == true)
                countTv.setVisible(data.isCompleted == false)
                statsLayout.setVisible(false)
                avatarPrimary.setImageDrawable(null)
                avatarSecondary.setImageDrawable(null)
                avatarTertiary.setImageDrawable(null)
                countTv.text = ""
                if (!data.studentImages.isNullOrEmpty()) {
                    loadStudentImages(data)
                }

                // tooltipText exists only from API 26 (O) onward, so older devices get no tooltip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    badgeImage. tooltipText = binding.root.context
                        .getText(com.dornerio.tbapp.resource_module.R.string.save_lesson_tooltip_text)
                }

                // A null savedEntity is shown as not saved.
                badgeImage.isSelected = data.savedEntity ?: false
                badgeImage.visibility = View.GONE

                // The share icon is shown only for cards whose isSuper is false.
                statusIcon.setVisible(!data.isSuper)

            }
        }
    }

    // Always replaces the current share helper with a fresh one
    private fun ensureShareHelper(context: Context, data: StudyNoteCard) {
        shareHelper = ShareHelper(context)
    }

    /**
     * The action is always "Study Lesson - <group name>", whatever the card's category or source.
     */
    private fun trackSearchClick(
        searchId: String?,
        searchTerm: String?,
        itemId: String?,
        title: String?,
        category: String?,
        position: Int
    ) {
        val attributes = SearchAttributes()
        attributes.searchId = searchId
        attributes.itemId = itemId
        attributes.title = title
        attributes.category = category
        attributes.position = position
        attributes.action =
            "Study Lesson - " + AppPreferences.getGalveVanGroupName()
        attributes.searchTerm = searchTerm
        Analytics.trackEvent(
            ReattemptRepository(attributes),
            itemView.context
        )
    }

    /**
     * Called on every bind, so each listener is replaced and its closure holds the latest data and
     * flags; `this` passes the holder to the handlers.
     */
    private fun bindClickListeners(
        data: StudyNoteCard,
        source: String?,
        searchQuery: String?, goalId: String?,  goalTitle:String?,
        isSuper: Boolean) {
        binding.cardView.setOnClickListener {

            openLiveNotes(data,goalId,goalTitle,isSuper,this,source,searchQuery,it)
        }
        binding.statusIcon.setOnClickListener {

            onShareClicked(this,data,isSuper,source,it)
        }
        binding.badgeImage.setOnClickListener {
            onSaveClicked(this,data,it)
        }
    }


    /**
     * source and searchQuery default to "", which makes trackLessonShare fall back to data.type.
     * Views are filled before the listeners are attached.
     */
    fun bind(data: StudyNoteCard,source:String?="",searchQuery:String? = "",goalId:String?=null,goalTitle:String?=null,isSuper:Boolean=false) {
        //bind data
        bindData(data)
        //bind listeners
        bindClickListeners(data,source,searchQuery,goalId,goalTitle,isSuper)
    }


    companion object {
        private val layoutRes: Int = R.layout.item_study_notes_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            manager: FragmentManager
        ): DrariRoCardViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding: ProfileHeaderBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutResId(),
                viewGroup,
                false,
            )
            return DrariRoCardViewHolder(binding, manager)
        }

         /**
          * Gives the single layout resource that create inflates.
          */
         fun getLayoutResId(): Int = layoutRes
    }


}
