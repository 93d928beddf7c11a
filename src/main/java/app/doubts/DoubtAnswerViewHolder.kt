/*
 * Binds one answer or comment row of a doubt thread in a RecyclerView and handles its clicks.
 * bindView copies the row's commentId and answerId into fields, fills every view from a
 * DoubtItemViewType and attaches listeners that capture that same data object. A click changes the
 * data in place at once, posts a FeedbackEvent on the default EventBus, rebinds the affected
 * views, and only then sends the request through DoubtsRepo. subscribeRequest runs that request on
 * the io scheduler and delivers the result on the main thread. On failure, handleBestAnswerError
 * reverses the local change, and it touches the views only if the holder still shows the same row.
 */
package app.doubts

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ViewState
import app.databinding2.AbstractDoubtAnswerBinding2
import app.core.NameUtils
import app.goalstate.AppPreferences
import app.image.CornerTransformation
import app.image.ImageUtils
import app.image.ToastUtils
import app.image.UiUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnswerVoteEvent
import com.dornerio.tbapp.analytics.analytics_events.AnswerVotedEvent
import com.dornerio.tbapp.analytics.analytics_events.BestAnswerEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import doubt.ui2.DoubtActionPopup
import doubt.ui2.DoubtModerationBottomSheet
import doubt.ui2.FeedbackEvent
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The fragmentManager hosts the options popup and the moderation sheet. isReadOnly hides the reply
 * action and, together with a false isAdmin, hides the options menu.
 */
