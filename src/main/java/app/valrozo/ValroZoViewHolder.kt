/*
 * Shows one doubt as a card in a RecyclerView list and handles taps on it. Binding fills the
 * header, details text, first image with a "+N" counter, vote and answer counts and the save
 * button, then attaches click listeners. Votes and saves are changed first on the shared item
 * object and on screen, then sent through DoubtsRepo. A failed request undoes the local change,
 * and outcomes are broadcast on EventBus. Tapping the card opens the doubt either as a fragment
 * through the shared view model or as an activity, depending on a constructor flag, and records an
 * analytics event.
 */
package app.valrozo

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.DoubtSummary
import app.solmeren.SolmeRenModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DoubtSummaryEvent
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.doubts.ValroZoActionPerformedEvent
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import app.databinding2.DoubtDetailBinding
import de.greenrobot.event.EventBus
import doubt.ui.DoubtFragment
import doubt.ui2.FeedbackEvent
import app.goalstate.AppPreferences
import io.reactivex.Single
import io.reactivex.SingleObserver
import addDoubt.model.CornerTransformation
import app.image.ImageUtils
import app.image.ToastUtils
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Each instance is reused across items. Per-item state (the repo and the bound id) is replaced on
 * every bind, and click listeners capture the item that was bound at the time.
 */