class DoubtAnswerViewHolder(
    private val binding: AbstractDoubtAnswerBinding2,
    private val fragmentManager: FragmentManager,
    private val isReadOnly: Boolean,
    private val isAdmin: Boolean
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set again on every bindView. The listeners that use it are attached only inside bindView, so
     * it is already set when any of them runs.
     */
    private lateinit var doubtsRepo: DoubtsRepo
    /**
     * This field and answerId hold the identity of the row most recently bound. onError compares
     * them with the request's own data to tell whether the holder was recycled while the request
     * was running.
     */
    private var commentId: String? = ""
    private var answerId: String? = ""
    /**
     * Shared by all requests from this holder. The review buttons set it, and trackVoteAnalytics
     * reads it only when a review response arrives, so the button pressed last decides whether an
     * event is sent.
     */
    private var shouldTrackAnalytics = true

    companion object {
        /**
         * attachToParent is false because the RecyclerView adds the item view to the parent
         * itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            isReadOnly: Boolean,
            isAdmin: Boolean
        ): DoubtAnswerViewHolder {
            val binding: AbstractDoubtAnswerBinding2 = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.doubt.R.layout.doubt_anwser_item,
                parent,
                false
            )

            return DoubtAnswerViewHolder(binding, fragmentManager, isReadOnly, isAdmin)
        }
    }

    /**
     * Stores the repo and the row identity first, so that every listener and every callback
     * registered after this point sees the current row.
     */
    fun bindView(data: DoubtItemViewType, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        commentId = data.commentId
        answerId = data.answerId
        binding.userNameText.text = NameUtils.truncateName(data.user?.name)
        // The body text shows only when details and text are both present and the text is not
        // blank. For example, "   " hides the view the same way a null text does.
        if (data.details != null) {
            val text = data.details?.text
            if (text != null && !text.isBlank()) {
                binding.doubtText.visibility = View.VISIBLE
                binding.doubtText.text = data.details?.text
            } else binding.doubtText.visibility = View.GONE
        } else binding.doubtText.visibility = View.GONE
        // The avatar is loaded only when the user has an image URL, and the URL is normalized
        // first.
        data.user?.image?.let {
            ImageUtils.loadWithPlaceholder(
                itemView.context, binding.userImage, ImageUtils.normalizeUrl(it)
            )
        }
        bindImages(data.details?.images)
        bindAnswersCount(data)
        bindMarkAsBestVisibility(data)
        bindBestAnswerState(data)
        bindUpvoteCount(data)
        updateActionVisibility(data)
        bindLoadMoreVisibility(data)
        bindTimestamp(data)
        bindOptionsMenu(data)
        bindActions(data)
        // This must run before the margin step below. applyCommentMargins hides the review bar for
        // comment rows, which overrides whatever this call showed. Types other than "answers" and
        // "comment" keep their current margins.
        bindReviewState(data)

        //Different marginStart and marginTop values for answer and comments
        if (data.type == "answers") applyAnswerMargins()
        else if (data.type == "comment") applyCommentMargins()
    }

    /**
     * The timestamp string is shown as it comes in data.on, with no formatting here.
     */
    private fun bindTimestamp(data: DoubtItemViewType) {
        binding.dateSinceText.text = data.on
    }

    /**
     * Only the first image is loaded. The number of remaining images appears as "+N", so three
     * images show the first one and "+2".
     */
    private fun bindImages(images: List<String>?) {
            if (images == null) {
                hideImagePreview()
                return
            }
            when (images.size) {
                0 -> {
                    hideImagePreview()
                }

                1 -> {
                    showFirstImage(images[0])
                }

                else -> {
                    showFirstImage(images[0])
                    // This line has to come after showFirstImage, because that method hides
                    // answerImageText.
                    binding.answerImageText.visibility = View.VISIBLE
                    binding.answerImageText.text = "+" + (images.size - 1)
                }
            }
    }

    /**
     * Only answer rows get the comment count and the reply label. On comment rows this method
     * leaves those views as they are.
     */
    private fun bindAnswersCount(data: DoubtItemViewType) {
        if (data.type == "answers") {
            // Both branches build the same text, so 1 and 5 comments use the same space_comment
            // suffix. A null commentsCount takes the first branch.
            if ((data.commentsCount ?: 0) <= 1) {
                binding.answerActionsBinding.answerCommentText.text =
                    "${data.commentsCount}${itemView.context.getString(R.string.space_comment)}"
            } else {
                binding.answerActionsBinding.answerCommentText.text =
                    "${data.commentsCount}${itemView.context.getString(R.string.space_comment)}"
            }
            binding.doubtActions.replyText.text = itemView.context.getString(R.string.doubt_reply)
            if (isReadOnly)
                binding.doubtActions.replyText.visibility = View.GONE
        }
    }

    /**
     * The listeners are replaced on every bind, so each one captures the data of the row now shown
     * and not a recycled one.
     */
    private fun bindActions(data: DoubtItemViewType) {
        bindUpvote(data)
        bindMarkAsBest(data)
        bindCommentAction(data)
        bindImageClick(data)
        binding.doubtActions.replyText.setOnClickListener {
            openAddComment(data)
        }
    }

    /**
     * with(UiUtils) brings the setDebouncedClickListener extension into scope.
     */
    private fun bindUpvote(data: DoubtItemViewType) {
        with(UiUtils) {
            binding.answerActionsBinding.upvoteText.setDebouncedClickListener {
                handleUpvoteClick(data)
            }
        }
    }

    /**
     * Only the owner of the doubt can toggle the best answer. For everyone else the listener is
     * cleared, so a recycled row does not keep the previous row's handler.
     */
    private fun bindMarkAsBest(data: DoubtItemViewType) {
        if (!data.isMyDoubt) {
            binding.markAsBestText.setOnClickListener(null)
            return
        }
        with(UiUtils) {
            binding.markAsBestText.setDebouncedClickListener {
                // A null isBestAnswer makes the click do nothing. Both branches update the data
                // and rebind before the request is sent, and only marking plays the loading
                // animation.
                val isBest = data.isBestAnswer ?: return@setDebouncedClickListener
                val request = if (isBest) {
                    unmarkBestAnswerLocally(data)
                    bindBestAnswerState(data)
                    doubtsRepo.markAsBestAnswer(data)
                } else {
                    markBestAnswerLocally(data)
                    bindBestAnswerState(data)
                    playLoadingAnimation()
                    doubtsRepo.markAsBestAnswer(data)
                }
                // The callback type names the direction of the change, so handleBestAnswerError
                // can reverse it on failure. Success has no follow-up.
                val flag = if (isBest) "UnmarkBestAnswer" else "MarkBestAnswer"
                subscribeRequest(request, data, flag, false)
            }
        }
    }

    /**
     * Each tap posts show_comment. A tap also shows loadMoreView when commentsCount is above 2, so
     * 3 shows it and 2 hides it, while a null count leaves it unchanged.
     */
    private fun bindCommentAction(data: DoubtItemViewType) {
        with(UiUtils) {
            binding.answerActionsBinding.answerCommentText.setDebouncedClickListener {
                EventBus.getDefault().post(FeedbackEvent("show_comment", data))
                data.commentsCount?.let {
                    if (it > 2) binding.loadMoreView.visibility =
                        View.VISIBLE
                    else binding.loadMoreView.visibility = View.GONE
                }
                // The load-more listener is attached only after the first tap on the comment
                // count.
                binding.loadMoreView.setDebouncedClickListener {
                    EventBus.getDefault().post(FeedbackEvent("show_comment", data))
                }
            }
        }
    }

    /**
     * Only the first image view is clickable, and the preview always opens at index 0.
     */
    private fun bindImageClick(data: DoubtItemViewType) {
        binding.firstImage.setOnClickListener {
            previewImages(data, 0)
        }
    }

    /**
     * A null upvoted flag makes the click do nothing. Otherwise the flag and the count change at
     * once, the view is rebound, and then the matching repo call is sent.
     */
    private fun handleUpvoteClick(data: DoubtItemViewType) {
        val isUpvoted = data.upvoted ?: return
        val request =
        if (isUpvoted) {
            undoUpvote(data)
            bindUpvoteCount(data)
            doubtsRepo.downVoteAnswer(data)
        } else {
            applyUpvote(data)
            bindUpvoteCount(data)
            doubtsRepo.upVoteAnswer(data)
        }
        // When the vote succeeds, only upVote sends analytics. Neither callback name has a branch
        // in handleBestAnswerError, so a failed vote is not reversed there.
        subscribeRequest(request, data, isUpvoted.let { if (it) "downVote" else "upVote" }, false)
    }

    /**
     * The comment screen opens only when both the doubt id and the answer id are present. If
     * either is null, the tap does nothing.
     */
    private fun openAddComment(data: DoubtItemViewType) {
        val doubtId = data.id
        val answerId = data.answerId
        if (doubtId != null && answerId != null) {
            AddCommentActivity.start(
                itemView.context,
                AddCommentBundle(doubtId, answerId, data.isFromExamScreen, data.tags)
            )
        }
    }

    /**
     * The review bar shows only when requiresReview is true, the viewer owns the doubt and the
     * answer comes from a moderator. A null requiresReview counts as false. The buttons are bound
     * only when the bar is shown.
     */
    private fun bindReviewState(data: DoubtItemViewType) {
        val needsReview = data.requiresReview ?: false
        val visibility =
            if (needsReview && data.isMyDoubt) {
                if (data.isModeratorAns) {
                    bindReviewButtons(data)
                    View.VISIBLE
                } else View.GONE
            } else View.GONE

        binding.answerDataLayout.visibility = visibility
    }

    /**
     * A null isBestAnswer returns before any change, so markAsBestText keeps the style it already
     * had.
     */
    private fun bindBestAnswerState(data: DoubtItemViewType) {
        val isBest = data.isBestAnswer ?: return

        if (isBest) {
            binding.markAsBestText.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_doubt_solve
                )
            binding.markAsBestText.text = itemView.context.getString(R.string.best_solution_doubt)
            binding.markAsBestText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    com.dornerio.tbapp.libs.R.color.green
                )
            )
        } else {
            binding.markAsBestText.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_doubt_transparent
                )
            binding.markAsBestText.text = itemView.context.getString(R.string.mark_as_best_solution)
            binding.markAsBestText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.blue_grey
                )
            )
        }
    }

    private fun bindReviewButtons(data: DoubtItemViewType) {
        binding.negativeFeedbackButton.setOnClickListener {
            showModerationSheet(data)
            // The flag is cleared before submitReview runs, so trackVoteAnalytics sends no vote
            // event for this review. The positive button sets it back to true.
            shouldTrackAnalytics = false
            submitReview(data, "true", false)
        }

        // The positive button sends the review and, when the answer is not yet the best, a
        // separate mark request. toggleBestAnswer can therefore add a second request while the
        // first is still running.
        binding.positiveFeedbackButton.setOnClickListener {
            shouldTrackAnalytics = true
            submitReview(data, "false", true)
            toggleBestAnswer(data)
        }
    }

    /**
     * The option shows for the owner of the doubt, except on their own answers. A null author id
     * differs from any non-null stored user id, so such an answer still shows the option.
     */
    private fun bindMarkAsBestVisibility(data: DoubtItemViewType) {
        val showMarkAsBest = data.isMyDoubt && data.user?.id != (AppPreferences.getUserId())
        binding.markAsBestText.visibility = if (showMarkAsBest) View.VISIBLE else View.GONE
    }

    /**
     * A null count leaves the text and the style untouched. A count of 0 shows only the label,
     * while 5 shows "5" followed by the label.
     */
    private fun bindUpvoteCount(data: DoubtItemViewType) {
        val upCount = data.upVotes ?: return

        @Suppress("DEPRECATION")
        val linkText = itemView.context.getString(R.string.upvote_doubt)
        val upvoteText = if (upCount == 0) linkText else "$upCount$linkText"
        binding.answerActionsBinding.upvoteText.text = upvoteText

        // Below API level M, the (context, style) overload of setTextAppearance is used. A null
        // upvoted flag keeps the style already on the view.
        when (data.upvoted) {
            true -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.answerActionsBinding.upvoteText.setTextAppearance(
                        itemView.context,
                        R.style.Body2DarkLinkLeft
                    )
                } else binding.answerActionsBinding.upvoteText.setTextAppearance(R.style.Body2DarkLinkLeft)
            }

            false -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.answerActionsBinding.upvoteText.setTextAppearance(
                        itemView.context,
                        R.style.Body2SecondaryLeft12sp
                    )
                } else binding.answerActionsBinding.upvoteText.setTextAppearance(R.style.Body2SecondaryLeft12sp)
            }

            null -> {}
        }
    }

    /**
     * Called only from the mark branch of the best-answer click.
     */
    private fun playLoadingAnimation() {
        binding.markBestAnimation.visibility = View.VISIBLE
        binding.markBestAnimation.playAnimation()
    }

    /**
     * The dp values are turned into pixels through UiUtils. The end and bottom margins are written
     * back with their own values, so only the start and top margins change.
     */
    private fun applyAnswerMargins() {
        val layoutParams = binding.userImage.layoutParams as ConstraintLayout.LayoutParams

        val parentMarginStart = UiUtils.dpToPxByXdpi(itemView.context, 16F)
        val parentMarginTop = UiUtils.dpToPxByXdpi(itemView.context, 24F)
        val parentMarginEnd = layoutParams.marginEnd
        val parentMarginBottom = layoutParams.bottomMargin

        layoutParams.apply {
            marginStart = parentMarginStart
            topMargin = parentMarginTop
            marginEnd = parentMarginEnd
            bottomMargin = parentMarginBottom
        }

        // The LayoutParams object is changed in place, so requestLayout is needed to apply the new
        // margins.
        binding.userImage.requestLayout()
    }

    /**
     * Comment rows get a larger start margin than answers, 52dp against 16dp, so they sit indented
     * under the answer. This step also hides the review bar.
     */
    private fun applyCommentMargins() {
        val layoutParams = binding.userImage.layoutParams as ConstraintLayout.LayoutParams

        val parentMarginStart = UiUtils.dpToPxByXdpi(itemView.context, 52f)
        val parentMarginTop = UiUtils.dpToPxByXdpi(itemView.context, 22f)
        val parentMarginEnd = layoutParams.marginEnd
        val parentMarginBottom = layoutParams.bottomMargin

        layoutParams.apply {
            marginStart = parentMarginStart
            topMargin = parentMarginTop
            marginEnd = parentMarginEnd
            bottomMargin = parentMarginBottom
        }

        binding.userImage.requestLayout()
        hideReviewBar()
    }

    /**
     * The menu is hidden for a moderator answer that can be deleted, or for a read-only viewer who
     * is not an admin. The listener is attached either way, and the bundle is built from the data
     * at the moment of the click.
     */
    private fun bindOptionsMenu(data: DoubtItemViewType) {
        val shouldHide =
                (data.isModeratorAns && data.canBeDeleted)
                || (isReadOnly && isAdmin.not())
        if (shouldHide) {
            binding.answerActionsBinding.menuImage.visibility = View.GONE
        } else {
            binding.answerActionsBinding.menuImage.visibility = View.VISIBLE
        }

        binding.answerActionsBinding.menuImage.setOnClickListener { view ->
            val deleteBundle = buildDeleteBundle(data)
            DoubtActionPopup(deleteBundle, fragmentManager).attachTo(view)
        }
    }

    /**
     * loadMoreView is hidden on every bind, and bindCommentAction can show it again after a tap.
     */
    private fun bindLoadMoreVisibility(data: DoubtItemViewType) {
        if (!data.allCommentsFetched) {
            binding.loadMoreView.visibility = View.GONE
        } else {
            binding.loadMoreView.visibility = View.GONE
        }
    }

    /**
     * A null user id or name becomes an empty string in the bundle, and every other field is
     * passed through as it is.
     */
    private fun buildDeleteBundle(data: DoubtItemViewType): DeleteDoubtBundle {
        return DeleteDoubtBundle(
            productId = data.entityId,
            doubtId = data.id,
            answerId = data.answerId,
            commentId = data.commentId,
            type = data.type,
            userId = data.user?.id ?: "",
            userName = data.user?.name ?: "",
            canBeDeleted = data.canBeDeleted,
            canBeReported = data.canBeReported
        )
    }

    /**
     * Comment rows hide the comment count and the reply action, and every other type shows them.
     */
    private fun updateActionVisibility(data: DoubtItemViewType) {
        if (data.type == "comment") hideCommentActions()
        else showCommentActions()
    }

    private fun showCommentActions() {
        binding.answerActionsBinding.answerCommentText.visibility = View.VISIBLE
        binding.doubtActions.replyText.visibility = View.VISIBLE
    }

    private fun hideCommentActions() {
        binding.answerActionsBinding.answerCommentText.visibility = View.GONE
        binding.doubtActions.replyText.visibility = View.GONE
    }

    private fun hideReviewBar() {
        binding.answerDataLayout.visibility = View.GONE
    }

    private fun hideImagePreview() {
        binding.answerImageText.visibility = View.GONE
        binding.firstImage.visibility = View.GONE
    }

    /**
     * The corner radius is the space_sm dimension in pixels. CornerTransformation runs first and
     * Glide's RoundedCorners runs after it.
     */
    private fun loadFirstImage(imageView: ImageView, url: String) {
        val borderSize = imageView.context.resources.getDimensionPixelSize(R.dimen.space_sm)
        ImageUtils.loadUrlWithTransformations(
            itemView.context,
            imageView,
            url,
            transformations = arrayOf(
                CornerTransformation(imageView.context.applicationContext),
                RoundedCorners(borderSize)
            )
        )
    }

    private fun showFirstImage(firstImage: String) {
        binding.firstImage.visibility = View.VISIBLE
        binding.answerImageText.visibility = View.GONE
        loadFirstImage(binding.firstImage, firstImage)
    }

    /**
     * This method flips upvoted and lowers the count by one, so true with 4 votes becomes false
     * with 3. A null flag or count stays null.
     */
    private fun undoUpvote(data: DoubtItemViewType) {
        data.upvoted = data.upvoted?.not()
        data.upVotes = data.upVotes?.minus(1)

        EventBus.getDefault().post(FeedbackEvent("downVote_doubt", data))
    }

    /**
     * This method mirrors undoUpvote: false with 3 votes becomes true with 4, and the event lets
     * other EventBus subscribers see the change.
     */
    private fun applyUpvote(data: DoubtItemViewType) {
        data.upvoted = data.upvoted?.not()
        data.upVotes = data.upVotes?.plus(1)

        EventBus.getDefault().post(FeedbackEvent("upvote_doubt", data))
    }

    /**
     * Best-answer analytics are sent here too, including when handleBestAnswerError calls this
     * method to reverse a failed unmark.
     */
    private fun markBestAnswerLocally(data: DoubtItemViewType) {
        data.isBestAnswer = true
        EventBus.getDefault().post(FeedbackEvent("mark_as_best_answer", data))
        trackBestAnswerAnalytics(data)
    }

    private fun unmarkBestAnswerLocally(data: DoubtItemViewType) {
        data.isBestAnswer = false
        EventBus.getDefault().post(FeedbackEvent("unMark_as_best_answer", data))
    }

    /**
     * The sheet gets the doubt and answer ids in its arguments, along with the repo and the data
     * object itself, and is shown with an empty tag.
     */
    private fun showModerationSheet(data: DoubtItemViewType) {
        DoubtModerationBottomSheet
                .newInstance(
                    Bundle().apply {
                        putString("doubtId", data.id)
                        putString("answerId", data.answerId)
                    },
                    doubtsRepo,
                    data
                )
                .show(fragmentManager, "")
    }

    /**
     * The review is sent only when requiresReview is true. Both review buttons use the callback
     * name MarkAsSolved.
     */
    private fun submitReview(data: DoubtItemViewType, type: String, trackAnalytics: Boolean) {
        val needsReview = data.requiresReview ?: return
        if (!needsReview) return

        bindBestAnswerState(data)
        subscribeRequest(
            doubtsRepo.voteOnAnswer(
                data,
                null,
                type,
            ),
            data,
            "MarkAsSolved",
            trackAnalytics
        )
    }

    /**
     * Only upVote and MarkAsSolved do any work on success. item is set from the non-null data in
     * onSubscribe, which runs before onSuccess.
     */
    private fun handleVoteResult(data: DoubtItemViewType?, type: String, trackAnalytics: Boolean) {
        when (type) {
            "upVote" -> trackUpvoteAnalytics(data)

            "downVote" -> {
            }

            "MarkAsSolved" -> {
                showReviewSubmitted()
                trackVoteAnalytics(data!!, trackAnalytics)
            }

            else -> {
            }
        }
    }

    // trackAnalytics tells whether the failed request belongs to the item currently bound here
    private fun handleBestAnswerError(errorType: String, data: DoubtItemViewType, trackAnalytics: Boolean) {
        // Each branch reverses the optimistic change it names and rebinds the view only when
        // trackAnalytics says the row is still shown. MarkAsSolved rebinds the review state, not
        // the best-answer style. Other names, such as upVote, downVote or an empty string, do
        // nothing.
        when (errorType) {
            "UnmarkBestAnswer" -> {
                ToastUtils.show(itemView.context, itemView.context.getString(R.string.unable_to_unmark))
                markBestAnswerLocally(data)

                if (trackAnalytics) {
                    bindBestAnswerState(data)
                }
            }

            "MarkAsSolved" -> {
                ToastUtils.show(itemView.context, itemView.context.getString(R.string.unable_to_mark))
                unmarkBestAnswerLocally(data)

                if (trackAnalytics) {
                    bindReviewState(data)
                }
            }

            "MarkBestAnswer" -> {
                ToastUtils.show(itemView.context, itemView.context.getString(R.string.unable_to_mark))
                unmarkBestAnswerLocally(data)

                if (trackAnalytics) {
                    bindBestAnswerState(data)
                }
            }
        }
    }

    private fun subscribeRequest(
        request: Single<AppPostNetworkResponse>?,
        data: DoubtItemViewType,
        successCallbackType: String,
        trackAnalytics: Boolean
    ) {
        // A null request, which toggleBestAnswer passes when the answer is already the best,
        // subscribes nothing, so no callback runs.
        request?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                object : SingleObserver<AppPostNetworkResponse> {
                    // The data captured when the request is subscribed, kept apart from the holder
                    // fields that a later bind overwrites.
                    private var item: DoubtItemViewType? = null
                    override fun onSubscribe(d: Disposable) {
                        item = data
                    }

                    // The trackAnalytics value given by the caller is passed on as it is. onError
                    // works out its own value instead.
                    override fun onSuccess(t: AppPostNetworkResponse) {
                        handleVoteResult(item, successCallbackType, trackAnalytics)
                    }

                    override fun onError(e: Throwable) {
                        // Failure rollback is decided here: commentId and answerId hold the item most
                        // recently bound to this holder, and item is the data captured at subscribe time.
                        // If the holder was recycled to another row before the request failed, the
                        // comparison is false, so the data model is still rolled back but the
                        // views, which now show another row, are left alone.
                        handleBestAnswerError(successCallbackType, data, commentId == item?.commentId && answerId == item?.answerId)
                    }
                }
            )
    }

    /**
     * The type is the entity type with its first letter capitalized. "product" becomes "Course",
     * and "goal" in any case is swapped for the fixed string below. A null entity type turns into
     * "Null".
     */
    private fun trackUpvoteAnalytics(data: DoubtItemViewType?) {
        val doubtsAttributes = DoubtsAttributes()
        doubtsAttributes.doubtID = "${data?.id}"
        doubtsAttributes.type = "${data?.entityType}".capitalize()
        if (doubtsAttributes.type == "Product") {
            doubtsAttributes.type = "Course"
        }
        if (doubtsAttributes.type.equals("goal", ignoreCase = true))
            doubtsAttributes.type = "ZalteTia"
        // hasImage becomes true whenever the image list is non-null, even when it is empty.
        data?.details?.images?.let { doubtsAttributes.hasImage = true }
        val answerEvent = AnswerVoteEvent(doubtsAttributes, "upVote")
        Analytics.trackEvent(answerEvent, itemView.context)
    }

    /**
     * This uses the same type mapping as the upvote event, without the goal rewrite, and adds the
     * tags as the subject.
     */
    private fun trackBestAnswerAnalytics(data: DoubtItemViewType) {
        val doubtsAttributes = DoubtsAttributes()
        doubtsAttributes.doubtID = "${data.id}"
        doubtsAttributes.type = "${data.entityType}".capitalize()
        if (doubtsAttributes.type == "Product") {
            doubtsAttributes.type = "Course"
        }
        data.details?.images?.let { doubtsAttributes.hasImage = true }
        doubtsAttributes.subject = data.tags
        val answerEvent = BestAnswerEvent(doubtsAttributes)
        Analytics.trackEvent(answerEvent, itemView.context)
    }

    /**
     * This method reuses ViewState fields to carry the event: name holds the doubt id, note holds
     * the mapped type, enabled means the images list exists, retryCount is 1 or 0 from
     * trackAnalytics, and tag holds the tags. Nothing is sent when shouldTrackAnalytics is false.
     * On the positive path both flags are true, so retryCount is 1.
     */
    private fun trackVoteAnalytics(data: DoubtItemViewType, trackAnalytics: Boolean) {
        val viewState =
            if (shouldTrackAnalytics) {
                ViewState().apply {
                    name = "${data.id}"
                    note = "${data.entityType}".capitalize()
                    if (note == "Product") {
                        note = "Course"
                    }
                    data.details?.images?.let {
                        this.enabled = true
                    }
                    if (trackAnalytics) this.retryCount = 1
                    else this.retryCount = 0
                    this.visible = false
                    this.tag = data.tags
                }
            } else {
                null
            }
        val answerEvent = viewState?.let { AnswerVotedEvent(it) }
        answerEvent?.let { Analytics.trackEvent(it, itemView.context) }
    }

    /**
     * This method only ever marks. When the answer is already the best, the data stays as it is,
     * the request is null, and subscribeRequest sends nothing.
     */
    private fun toggleBestAnswer(data: DoubtItemViewType) {
        val isBest = data.isBestAnswer ?: return

        if (!isBest) {
            markBestAnswerLocally(data)
            bindBestAnswerState(data)
        }

        val suffix =
            when (isBest) {
                true -> ""
                false -> "MarkBestAnswer"
            }

        val request =
            when (isBest) {
                true -> {
                    null
                }

                false -> doubtsRepo.markAsBestAnswer(data)
            }
        subscribeRequest(request, data, suffix, false)
    }

    /**
     * Replaces the review buttons with the "submitted" text once the review request succeeds.
     */
    private fun showReviewSubmitted() {
        binding.answerDataLayout.visibility = View.GONE
        binding.doubtActions.reviewSubmittedText.visibility = View.VISIBLE
    }

    /**
     * The normalized URLs are what the preview shows, and the raw list is passed as well.
     * isFromDoubt is true only for rows whose type is "doubt".
     */
    private fun previewImages(data: DoubtItemViewType, startIndex: Int) {
        val images = data.details?.images ?: return

        // The !! calls throw if id or answerId is null when an image is tapped.
        launchImagePreview(
            ImageUtils.normalizeUrls(images),
            startIndex,
            data.id!!,
            data.type == "doubt", // isFromDoubt
            data.entityId,
            data.requiresReview,
            data.answerId!!,
            data.isMyDoubt,
            data.isModeratorAns,
            data.isBestAnswer,
            data.details?.images,
            data.entityType
        )
    }

    private fun launchImagePreview(
        images: List<String>?,
        startIndex: Int,
        doubtId: String,
        isFromDoubt: Boolean,
        entityId: String?,
        requiresReview: Boolean?,
        answerId: String,
        isMyDoubt: Boolean,
        hasModeratorReplied: Boolean?,
        markAsBestSolution: Boolean?,
        doubtImages: List<String>?,
        entityType: String?
    ) {
        // ImagePreviewStartExtras takes answerId before requiresReview, which is not the order
        // this method's parameters use. Any reordering must keep the two lists matched.
        DoubtsImagesPreviewActivity.open(
            binding.root.context,
            DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
                startIndex,
                images,
                doubtId,
                isFromDoubt,
                entityId,
                answerId,
                isMyDoubt,
                requiresReview,
                hasModeratorReplied,
                markAsBestSolution,
                doubtImages,
                entityType
            )
        )
    }
}