class ValroZoViewHolder(
    private val binding: DoubtDetailBinding,
    fragmentManager: FragmentManager,
    val valroZoSharedViewModel: ValroZoSharedViewModel,
    private val openDrameVo : Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind. Any click handler that reaches the repo needs bind to have run first,
     * or lateinit access throws.
     */
    private lateinit var doubtsRepo: DoubtsRepo
    /**
     * Holds the id of the item currently on screen. Request callbacks compare it with the item
     * they were started for, so that late results do not redraw views that now show another doubt.
     */
    private var currentDoubtId: String? = ""

    companion object {
        /**
         * Inflates the list item layout without attaching it, because RecyclerView attaches the
         * returned holder's root itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            valroZoSharedViewModel: ValroZoSharedViewModel,
            openDrameVo : Boolean
        ): ValroZoViewHolder {
            val binding: DoubtDetailBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.doubt.R.layout.similar_doubt_item, viewGroup, false
            )
            return ValroZoViewHolder(binding, fragmentManager, valroZoSharedViewModel,openDrameVo)
        }
    }

    /**
     * Stores the repo and the current id before binding the views. Click listeners and in-flight
     * callbacks read these fields.
     */
    fun bind(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = doubtItem?.id
        bindItem(doubtItem, doubtsRepo)
    }

    /**
     * The header and the details text are reset even for a null item. Images, counts, footer,
     * description and listeners are applied only for a non-null item.
     */
    private fun bindItem(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtsRepo) {
        bindDoubtHeader(doubtItem)
        bindDrameVo(doubtItem)
        if (doubtItem != null) {
            bindImages(doubtItem)
            updateVoteCounts(doubtItem)
            bindDoubtFooterUI(doubtItem)
            bindDoubtOnText(doubtItem)

            setupClickListeners(doubtItem)
        }
    }

    /**
     * The profile picture is loaded only when the user has an image URL. Otherwise the view keeps
     * whatever it showed before.
     */
    private fun bindDoubtHeader(doubtItem: DoubtItemViewType?){
        binding.userBinding.RLayoutTag2.visibility = View.GONE
        binding.userBinding.Tag.text = doubtItem?.dorlaVia?.name
        binding.userBinding.Title.text = doubtItem?.user?.name
        doubtItem?.user?.image?.let {
            ImageUtils.loadWithPlaceholder(
                itemView.context,
                binding.userBinding.ProfilePic,
                ImageUtils.normalizeUrl(it)
            )
        }
    }
    private fun bindDoubtOnText(doubtItem: DoubtItemViewType){
        binding.userBinding.Desc.text = doubtItem.on
    }

    /**
     * The text block is shown only when details exist and their text is not blank, so an empty or
     * whitespace-only text hides it.
     */
    private fun bindDrameVo(doubtItem: DoubtItemViewType?){
        if (doubtItem?.details !=null && !doubtItem.details?.text.isNullOrBlank()){
            binding.metadataBinding.Text.visibility = View.VISIBLE
            binding.metadataBinding.Text.text = doubtItem.details?.text
        } else {
            binding.metadataBinding.Text.visibility = View.GONE
        }
    }

    private fun updateVoteCounts(doubtItem: DoubtItemViewType) {
        updateUpvoteUi(doubtItem)
        updateAnswersCountUi(doubtItem)
    }

    /**
     * A count of zero hides the number instead of showing "0". When upVotes is null, both the
     * count and the arrow state are left untouched.
     */
    private fun updateUpvoteUi(doubtItem: DoubtItemViewType){
        doubtItem.upVotes?.let {
            val upvotes = it
            if (upvotes == 0) {
                binding.subjectBinding.TxtUpCount.visibility = View.GONE
            } else {
                binding.subjectBinding.TxtUpCount.visibility = View.VISIBLE
                binding.subjectBinding.TxtUpCount.text = upvotes.toString()
            }
            updateUpvoteState(doubtItem)
        }
    }

    /**
     * Uses the same rule as the upvote count: zero hides the answers number, and null changes
     * nothing.
     */
    private fun updateAnswersCountUi(doubtItem:DoubtItemViewType){
        doubtItem.answersCount?.let {
            val answersCount = it
            if (answersCount == 0) {
                binding.subjectBinding.Answer.visibility = View.GONE
            } else {
                binding.subjectBinding.Answer.visibility = View.VISIBLE
                binding.subjectBinding.Answer.text = answersCount.toString()
            }
        }
    }

    private fun bindDoubtFooterUI(doubtItem:DoubtItemViewType?){
        updateSaveState(doubtItem)
        hideExtraView(doubtItem)
    }

    /**
     * Only the first image is displayed. For example, three images show the first one with a
     * counter "+2". A null list or an empty list (the else branch) falls back to the text-only
     * layout.
     */
    private fun bindImages(doubtItem:DoubtItemViewType?){
        val images = doubtItem?.details?.images
        val aspectRatio = computeAspectRatio(
            doubtItem?.details?.imageConfig?.height,
            doubtItem?.details?.imageConfig?.width
        )

        when {
            images == null -> showNoImage()

            images.size == 1 -> showFirstImage(images[0], aspectRatio)

            images.size > 1 -> {
                showFirstImage(images[0], aspectRatio)
                binding.metadataBinding.Counter.visibility = View.VISIBLE
                binding.metadataBinding.Counter.text = "+" + (images.size - 1)
            }
            else-> showNoImage()
        }
    }

    /**
     * Returns width divided by height. For example, width 1500 and height 1000 give 1.5. A missing
     * value or a height of zero or less yields null, which avoids dividing by zero.
     */
    private fun computeAspectRatio(height: Int?, width: Int?): Float? =
        if (height == null || width == null || height <= 0) null else width.toFloat() / height

    private fun showNoImage() {
        binding.metadataBinding.ImageRL.visibility = View.GONE
        binding.metadataBinding.Counter.visibility = View.GONE
        binding.metadataBinding.TextImg.visibility = View.VISIBLE
    }

    private fun showFirstImage(imageUrl: String, aspectRatio: Float?) {
        binding.metadataBinding.ImageRL.visibility = View.VISIBLE
        binding.metadataBinding.Counter.visibility = View.GONE
        binding.metadataBinding.Image.visibility = View.VISIBLE
        binding.metadataBinding.TextImg.visibility = View.GONE

        loadImage(binding.metadataBinding.Image, imageUrl, aspectRatio)
    }

    private fun hideExtraView(doubtItem: DoubtItemViewType?) {
        binding.userBinding.CourseTitle.visibility = View.GONE
    }

    /**
     * The tooltip is set only on API 26 and above, where View.tooltipText exists. The button is
     * shown and its selected state is set only when addedToMyDoubt is known. A null value leaves
     * both unchanged.
     */
    private fun updateSaveState(doubtItem: DoubtItemViewType?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.userBinding.BtnOptions.tooltipText =
                binding.root.context.getText(com.dornerio.tbapp.resource_module.R.string.add_to_my_doubts)
        }

        doubtItem?.addedToMyDoubt?.let { isSaved ->
            binding.userBinding.BtnOptions.visibility = View.VISIBLE
            binding.userBinding.BtnOptions.isSelected = isSaved
        }
    }

    private fun setupClickListeners(doubtItem: DoubtItemViewType) {
        setupUpvoteClick(doubtItem)
        setupSaveClick(doubtItem)
        setupAnswerClick(doubtItem)
        setupImageClick(doubtItem)
        applyBackground()
    }

    private fun setupUpvoteClick(doubtItem: DoubtItemViewType) {
        binding.subjectBinding.ArrowRL.setDebouncedClickListener {
            toggleVote(doubtItem)
        }
    }

    /**
     * Ownership is computed once at bind time. When the signed-in user owns the doubt, or the
     * saved state is unknown, the tap does nothing.
     */
    private fun setupSaveClick(doubtItem: DoubtItemViewType) {
        val isOwner = doubtItem.user?.id == AppPreferences.getUserId()

        binding.userBinding.BtnOptions.setOnClickListener {
            val isSaved = doubtItem.addedToMyDoubt ?: return@setOnClickListener
            if (isOwner) return@setOnClickListener

            val isSaveAction = !isSaved

            // The saved flag, the button and the toast are updated before the network call is
            // built, so the UI reacts at once and is reverted later if the request fails.
            val request = if (isSaved) {
                unsaveDoubt(doubtItem)
                updateSaveState(doubtItem)
                ToastUtils.showSuccess(
                    binding.root.context,
                    binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.removed_from_my_doubt)
                )
                doubtsRepo.followDoubtItem(doubtItem)
            } else {
                saveDoubt(doubtItem)
                updateSaveState(doubtItem)
                doubtsRepo.toggleDoubtVote(doubtItem)
            }
            // The action name decides how success and failure are handled. "addToMyDoubts" is used
            // when the item was unsaved before this tap.
            subscribeRequest(request, doubtItem, if(isSaveAction) "addToMyDoubts" else "removeFromMyDoubts")
        }
    }

    private fun setupAnswerClick(doubtItem: DoubtItemViewType) {
        binding.headerLayout.setDebouncedClickListener {
                // openDrameVo chooses between swapping a fragment through the shared view
                // model and launching an activity.
                if (openDrameVo) {
                    openDoubtDetail(doubtItem)
                } else {
                    openDoubtActivity(doubtItem)
                }
                trackAnalytics(doubtItem)
        }
    }
    /**
     * Applies the vote locally first and redraws the counts, then picks the matching repo call. An
     * item with an unknown upvoted state is ignored.
     */
    private fun toggleVote(doubtItem: DoubtItemViewType) {
        val isUpvoted = doubtItem.upvoted ?: return

        val request: Single<AppPostNetworkResponse>?
        val action: String

        if (isUpvoted) {
            removeUpvote(doubtItem)
            updateVoteCounts(doubtItem)
            request = doubtsRepo.downVoteDoubt(doubtItem)
            action = "downVote"
        } else {
            addUpvote(doubtItem)
            updateVoteCounts(doubtItem)
            request = doubtsRepo.upVoteDoubt(doubtItem)
            action = "upVote"
        }

        subscribeRequest(request, doubtItem, action)
    }

    private fun setupImageClick(doubtItem: DoubtItemViewType) {
        binding.metadataBinding.Image.setOnClickListener {
            openImages(doubtItem, 0)
        }
    }

    /**
     * Normalises all image URLs and opens the preview at the given position, with answering turned
     * off.
     */
    private fun openImages(doubtItem: DoubtItemViewType?, index: Int) {
        doubtItem?.details?.images?.let { images ->
            val imageUrls = ImageUtils.normalizeUrls(images)
            openImagePreview(imageUrls, index, doubtItem.id!!, false, doubtItem.entityId)
        }
    }

    private fun applyBackground() {
        val backgroundColor = UiUtils.resolveThemeAttribute(
            binding.root.context,
            com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
        )
        binding.metadataBinding.root.setBackgroundColor(backgroundColor)
    }

    /**
     * The shared view model receives the type and id, then the new fragment, and then the subject
     * name as search text when it is present. A missing id produces a null bundle, so a null
     * fragment is passed to updateFragment.
     */
    private fun openDoubtDetail(doubtItem: DoubtItemViewType) {
        updateSharedViewModel(doubtItem)

        val doubtBundle = createDoubtBundle(doubtItem)
        val doubtFragment = doubtBundle?.let { DoubtFragment.newInstance(it) }

        valroZoSharedViewModel.updateFragment(doubtFragment, "Doubt")
        doubtItem.dorlaVia?.name.let{
            it?.let{valroZoSharedViewModel.searchText = it}
        }

    }

    private fun updateSharedViewModel(doubtItem: DoubtItemViewType) {
        doubtItem.id?.let {
            valroZoSharedViewModel.updateTypeAndId("doubt", it)
        }
    }

    private fun createDoubtBundle(doubtItem: DoubtItemViewType): DoubtBundle? =
        doubtItem.id?.let {
            DoubtBundle(
                doubtType = doubtItem.entityId,
                doubtId = it,
                isMiniDoubtItem = true,
                isFullScreen = false
            )
        }

    /**
     * Starts the doubt screen through SolmeRenModule with the context and the bundle. Nothing
     * happens when the item has no id.
     */
    private fun openDoubtActivity(doubtItem: DoubtItemViewType) {
        doubtItem.id?.let {
            val doubtBundle = DoubtBundle(
                doubtType = doubtItem.entityId,
                doubtId = it,
                isMiniDoubtItem = true
            )
            SolmeRenModule.initSolmeRenCourseValtaRa(
                Pair(
                    itemView.context,
                    DoubtActivityParams(doubtBundle)
                )
            )
        }
    }

    /**
     * Fields are set only when their source is present. priority becomes 1 for solved doubts and
     * level becomes 1 when there is at least one image.
     */
    private fun trackAnalytics(doubtItem: DoubtItemViewType) {
        val doubtSummary = DoubtSummary().apply {
            doubtItem.id?.let { doubtId = it }
            doubtItem.answersCount?.let { answerCount = it.toString() }
            if (doubtItem.isSolved == true) priority = 1
            if (doubtItem.details?.images.isNullOrEmpty().not()) level = 1
            doubtItem.dorlaVia?.name?.let { subject = it }
            doubtItem.entityType?.let { type = it }
        }
        Analytics.trackEvent(DoubtSummaryEvent(doubtSummary), itemView.context)
    }

    /**
     * The view height is the smaller of 5/4 of the screen width and the width divided by the
     * ratio. For example, on a 1080-pixel screen the cap is 1350. A ratio of 1.5 gives 720, while
     * a ratio of 0.5 would give 2160, so 1350 is used. A null ratio uses 1350.
     */
    private fun loadImage(imageView: ImageView, url: String, ratio: Float?) {
        imageView.apply {
            val screenWidth = UiUtils.getScreenWidth(itemView.context)
            val defaultDimension = screenWidth * 5 / 4

            this.layoutParams.height = when {
                ratio == null -> defaultDimension
                defaultDimension > (screenWidth / ratio).toInt() -> (screenWidth / ratio).toInt()
                else -> defaultDimension
            }

            ImageUtils.loadImageInto(
                itemView.context, this, url,
                transformations = *arrayOf(CornerTransformation(context.applicationContext))
            )
        }
    }

    /**
     * setTextAppearance(int) exists only from API 23, so older versions call the overload that
     * takes a Context. Upvoted items get the link style and a selected arrow.
     */
    private fun updateUpvoteState(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted?.let {
            if (it) {
                binding.subjectBinding.ArrowIcon.isSelected = true
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.subjectBinding.TxtUpCount.setTextAppearance(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.style.Body2DarkLinkLeft
                    )
                } else {
                    binding.subjectBinding.TxtUpCount.setTextAppearance(
                        com.dornerio.tbapp.resource_module.R.style.Body2DarkLinkLeft
                    )
                }
            } else {
                binding.subjectBinding.ArrowIcon.isSelected = false
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.subjectBinding.TxtUpCount.setTextAppearance(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.style.Body2SecondaryLeft12sp
                    )
                } else {
                    binding.subjectBinding.TxtUpCount.setTextAppearance(
                        com.dornerio.tbapp.resource_module.R.style.Body2SecondaryLeft12sp
                    )
                }
            }
        }
    }

    /**
     * Flips the flag rather than setting it to false, and lowers the count by one. The same method
     * also reverts a failed upvote, because the flag was flipped to true just before.
     */
    private fun removeUpvote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.minus(1)
        EventBus.getDefault().post(FeedbackEvent("downVote_doubt", doubtItem, isFromSimilarDoubts = true))
    }

    /**
     * Flips the flag and raises the count by one. It is also called to undo a failed downvote.
     */
    private fun addUpvote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.plus(1)
        EventBus.getDefault().post(FeedbackEvent("upvote_doubt", doubtItem, isFromSimilarDoubts = true))
    }

    // Runs the request in the background, delivers on the main thread and reverts the local change on failure
    private fun subscribeRequest(request: Single<AppPostNetworkResponse>?, doubtItem: DoubtItemViewType, action: String) {
        // A null request does nothing. The item is captured in onSubscribe so that onSuccess
        // reports on the item the request was started for, even if the holder has been rebound
        // since.
        request?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<AppPostNetworkResponse> {
            private var subscribedDoubtItem: DoubtItemViewType? = null

            override fun onSuccess(t: AppPostNetworkResponse) {
                handleVoteResult(subscribedDoubtItem, action)
            }

            override fun onError(e: Throwable) {
                // The model is always reverted, but the views are redrawn only if this holder
                // still shows the same doubt id. Otherwise another item's views would be
                // overwritten.
                handleSaveError(action, doubtItem, currentDoubtId == subscribedDoubtItem?.id)
            }

            override fun onSubscribe(d: Disposable) {
                subscribedDoubtItem = doubtItem
            }
        })
    }

    /**
     * For both save actions, the event name follows the item's saved flag at the time of success,
     * not the action string.
     */
    private fun handleVoteResult(doubtItem: DoubtItemViewType?, action: String) {
        when (action) {
            "upVote" -> postValroZoAction("upvote_doubt")
            "addToMyDoubts", "removeFromMyDoubts" -> {
                if (doubtItem?.addedToMyDoubt == true) {
                    postValroZoAction("add_to_my_doubts")
                } else {
                    postValroZoAction("remove_from_my_doubts")
                }
            }
            "downVote" -> postValroZoAction("downVote_doubt")
        }
    }

    /**
     * Shows an error toast and reverses the optimistic change for each action: an upvote is
     * removed, a downvote is re-added, an add is unsaved and a remove is re-saved.
     */
    private fun handleSaveError(action: String, doubtItem: DoubtItemViewType, shouldValidate: Boolean) {
        when (action) {
            "upVote" -> {
                ToastUtils.showError(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.unable_to_upvote)
                )
                removeUpvote(doubtItem)
                if (shouldValidate) updateVoteCounts(doubtItem)
            }
            "downVote" -> {
                ToastUtils.showError(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.not_downvote)
                )
                addUpvote(doubtItem)
                if (shouldValidate) updateVoteCounts(doubtItem)
            }
            "addToMyDoubts" -> {
                ToastUtils.showError(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.unable_to_add)
                )
                unsaveDoubt(doubtItem)
                if (shouldValidate) updateSaveState(doubtItem)
            }
            "removeFromMyDoubts" -> {
                ToastUtils.showError(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.unable_to_remove)
                )
                saveDoubt(doubtItem)
                if (shouldValidate) updateSaveState(doubtItem)
            }
        }
    }

    /**
     * Clears the saved flag and notifies EventBus listeners that the item changed.
     */
    private fun unsaveDoubt(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = false
        EventBus.getDefault().post(FeedbackEvent("add_to_my_doubts", doubtItem, isFromSimilarDoubts = true))
    }

    /**
     * Sets the saved flag and posts the same event name as unsaveDoubt. Subscribers read the state
     * from the item itself.
     */
    private fun saveDoubt(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = true
        EventBus.getDefault().post(FeedbackEvent("add_to_my_doubts", doubtItem, isFromSimilarDoubts = true))
    }
    /**
     * Broadcasts a completed action name on EventBus. The boolean arguments are fixed at these
     * values for every action sent from this holder.
     */
    private fun postValroZoAction(action: String) {
        EventBus.getDefault().post(
            ValroZoActionPerformedEvent(
                false,
                action,
                true
            )
        )
    }


    /**
     * Starts the image preview activity on this card's context. isCommentThread decides whether
     * answering is allowed there, and rootViewId is passed on as the product id.
     */
    private fun openImagePreview(imageUrls: List<String>, startIndex: Int, doubtId: String, isCommentThread: Boolean, rootViewId: String?) {
        DoubtsImagesPreviewActivity.open(
            binding.root.context,
            DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
                activePosition = startIndex,
                images = imageUrls,
                doubtId = doubtId,
                allowAnswering = isCommentThread,
                productId = rootViewId
            )
        )
    }
}
