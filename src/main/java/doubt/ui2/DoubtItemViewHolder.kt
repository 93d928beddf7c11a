/*
 * Binds one RecyclerView row for a doubt, an answer, the user's own answer, a comment or an answer
 * prompt. It picks the bind path from the item's type string, and any unknown type gets the doubt
 * card. Each path fills the shared views, then runs small update helpers that set visibility,
 * counts, badges, margins and click listeners, so a later helper can override what an earlier one
 * set on the same view. Clicks on votes, best answer and my-doubts first change the shared item
 * model and post a FeedbackEvent, then send a repository request through subscribeRequest.
 * subscribeRequest tracks analytics on success and undoes the change on error. Every bind path
 * sets currentDoubtId and the lateinit doubtsRepo, which these asynchronous handlers read later.
 */
package doubt.ui2

import analytics.attributes.DoubtSummary
import analytics.attributes.DoubtTopicAttributes
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.NameUtils
import app.doubt.binding.AnswerDoubtBinding
import app.goalstate.AppPreferences
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnswerViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.DoubtSavedEvent
import com.dornerio.tbapp.analytics.analytics_events.DoubtTopicEvent
import com.dornerio.tbapp.analytics.analytics_events.DoubtVotedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base_doubt.R as SolmeRenR
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.ValroZoActionPerformedEvent
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.params.AddCommentActivityParams
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.solmeren.SolmeRenModule
import addDoubt.model.CornerRadiusTransformation
import app.image.ImageUtils
import app.image.ShareHelper2
import app.image.ToastUtils
import app.image.UiUtils
import app.image.UiUtils.dpToPxByXdpi
import app.image.UiUtils.setDebouncedClickListener

/**
 * isEditable only reaches the DoubtBundle built for the answer box. isPublicView goes into the
 * doubt bundles and into the image preview. isReadOnly keeps the answer box and menu hidden,
 * disables replies in the doubt image preview and is sent with the add-to-my-doubts event.
 */
class DoubtItemViewHolder(
    private val binding: AnswerDoubtBinding,
    private val fragmentManager: FragmentManager,
    private val isEditable: Boolean,
    private val isPublicView: Boolean,
    private val isReadOnly: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned at the start of every bind path, so the click handlers and request callbacks use
     * the repository passed with the latest bind.
     */
    private lateinit var doubtsRepo: DoubtsRepo
    /**
     * Id of the item this holder currently shows: commentId for a comment card, id for every other
     * card. When a request fails, subscribeRequest compares it with the failed item to decide
     * whether the views still belong to that item.
     */
    private var currentDoubtId: String? = ""

    /**
     * Entry point for the test analysis list. tId and nameOfTest are used only for the topic
     * analytics event, never for the views.
     */
    fun bindDoubtItemInternal(
        tId: String,
        nameOfTest: String,
        doubtItem: DoubtItemViewType,
        doubtsRepo: DoubtsRepo
    ) {
        // Same dispatch as bindByType; any type other than the five listed gets the doubt card.
        when (doubtItem.type) {
            "my_answer" -> bindMyAnswer(doubtItem, doubtsRepo)
            "answer_doubt" -> bindAnswerDoubtItem(doubtItem, doubtsRepo)
            "answers" -> bindAnswersCard(doubtItem, doubtsRepo)
            "doubt" -> bindDoubtCard(doubtItem, doubtsRepo)
            "comment" -> bindCommentCard(doubtItem, doubtsRepo)
            else -> bindDoubtCard(doubtItem, doubtsRepo)
        }

        // When the preference reports a doubt answered from analysis, the row swaps its answer
        // container for the tick-mark holder with the thank-you note, and the topic event is sent.
        if (AppPreferences.getIsDoubtAnsweredFromAnalysis()) {
            binding.answerContainer.visibility = GONE
            binding.tickMarkHolder.visibility = VISIBLE
            bindAnalysisResult(doubtItem)
            trackDoubtTopic(
                doubtItem = doubtItem,
                nameOfTest = nameOfTest,
                tId = tId
            )
            // Runs after the note is bound and tracked. A later bind shows the note again only if
            // getIsDoubtAnsweredFromAnalysis returns true at that time.
            AppPreferences.setDoubtAnswered(false, "")
        }
    }

    /**
     * Card for the answer prompt. It has the same header and image row as the doubt card, but it
     * sets the doubt text even when blank, and it sets no counts, no best-answer menu and no
     * comment actions.
     */
    private fun bindAnswerDoubtItem(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = doubtItem?.id
        // A null item makes this comparison false, so the subject is written only for a real item
        // that is not from the exam screen. The subject falls back from the filter name to tags,
        // then to the default name.
        if (doubtItem?.isFromExamScreen == false) {
            binding.userBinding.subjectText.text =
                doubtItem.subjectFilter?.name ?: doubtItem.tags ?: SubjectFilter.DEFAULT_NAME
        }

        binding.userBinding.userNameText.text = NameUtils.truncateName(doubtItem?.user?.name)

        // With no image URL the icon is not touched.
        doubtItem?.user?.image?.let { url ->
            ImageUtils.loadWithPlaceholder(itemView.context,
                binding.userBinding.userIcon,
                ImageUtils.normalizeUrl(url))
        }

        binding.metadataBinding.doubtText.text = doubtItem?.details?.text

        // The aspect ratio is width over height from imageConfig. Without a usable config,
        // showImageRow falls back to the capped default height.
        if (doubtItem != null) {
            showImageRow(
                doubtItem.details?.images,
                aspectRatio = computeImageAspectRatio(
                    doubtItem.details?.imageConfig?.height,
                    doubtItem.details?.imageConfig?.width
                )
            )
            updatePageTypeState(doubtItem)
            updateAddToMyDoubtIcon(doubtItem)
            updateSolvedBadge(doubtItem)
            updateUpvoteUi(doubtItem)
            updateLoadMoreVisibility(doubtItem)
            bindTimestamp(doubtItem)
            applyTypeStyle(doubtItem)
        }
        if (doubtItem != null) {
            bindClickListeners(doubtItem)
        }
        // this card only lets the user answer, so every other action is hidden
        binding.answerDoubtNowBinding.root.visibility = GONE
        binding.answerActionsBinding.rootLayout.visibility = GONE
        binding.userBinding.menuIcon.visibility = GONE
        binding.userBinding.addDoubtIcon.visibility = GONE
    }

    /**
     * Default card, also used for any unknown type.
     */
    private fun bindDoubtCard(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = doubtItem?.id
        if (doubtItem?.isFromExamScreen == false) {
            // Unlike the answer prompt there is no default-name fallback, so with no filter name
            // the subject shows tags as they are.
            binding.userBinding.subjectText.text = doubtItem.subjectFilter?.name ?: doubtItem.tags
        }

        binding.userBinding.userNameText.text = NameUtils.truncateName(doubtItem?.user?.name)
        // Hidden early. updatePageTypeState below keeps it hidden on doubt_page when read-only,
        // but on the other listed page types it sets visibility from the answered flag.
        if (isReadOnly) {
            binding.answerDoubtNowBinding.root.visibility = GONE
        }

        doubtItem?.user?.image?.let { url ->
            ImageUtils.loadWithPlaceholder(itemView.context,
                binding.userBinding.userIcon,
                ImageUtils.normalizeUrl(url))
        }

        // Details text
        if (doubtItem?.details != null) {
            // Blank text hides the view instead of leaving an empty gap. isNullOrBlank also covers
            // a null text inside non-null details.
            if (!doubtItem.details?.text.isNullOrBlank()) {
                binding.metadataBinding.doubtText.visibility = VISIBLE
                binding.metadataBinding.doubtText.text = doubtItem.details?.text
            } else {
                binding.metadataBinding.doubtText.visibility = GONE
            }
        } else {
            binding.metadataBinding.doubtText.visibility = GONE
        }
        if (doubtItem != null) {
            showImageRow(
                doubtItem.details?.images,
                aspectRatio = computeImageAspectRatio(
                    doubtItem.details?.imageConfig?.height,
                    doubtItem.details?.imageConfig?.width
                )
            )
            //counts
            updateCountsText(doubtItem)
            // Helper order matters where two helpers touch one view. updateSolvedBadge sets
            // markAsBestText per type, and updateCommentActions shows the comment and share
            // layouts again. The applyTypeStyle inside updateLoadMoreVisibility then sets margins
            // and background for the type.
            updatePageTypeState(doubtItem)
            updateAddToMyDoubtIcon(doubtItem)
            updateSolvedBadge(doubtItem)
            updateUpvoteUi(doubtItem)
            bindBestAnswerVisibility(doubtItem)
            updateCommentActions(doubtItem)
            updateLoadMoreVisibility(doubtItem)
            bindTimestamp(doubtItem)
            applyTypeStyle(doubtItem)
        }
        if (doubtItem != null) {
            bindClickListeners(doubtItem)
        }
    }

    /**
     * Every branch hides loadMoreView, whatever the type and whatever allCommentsFetched holds, so
     * after any bind the button is hidden.
     */
    private fun updateLoadMoreVisibility(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "answers" -> {
                if (!doubtItem.allCommentsFetched) {
                    binding.loadMoreView.visibility = View.GONE
                } else {
                    binding.loadMoreView.visibility = View.GONE
                }
            }

            "doubt" -> {
                binding.loadMoreView.visibility = View.GONE
            }

            "comment" -> {
                binding.loadMoreView.visibility = View.GONE
            }

            else -> {
                binding.loadMoreView.visibility = View.GONE
            }
        }
        // applyTypeStyle also runs here, and every bind path calls it again directly. Its settings
        // are fixed values, so running it twice gives the same layout.
        applyTypeStyle(doubtItem)
    }

    /**
     * Used by the answers card. Tapping the comment count opens the doubt screen for this answer.
     * Load more posts load_more_comments with the item to the default EventBus.
     */
    private fun bindCommentAndLoadMore(doubtItem: DoubtItemViewType) {
        binding.answerActionsBinding.answerCommentLayout.setDebouncedClickListener {
            // DoubtBundle needs a non-null doubt id, so a missing id is passed as an empty string.
            SolmeRenModule.initSolmeRenCourseValtaRa(
                Pair(
                    itemView.context,
                    DoubtActivityParams(DoubtBundle(doubtItem.entityId, doubtItem.id ?: "", doubtItem.answerId))
                )
            )
        }

        binding.loadMoreView.setDebouncedClickListener {
            EventBus.getDefault().post(FeedbackEvent("load_more_comments", doubtItem))
        }
    }

    /**
     * solvedText is always hidden here. In bindAnswersCard this runs after updateSolvedBadge, so
     * the solved badge ends hidden on that card. A null isBestAnswer leaves the look of
     * markAsBestText unchanged.
     */
    private fun updateBestAnswerBadge(doubtItem: DoubtItemViewType) {
        binding.userBinding.solvedText.visibility = GONE
        val isBestAnswer = doubtItem.isBestAnswer
        if (isBestAnswer != null) {
            if (isBestAnswer) {
                // Best answer gets the solved-style background with the best-solution text;
                // otherwise it gets a transparent background with the mark-as-best text.
                binding.userBinding.markAsBestText.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_doubt_solve)
                binding.userBinding.markAsBestText.text =
                    itemView.context.getString(R.string.best_solution_doubt)
            } else {
                binding.userBinding.markAsBestText.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_doubt_transparent)
                binding.userBinding.markAsBestText.text =
                    itemView.context.getString(R.string.mark_as_best_solution)
            }
        }
    }

    private fun updateAddToMyDoubtIcon(doubtItem: DoubtItemViewType?) {
        // tooltipText exists only from API 26, hence the version check; below it the icon works
        // without a tooltip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.userBinding.addDoubtIcon.tooltipText =
                binding.root.context.getText(R.string.add_to_my_doubts)

        // Three cases. Saved and not the viewer's own doubt shows the icon selected; saved and own
        // doubt hides it; not saved shows it unselected. A null flag leaves the icon untouched.
        // For example, addedToMyDoubt=true with isMyDoubt=false gives a visible, selected icon.
        if (doubtItem?.addedToMyDoubt != null) {
            if (doubtItem.addedToMyDoubt!! && !doubtItem.isMyDoubt) {
                binding.userBinding.addDoubtIcon.visibility = VISIBLE
                binding.userBinding.addDoubtIcon.isSelected = true
            } else if (doubtItem.addedToMyDoubt!!) {
                binding.userBinding.addDoubtIcon.visibility = GONE
            } else {
                binding.userBinding.addDoubtIcon.visibility = VISIBLE
                binding.userBinding.addDoubtIcon.isSelected = false
            }
        }
    }

    /**
     * A null item does nothing. Comment items keep whatever the action row texts were, and types
     * other than the four named skip every branch.
     */
    private fun updateCountsText(doubtItem: DoubtItemViewType?) {
        if (doubtItem != null) {
            if (doubtItem.type == "answers") {
                // Both branches build the same text, so the count is always followed by the same
                // suffix. A null commentsCount takes the first branch.
                if ((doubtItem.commentsCount ?: 0) <= 1) {
                    binding.answerActionsBinding.answerCommentText.text =
                        "${doubtItem.commentsCount}" + itemView.context.getString(R.string.space_comment)
                } else {
                    binding.answerActionsBinding.answerCommentText.text =
                        "${doubtItem.commentsCount}" + itemView.context.getString(R.string.space_comment)
                }
                // Answers turn the share action into a reply action; bindActions later sends that
                // layout to the add-comment screen.
                binding.answerActionsBinding.shareIcon.setImageResource(R.drawable.ic_reply)
                binding.answerActionsBinding.shareText.text =
                    itemView.context.getString(R.string.doubt_reply)

            } else if (doubtItem.type == "comment") {

            } else if (doubtItem.type == "doubt" || doubtItem.type == "my_answer") {
                // answersCount!! throws if the count is null, so doubt and my_answer items must
                // carry it.
                if (doubtItem.answersCount!! <= 1) {
                    binding.answerActionsBinding.answerCommentText.text =
                        "${doubtItem.answersCount}" + itemView.context.getString(R.string.space_answer)
                } else {
                    binding.answerActionsBinding.answerCommentText.text =
                        "${doubtItem.answersCount}" + itemView.context.getString(R.string.space_answer)
                }
                // This overwrites the text set just above. The final suffix comes from
                // stringSwitcher with R.string.space_answer and isFromExamScreen, so a count of 3
                // gives "3" followed by that string.
                val spaceAnswer = itemView.context.getString(StringUtil.stringSwitcher(
                    R.string.space_answer,
                    doubtItem.isFromExamScreen
                ))
                binding.answerActionsBinding.answerCommentText.text =
                    "${doubtItem.answersCount}" + spaceAnswer
                binding.answerActionsBinding.shareIcon.setImageResource(R.drawable.ic_share_doubt)
                binding.answerActionsBinding.shareText.text =
                    itemView.context.getString(R.string.share)
            }
        }
    }

    /**
     * markAsBestText is shown only on an answers card whose isMyDoubt is true. The other listed
     * types hide it, and unlisted types such as answer_doubt leave it as it was.
     */
    private fun updateSolvedBadge(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "my_answer" -> {
                binding.userBinding.markAsBestText.visibility = GONE
            }

            "answers" -> {
                if (doubtItem.isMyDoubt) {
                    binding.userBinding.markAsBestText.visibility = VISIBLE
                } else {
                    binding.userBinding.markAsBestText.visibility = GONE
                }
            }

            "doubt" -> {
                binding.userBinding.markAsBestText.visibility = GONE
            }

            "comment" -> {
                binding.userBinding.markAsBestText.visibility = GONE
            }
        }
        // solvedText follows isSolved; a null value leaves it unchanged.
        if (doubtItem.isSolved != null) {
            if (doubtItem.isSolved!!) {
                binding.userBinding.solvedText.visibility = VISIBLE
            } else {
                binding.userBinding.solvedText.visibility = GONE
            }
        }
    }

    /**
     * This only ever hides the menu. It hides it when a moderator answered the viewer's own doubt
     * and a best answer exists, or when the holder is read-only.
     */
    private fun bindBestAnswerVisibility(doubtItem: DoubtItemViewType) {
        // Because && short-circuits, bestAnswerExists!! is only read, and can only throw, when the
        // first two conditions hold.
        if (doubtItem.isModeratorAns && doubtItem.isMyDoubt && doubtItem.bestAnswerExists!!) {
            binding.userBinding.menuIcon.visibility = GONE
        } else if (isReadOnly) {
            binding.userBinding.menuIcon.visibility = GONE
        }
        // The listener is attached even when the menu is hidden. The popup gets a bundle with
        // answerId and the item's own delete and report flags.
        binding.userBinding.menuIcon.setOnClickListener {
            DoubtActionPopup(buildDeleteBundle(doubtItem), fragmentManager).attachTo(it)
        }
    }

    /**
     * Used by doubt, my_answer and answer_doubt cards. The answers card uses bindActions instead,
     * so the upvote and share layouts get different handlers depending on the type.
     */
    private fun bindClickListeners(doubtItem: DoubtItemViewType) {
        bindAnswerDoubtLayout(doubtItem)
        bindUpvoteOnAnswer(doubtItem)
        setShareListener(doubtItem)
        bindAddToMyDoubtClick(doubtItem)
        bindOpenDoubtClick(doubtItem)
        bindMetadataClicks(doubtItem)
    }

    /**
     * Maps each thumbnail to a start index in the preview. With three or more images the icons
     * open 0, 1 and 2. With fewer, the second and third icons open 0 and 1, so with two images the
     * third icon opens index 1.
     */
    private fun bindMetadataClicks(doubtItem: DoubtItemViewType) {
        binding.metadataBinding.firstIcon.setOnClickListener {
            openDoubtImages(doubtItem, 0)
        }
        binding.metadataBinding.secondIcon.setOnClickListener {
            // A null image list makes the second and third icons do nothing. The first icon's
            // handler also does nothing then, since openDoubtImages checks the list itself.
            doubtItem.details?.images?.let { images ->
                if (images.size >= 3) {
                    openDoubtImages(doubtItem, 1)
                } else {
                    openDoubtImages(doubtItem, 0)
                }
            }
        }
        binding.metadataBinding.thirdIcon.setOnClickListener {
            doubtItem.details?.images?.let { images ->
                if (images.size >= 3) {
                    openDoubtImages(doubtItem, 2)
                } else {
                    openDoubtImages(doubtItem, 1)
                }
            }
        }
    }

    /**
     * answered decides the answer box: already answered hides it and unanswered shows it. A null
     * flag or a null item changes nothing.
     */
    private fun updateAnsweredVisibility(doubtItem: DoubtItemViewType?) {
        if (doubtItem != null) {
            if (doubtItem.answered != null) {
                if (doubtItem.answered!!) {
                    binding.answerDoubtNowBinding.root.visibility = GONE
                } else {
                    binding.answerDoubtNowBinding.root.visibility = VISIBLE
                }
            }
        }
    }

    private fun bindAddToMyDoubtClick(doubtItem: DoubtItemViewType) {
        // Captured at bind time. For a doubt posted by the signed-in user the click does nothing,
        // since it cannot be added or removed.
        val isOwnDoubt = doubtItem.user?.id == AppPreferences.getUserId()

        binding.userBinding.addDoubtIcon.setOnClickListener {
            val doubtAdded = doubtItem.addedToMyDoubt
            // A null addedToMyDoubt also makes the click do nothing.
            if (doubtAdded != null && !isOwnDoubt) {
                // Each branch changes the model and icon first. Its last expression is the
                // repository call, whose Single becomes the request, so the UI does not wait for
                // the network.
                val single: Single<AppPostNetworkResponse>? = if (doubtAdded) {
                    removeFromMyDoubts(doubtItem)
                    updateAddToMyDoubtIcon(doubtItem)
                    // The success toast shows before the request finishes. On failure,
                    // revertFailedAction shows an error toast and restores the flag.
                    ToastUtils.showSuccess(binding.root.context,
                        binding.root.context.getString(StringUtil.stringSwitcher(
                            R.string.removed_from_my_doubt,
                            doubtItem.isFromExamScreen
                        )))
                    doubtsRepo.followDoubtItem(doubtItem)
                } else {
                    addToMyDoubts(doubtItem)
                    updateAddToMyDoubtIcon(doubtItem)
                    doubtsRepo.toggleDoubtVote(doubtItem)
                }
                // The type comes from doubtAdded, the value before the change. It decides which
                // analytics run on success and how a failure is undone.
                subscribeRequest(single, doubtItem, if (doubtAdded) "removeFromMyDoubts" else "addToMyDoubts")
            }
        }
    }

    /**
     * Changes the shared model and notifies EventBus subscribers; revertFailedAction reuses it to
     * undo a failed add.
     */
    private fun removeFromMyDoubts(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = false
        EventBus.getDefault()
            .post(
                FeedbackEvent(
                    "remove_from_my_doubts",
                    doubtItem
                )
            )
    }

    /**
     * Same dispatch as bindDoubtItemInternal, without the analysis-result block. A null item binds
     * nothing, so the views keep the previous item's content.
     */
    fun bindByType(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtsRepo) {
        doubtItem?.let {
            when (it.type) {
                "my_answer" -> bindMyAnswer(it, doubtsRepo)
                "answer_doubt" -> bindAnswerDoubtItem(it, doubtsRepo)
                "answers" -> bindAnswersCard(it, doubtsRepo)
                "doubt" -> bindDoubtCard(it, doubtsRepo)
                "comment" -> bindCommentCard(it, doubtsRepo)
                else -> bindDoubtCard(it, doubtsRepo)
            }
        }
    }

    /**
     * Card for an answer under a doubt. It sets no subject text and hides the answer box. Images
     * are shown without aspect-ratio sizing through showDoubtImages, and actions are wired through
     * bindActions instead of bindClickListeners.
     */
    private fun bindAnswersCard(doubtItem: DoubtItemViewType, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = doubtItem.id
        binding.userBinding.userNameText.text = NameUtils.truncateName(doubtItem.user?.name)
        binding.answerDoubtNowBinding.root.visibility = GONE

        doubtItem.user?.image?.let { url ->
            ImageUtils.loadWithPlaceholder(itemView.context,
                binding.userBinding.userIcon,
                ImageUtils.normalizeUrl(url))
        }

        // Details text
        binding.metadataBinding.doubtText.text = doubtItem.details?.text

        showDoubtImages(doubtItem.details?.images)
        //counts
        updateCountsText(doubtItem)
        updatePageTypeState(doubtItem)
        updateAddToMyDoubtIcon(doubtItem)
        updateSolvedBadge(doubtItem)
        // Runs after updateSolvedBadge, so the solved badge ends hidden on this card.
        updateBestAnswerBadge(doubtItem)
        updateUpvoteUi(doubtItem)
        updateCommentActions(doubtItem)
        updateLoadMoreVisibility(doubtItem)
        bindTimestamp(doubtItem)
        bindBestAnswerVisibility(doubtItem)
        applyTypeStyle(doubtItem)
        bindActions(doubtItem)
        // Paddings are set last, in dp converted with dpToPxByXdpi. The action row is indented 30
        // dp, the load-more view 28 dp, and the header not at all.
        binding.metadataBinding.root.setPadding(itemView.context.dpToPxByXdpi(8F),
            itemView.context.dpToPxByXdpi(8F),
            itemView.context.dpToPxByXdpi(8F),
            itemView.context.dpToPxByXdpi(8F))
        binding.answerActionsBinding.root.setPadding(itemView.context.dpToPxByXdpi(30F), 0, 0, 0)
        binding.loadMoreView.setPadding(itemView.context.dpToPxByXdpi(28f), 0, 0, 0)
        binding.userBinding.root.setPadding(itemView.context.dpToPxByXdpi(0F), 0, 0, 0)
    }

    /**
     * Actions for the answers card. The upvote layout votes through toggleDoubtVote, and
     * markAsBest is wired for the doubt's owner. The share layout opens the add-comment screen
     * instead of sharing.
     */
    private fun bindActions(doubtItem: DoubtItemViewType) {
        bindVoteOnDoubt(doubtItem)
        bindMarkAsBestButton(doubtItem)
        bindCommentAndLoadMore(doubtItem)
        binding.answerActionsBinding.shareLayout.setOnClickListener {
            openAddComment(doubtItem)
        }
        // bindOpenDoubtClick is not called on this card, so the comment count keeps the handler
        // set in bindCommentAndLoadMore.
        bindMetadataClicks(doubtItem)
    }

    private fun hideCommentActions() {
        binding.answerActionsBinding.answerCommentLayout.visibility = GONE
        binding.answerActionsBinding.shareLayout.visibility = GONE
    }

    /**
     * Shows the doubt header and the user's own answer on one card. The first half mirrors
     * bindDoubtCard; the second fills the answer section from the myAnswer fields.
     */
    private fun bindMyAnswer(doubtItem: DoubtItemViewType, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = doubtItem.id
        if (!doubtItem.isFromExamScreen) {
            binding.userBinding.subjectText.text = doubtItem.subjectFilter?.name ?: doubtItem.tags
        }
        binding.userBinding.userNameText.text = NameUtils.truncateName(doubtItem.user?.name)

        doubtItem.user?.image?.let { url ->
            ImageUtils.loadWithPlaceholder(itemView.context,
                binding.userBinding.userIcon,
                ImageUtils.normalizeUrl(url))
        }

        // Details text
        binding.metadataBinding.doubtText.text = doubtItem.details?.text

        showImageRow(
            doubtItem.details?.images,
            aspectRatio = computeImageAspectRatio(
                doubtItem.details?.imageConfig?.height,
                doubtItem.details?.imageConfig?.width
            )
        )
        //counts
        updateCountsText(doubtItem)
        updatePageTypeState(doubtItem)
        updateAddToMyDoubtIcon(doubtItem)
        updateSolvedBadge(doubtItem)
        updateUpvoteUi(doubtItem)
        // This menu listener is replaced by setOverflowMenu(doubtItem, "answer") below, so the
        // popup ends up with the answer bundle.
        setOverflowMenu(doubtItem, "doubt")
        updateCommentActions(doubtItem)
        updateLoadMoreVisibility(doubtItem)
        // updateBestAnswerBadge hides solvedText, but updateSolvedBadge runs again further down,
        // so on this card solvedText finally follows isSolved.
        updateBestAnswerBadge(doubtItem)
        bindTimestamp(doubtItem)
        applyTypeStyle(doubtItem)
        // Also sets the open-doubt listener, which bindMyAnswerActions sets again with an equal
        // bundle.
        bindClickListeners(doubtItem)
        // The answer section below uses the card's top-level views (userNameText, answerText,
        // imageIcon, dateSinceText), not the userBinding or metadataBinding views.
        binding.loadMoreMyAnswerLayout.visibility = VISIBLE
        binding.userNameText.text = NameUtils.truncateName(doubtItem.myAnswerUser?.name)
        if (doubtItem.myAnswerDetails != null) {
            if (!doubtItem.myAnswerDetails?.text.isNullOrBlank()) {
                binding.answerText.visibility = VISIBLE
                binding.answerText.text = doubtItem.myAnswerDetails?.text
            } else {
                binding.answerText.visibility = GONE
            }
        } else {
            binding.answerText.visibility = View.GONE
        }
        doubtItem.myAnswerUser?.image?.let { url ->
            ImageUtils.loadWithPlaceholder(itemView.context,
                binding.userIcon,
                ImageUtils.normalizeUrl(url))
        }
        setAnswerImages(doubtItem.myAnswerDetails?.images)
        updatePageTypeState(doubtItem)
        updateSolvedBadge(doubtItem)
        setOverflowMenu(doubtItem, "answer")
        bindMyAnswerActions(doubtItem)
        // myAnswerCount!! throws if the count is null. With a count of 3 the label reads "2 Other
        // Answers From You"; below 2 this view's visibility is not changed.
        if (doubtItem.myAnswerCount!! >= 2) {
            // show the other answer label
            binding.loadMoreMyAnswerView.visibility = View.VISIBLE
            binding.loadMoreMyAnswerView.findViewById<TextView>(SolmeRenR.id.my_answer_more_answer_tv).text =
                "${doubtItem.myAnswerCount!! - 1} Other Answers From You"
        }

        // set the time
        binding.dateSinceText.text = doubtItem.myAnswerOn
        // The answer text is clipped to two lines on this card.
        binding.answerText.maxLines = 2
    }

    /**
     * Fills the thank-you note for a doubt answered from analysis. A null user name is written as
     * "null" because of the string template.
     */
    private fun bindAnalysisResult(doubtItem: DoubtItemViewType) {
        val string = binding.root.context.getString(R.string.thank_you_note_doubt_analysis)
            .replace("{name}", "${doubtItem.user?.name}", false)
            .replace("{subject}", doubtItem.tags, false)

        binding.tickMarkHolder.findViewById<TextView>(SolmeRenR.id.thankyouNote_TV).text = string
        val solveMoreDoubtTv = binding.tickMarkHolder.findViewById<TextView>(SolmeRenR.id.solveMoreDoubt_TV)
        // The bundle and information are built on click. information!! throws if dorlaVia is null,
        // since buildAnalysisInformation returns null then.
        solveMoreDoubtTv.setDebouncedClickListener {
            val doubtsBundle = buildDoubtsBundle("", "global")
            val information = buildAnalysisInformation(doubtItem)

            SolmeRenModule.initSolmeRenCourseValtaRa(
                Pair(
                    binding.root.context,
                    DoubtsActivityParams(doubtsBundle, information!!)
                )
            )
        }
    }

    /**
     * Null and empty lists both hide the answer image. More than one image shows the first with a
     * "+N" badge, so four images give "+3".
     */
    private fun setAnswerImages(images: List<String>?) {
        if (images == null) { // the answer is a text only case..
            hideAnswerImage()
        } else if (images.isEmpty()) {
            hideAnswerImage()
        } else if (images.size == 1) {
            showAnswerImage(images[0])
        } else {
            // showAnswerImage hides imageText, so the badge must be shown after it.
            showAnswerImage(images[0])
            binding.imageText.visibility = VISIBLE
            binding.imageText.text = "+" + (images.size - 1)
        }
    }

    /**
     * Only the doubt's owner gets a handler. For anyone else the listener is cleared, so a handler
     * from an earlier bound item does not stay on the view.
     */
    private fun bindMarkAsBestButton(doubtItem: DoubtItemViewType) {
        if (doubtItem.isMyDoubt) {
            binding.userBinding.markAsBestText.setDebouncedClickListener {
                // The model and badge change at once. Both branches send
                // doubtsRepo.markAsBestAnswer, and the type label decides how a failure is undone:
                // MarkBestAnswer unmarks, UnmarkBestAnswer marks again.
                if (doubtItem.isBestAnswer == true) {
                    unmarkAsBestAnswer(doubtItem)
                    updateBestAnswerBadge(doubtItem)
                    subscribeRequest(doubtsRepo.markAsBestAnswer(doubtItem), doubtItem, "UnmarkBestAnswer")
                } else {
                    markAsBestAnswer(doubtItem)
                    updateBestAnswerBadge(doubtItem)
                    subscribeRequest(doubtsRepo.markAsBestAnswer(doubtItem), doubtItem, "MarkBestAnswer")
                }
            }
        } else {
            binding.userBinding.markAsBestText.setOnClickListener(null)
        }
    }

    /**
     * Voting for the comment card, through toggleAnswerVote and the comment vote endpoints.
     */
    private fun bindVoteOnComment(doubtItem: DoubtItemViewType) {
        binding.answerActionsBinding.upvoteLayout.setDebouncedClickListener {
            toggleAnswerVote(doubtItem)
        }
    }

    /**
     * The cast needs the view to hold ConstraintLayout.LayoutParams, which its parent decides; any
     * other parent would throw ClassCastException. Only the left margin is converted from dp; the
     * other three are raw pixels.
     */
    private fun setAnswerMetadataMargins(view: View) {
        val constraintLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(itemView.context.dpToPxByXdpi(42F), 16, 32, 16)
        }
        view.layoutParams = constraintLayoutParams
        // requestLayout applies the new margins on the next layout pass.
        view.requestLayout()
    }

    /**
     * Comment indent: 72 dp on the left, top and right in raw pixels, no bottom margin.
     */
    private fun setCommentMargins(view: View) {
        val constraintLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(itemView.context.dpToPxByXdpi(72F), 16, 32, 0)
        }
        view.layoutParams = constraintLayoutParams
        view.requestLayout()
    }

    /**
     * Doubt indent used for unknown types: 16 dp on the left, the rest in raw pixels.
     */
    private fun setDoubtMargins(view: View) {
        val constraintLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(itemView.context.dpToPxByXdpi(16F), 16, 32, 0)
        }
        view.layoutParams = constraintLayoutParams
        view.requestLayout()
    }

    /**
     * Unlike the helpers above, all four margins are converted from dp.
     */
    private fun setMarginsDp(view: View, left: Float, top: Float, right: Float, bottom: Float) {
        val constraintLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                itemView.context.dpToPxByXdpi(left),
                itemView.context.dpToPxByXdpi(top),
                itemView.context.dpToPxByXdpi(right),
                itemView.context.dpToPxByXdpi(bottom)
            )
        }
        view.layoutParams = constraintLayoutParams
        view.requestLayout()
    }

    private fun hideAnswerImage() {
        binding.imageText.visibility = GONE
        binding.imageIcon.visibility = GONE
    }

    /**
     * Comment card. currentDoubtId holds commentId, matching the check subscribeRequest makes on
     * error for comment items. It sets no subject or count text and does not call
     * bindClickListeners; the vote handler and the menu are its only listeners.
     */
    private fun bindCommentCard(doubtItem: DoubtItemViewType, doubtsRepo: DoubtsRepo) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = doubtItem.commentId
        binding.userBinding.userNameText.text = NameUtils.truncateName(doubtItem.user?.name)
        binding.answerDoubtNowBinding.root.visibility = View.GONE

        doubtItem.user?.image?.let { url ->
            ImageUtils.loadWithPlaceholder(itemView.context,
                binding.userBinding.userIcon,
                ImageUtils.normalizeUrl(url))
        }

        // Details text
        binding.metadataBinding.doubtText.text = doubtItem.details?.text

        showDoubtImages(doubtItem.details?.images)
        updatePageTypeState(doubtItem)
        updateAddToMyDoubtIcon(doubtItem)
        updateSolvedBadge(doubtItem)
        updateUpvoteUi(doubtItem)
        updateCommentActions(doubtItem)
        updateLoadMoreVisibility(doubtItem)
        bindTimestamp(doubtItem)
        bindBestAnswerVisibility(doubtItem)
        applyTypeStyle(doubtItem)
        bindVoteOnCommentCard(doubtItem)
        // The header is indented 30 dp and the action row 56 dp, deeper than on the answers card.
        binding.userBinding.root.setPadding(itemView.context.dpToPxByXdpi(30F), 0, 0, 0)
        binding.metadataBinding.root.setPadding(itemView.context.dpToPxByXdpi(8F),
            itemView.context.dpToPxByXdpi(8F),
            itemView.context.dpToPxByXdpi(8F),
            itemView.context.dpToPxByXdpi(8F))
        binding.answerActionsBinding.root.setPadding(itemView.context.dpToPxByXdpi(56F), 0, 0, 0)
    }

    /**
     * Three page types set the answer box from answered. doubt_page shows it unless read-only. A
     * null or other page type leaves it unchanged.
     */
    private fun updatePageTypeState(doubtItem: DoubtItemViewType?) {
        doubtItem?.pageType?.let {
            when (it) {
                "my_answer_doubt_page" -> {
                    updateAnsweredVisibility(doubtItem)
                }
                "my_doubts_page" -> {
                    updateAnsweredVisibility(doubtItem)
                }
                "doubt_page" -> {
                    if (!isReadOnly) {
                        binding.answerDoubtNowBinding.root.visibility = View.VISIBLE
                    }
                }
                "all_doubts_page" -> {
                    updateAnsweredVisibility(doubtItem)
                }
            }
        }
    }

    private fun bindAnswerDoubtLayout(doubtItem: DoubtItemViewType) {
        with(binding.answerDoubtNowBinding) {
            // The label text comes from stringSwitcher with the exam-screen flag. The bundle is
            // built at click time from the item captured here.
            answerDoubtEt.text = answerDoubtEt.context.getString(StringUtil.stringSwitcher(
                R.string.answer_doubt,
                doubtItem.isFromExamScreen
            ))
            root.setDebouncedClickListener {
                val bundle = buildDoubtBundle(doubtItem)
                // on the doubt page itself the box opens the answer screen, not the doubt again
                val params = if (doubtItem.pageType == "doubt_page") AddAnswerActivityParams(bundle) else DoubtActivityParams(bundle)
                SolmeRenModule.initSolmeRenCourseValtaRa(Pair(itemView.context, params))
            }
        }
    }

    /**
     * Returns null when the item or its dorlaVia is null; bindAnalysisResult relies on a non-null
     * result at click time.
     */
    fun buildAnalysisInformation(doubtItem: DoubtItemViewType?): DoubtsOnAnalysisResultInformation? {
        val informationTemp = doubtItem?.dorlaVia?.let { dorlaVia ->
            DoubtsOnAnalysisResultInformation(dorlaVia)
        }
        return informationTemp
    }

    /**
     * bindAnalysisResult calls this with an empty entity id and the global entity type.
     */
    fun buildDoubtsBundle(
        entityId: String,
        entityType: String,
    ): DoubtsBundle = DoubtsBundle(
        entityId,
        entityType
    )

    private fun bindMyAnswerActions(doubtItem: DoubtItemViewType) {
        setMyAnswerImageClick(doubtItem)
        bindOpenDoubtClick(doubtItem)
    }

    /**
     * Only the first answer image is shown, so its click opens the preview at index 0.
     */
    private fun setMyAnswerImageClick(doubtItem: DoubtItemViewType) {
        binding.imageIcon.setOnClickListener {
            openMyAnswerImages(doubtItem, 0)
        }
    }

    private fun bindVoteOnDoubt(doubtItem: DoubtItemViewType) {
        binding.answerActionsBinding.upvoteLayout.setDebouncedClickListener {
            toggleDoubtVote(doubtItem)
        }
    }

    /**
     * The share text depends on the exam-screen flag, and the link comes from the item's
     * getShareableLink with the same flag.
     */
    private fun setShareListener(doubtItem: DoubtItemViewType) {
        binding.answerActionsBinding.shareLayout.setOnClickListener {
            ShareHelper2.share(itemView.context,
                getShareText(doubtItem),
                doubtItem.getShareableLink(doubtItem.isFromExamScreen))
        }
    }

    private fun getShareText(doubtItem: DoubtItemViewType): String {
        return if (doubtItem.isFromExamScreen) {
            itemView.context.getString(R.string.share_doubt)
        } else {
            itemView.context.getString(R.string.share_discussion)
        }
    }

    /**
     * Opens the add-comment screen only when both id and answerId are set. filterNotNull keeps
     * order, so the destructuring gives doubtId then answerId. With id "d1" and answerId null, the
     * list has one entry and the method returns.
     */
    private fun openAddComment(doubtItem: DoubtItemViewType) {
        if (listOf(doubtItem.id,
                doubtItem.answerId).filterNotNull().size != 2
        ) {
            return
        } else {
            val (doubtId, answerId) = listOf(doubtItem.id, doubtItem.answerId).filterNotNull()
            SolmeRenModule.initSolmeRenCourseValtaRa(
                Pair(
                    itemView.context,
                    AddCommentActivityParams(doubtId,
                        answerId,
                        doubtItem.tags)
                )
            )
        }
    }

    /**
     * Does nothing when the item or its images are null. id!! throws if the item has images but no
     * id.
     */
    private fun openDoubtImages(doubtItem: DoubtItemViewType?, position: Int) {
        doubtItem?.details?.images?.let { list ->
            val images: List<String> = ImageUtils.normalizeUrls(list)

            // A doubt card disables replies in the preview only when this holder is read-only.
            val repliesDisabled = doubtItem.type == "doubt" && isReadOnly

            // The preview receives URLs normalised by ImageUtils. The answerId parameter receives
            // entityId, and isMyAnswer receives isMyDoubt.
            openImagePreview(
                images = images,
                currentPosition = position,
                questionId = doubtItem.id!!,
                repliesDisabled = repliesDisabled,
                answerId = doubtItem.entityId,
                doubtPageUserName = doubtItem.user?.name,
                isMyAnswer = doubtItem.isMyDoubt,
                tagId = doubtItem.dorlaVia?.id,
                subjectId = doubtItem.subjectId,
                isFromExamScreen = doubtItem.isFromExamScreen,
                tags = doubtItem.tags
            )
        }
    }

    /**
     * Works like openDoubtImages on the user's own answer images, except that replies are disabled
     * for any doubt-type item, whether or not the holder is read-only.
     */
    private fun openMyAnswerImages(doubtItem: DoubtItemViewType?, position: Int) {
        doubtItem?.myAnswerDetails?.images?.let { list ->
            val images: List<String> = ImageUtils.normalizeUrls(list)
            openImagePreview(
                images = images,
                currentPosition = position,
                questionId = doubtItem.id!!,
                repliesDisabled = doubtItem.type == "doubt",
                answerId = doubtItem.entityId,
                doubtPageUserName = doubtItem.user?.name,
                isMyAnswer = doubtItem.isMyDoubt,
                tagId = doubtItem.dorlaVia?.id,
                subjectId = doubtItem.subjectId,
                isFromExamScreen = doubtItem.isFromExamScreen,
                tags = doubtItem.tags
            )
        }
    }

    private fun openImagePreview(
        images: List<String>,
        currentPosition: Int,
        questionId: String,
        repliesDisabled: Boolean,
        answerId: String?,
        doubtPageUserName: String?,
        isMyAnswer: Boolean,
        tagId: String?,
        subjectId: String?,
        isFromExamScreen: Boolean,
        tags: String?,
    ) {
        // repliesDisabled is inverted into allowAnswering, and fromSingleDoubtView takes the
        // holder's isPublicView.
        val extras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            activePosition = currentPosition,
            images = images,
            doubtId = questionId,
            allowAnswering = !repliesDisabled,
            answerId = answerId,
            isMyDoubt = isMyAnswer,
            userName = doubtPageUserName,
            filterId = tagId,
            subjectId = subjectId,
            fromSingleDoubtView = isPublicView,
            isFromExamScreen = isFromExamScreen,
            subject = tags
        )

        DoubtsImagesPreviewActivity.open(binding.root.context, extras)
    }

    /**
     * Both branches attach the same popup and differ only in the type passed to
     * buildDeleteBundleForType, which picks the ids and flags.
     */
    private fun setOverflowMenu(doubtItem: DoubtItemViewType, type: String) {
        if (type == "doubt") {
            binding.userBinding.menuIcon.setOnClickListener {
                DoubtActionPopup(
                    buildDeleteBundleForType(doubtItem, type),
                    fragmentManager
                ).attachTo(it)
            }
        } else {
            binding.userBinding.menuIcon.setOnClickListener {
                DoubtActionPopup(
                    buildDeleteBundleForType(doubtItem, type),
                    fragmentManager
                ).attachTo(it)
            }
        }
    }

    /**
     * For doubt: no answer id and the doubt's delete and report flags. For any other type:
     * myAnswerId with the answer's flags. A missing user id or name is sent as an empty string.
     */
    private fun buildDeleteBundleForType(
        doubtItem: DoubtItemViewType,
        type: String,
    ): DeleteDoubtBundle =
        if (type == "doubt") {
            DeleteDoubtBundle(
                doubtItem.entityId,
                doubtItem.id,
                null,
                doubtItem.commentId,
                doubtItem.type,
                doubtItem.user?.id ?: "",
                doubtItem.user?.name ?: "",
                doubtItem.canBeDeleted,
                doubtItem.canBeReported,
            )
        } else {
            DeleteDoubtBundle(
                doubtItem.entityId,
                doubtItem.id,
                doubtItem.myAnswerId,
                doubtItem.commentId,
                doubtItem.type,
                doubtItem.user?.id ?: "",
                doubtItem.user?.name ?: "",
                doubtItem.myAnswercanBeDeleted,
                doubtItem.myAnswercanBeReported,
            )
        }

    /**
     * imageText is hidden first; setAnswerImages shows it again after this call when there is more
     * than one image.
     */
    private fun showAnswerImage(image: String) {
        binding.imageText.visibility = GONE
        binding.imageIcon.visibility = VISIBLE
        loadRoundedImage(binding.imageIcon, image)
    }

    /**
     * Works like setAnswerImages but on the metadata thumbnails, without aspect-ratio sizing; the
     * "+N" badge uses thirdImageText.
     */
    private fun showDoubtImages(images: List<String>?) {
        if (images == null) { // the answer is a text only case..
            hideImagePreview()
        } else if (images.isEmpty()) {
            hideImagePreview()
        } else if (images.size == 1) {
            showMetadataImage(images[0])
        } else {
            showMetadataImage(images[0])
            binding.metadataBinding.thirdImageText.visibility = VISIBLE
            binding.metadataBinding.thirdImageText.text = "+" + (images.size - 1)
        }
    }

    /**
     * Only the first thumbnail stays visible, and the separator is hidden while an image shows.
     */
    private fun showMetadataImage(image: String) {
        binding.metadataBinding.secondIcon.visibility = GONE
        binding.metadataBinding.thirdIcon.visibility = GONE
        binding.metadataBinding.thirdImageText.visibility = GONE
        binding.metadataBinding.firstIcon.visibility = VISIBLE
        binding.metadataBinding.separatorView.visibility = GONE
        loadImage(binding.metadataBinding.firstIcon, image)
    }

    /**
     * With no images the separator is shown in place of the thumbnails.
     */
    private fun hideImagePreview() {
        binding.metadataBinding.firstIcon.visibility = GONE
        binding.metadataBinding.secondIcon.visibility = GONE
        binding.metadataBinding.thirdIcon.visibility = GONE
        binding.metadataBinding.thirdImageText.visibility = GONE
        binding.metadataBinding.separatorView.visibility = VISIBLE
    }

    /**
     * Same visibility as showMetadataImage, but the image height is set from the aspect ratio
     * before loading.
     */
    private fun showFirstImage(image: String, imageAspectRatio: Float?) {
        binding.metadataBinding.secondIcon.visibility = GONE
        binding.metadataBinding.thirdIcon.visibility = GONE
        binding.metadataBinding.thirdImageText.visibility = GONE
        binding.metadataBinding.firstIcon.visibility = VISIBLE
        binding.metadataBinding.separatorView.visibility = GONE

        loadImageWithAspect(binding.metadataBinding.firstIcon, image, imageAspectRatio)
    }

    /**
     * Hides only the icons of the action row; the layouts and their texts keep their visibility.
     */
    private fun hideAnswerActions() {
        binding.answerActionsBinding.upvoteIcon.visibility = GONE
        binding.answerActionsBinding.answerCommentIcon.visibility = GONE
        binding.answerActionsBinding.shareIcon.visibility = GONE
    }

    private fun loadRoundedImage(view: ImageView, url: String) {
        // The radius is the space_sm dimension in pixels. Both transformations are passed to
        // ImageUtils.loadImageInto.
        val radius = view.context.resources.getDimensionPixelSize(R.dimen.space_sm).toFloat()
        // only the top corners are rounded
        ImageUtils.loadImageInto(
            itemView.context,
            view,
            url,
            transformation = *arrayOf(
                CornerRadiusTransformation(view.context.applicationContext),
                GranularRoundedCorners(radius, radius, 0F, 0F)
            )
        )
    }

    private fun loadImage(view: ImageView, url: String) {
        ImageUtils.loadImageInto(
            itemView.context,
            view,
            url,
            transformation = *arrayOf(CornerRadiusTransformation(view.context.applicationContext))
        )
    }

    /**
     * Null and empty lists hide the thumbnails. One image is shown sized by aspectRatio; more
     * images add a "+N" badge, so five images give "+4".
     */
    private fun showImageRow(images: List<String>?, aspectRatio: Float?) {
        if (images == null) {
            hideImagePreview()
            return
        }

        when (val size = images.size) {
            0 -> hideImagePreview()

            1 -> {
                // Single image case
                showFirstImage(images[0], aspectRatio)
            }

            else -> { // 2 or more images
                // showFirstImage hides thirdImageText, so the badge is shown after it.
                showFirstImage(images[0], aspectRatio)
                // Show overflow indicator
                binding.metadataBinding.thirdImageText.visibility = VISIBLE
                val remainingCount = size - 1
                binding.metadataBinding.thirdImageText.text = "+$remainingCount"
            }
        }
    }

    /**
     * Sets the image view's height before loading. The height is the screen width over the aspect
     * ratio, capped at five quarters of the screen width.
     */
    private fun loadImageWithAspect(view: ImageView, url: String, aspectRatio: Float?) {
        val screenWidth = UiUtils.getScreenWidth(itemView.context)
        // Integer arithmetic: a 1080 px screen gives 1080 * 5 / 4 = 1350, and a width not
        // divisible by 4 rounds down.
        val maxHeight = (screenWidth * 5) / 4

        if (aspectRatio != null) {
            // the height follows the aspect ratio, capped at maxHeight
            val targetHeight = (screenWidth / aspectRatio).toInt()
            // With 1080 px, a ratio of 1.5 gives 720 and is kept. A ratio of 0.5 gives 2160 and is
            // capped to 1350. A target equal to maxHeight takes the else branch, which gives the
            // same value.
            if (maxHeight > targetHeight) {
                view.layoutParams.height = (screenWidth / aspectRatio).toInt()
            } else {
                view.layoutParams.height = maxHeight
            }
            ImageUtils.loadImageInto(
                itemView.context,
                view,
                url,
                transformation = *arrayOf(CornerRadiusTransformation(view.context.applicationContext))
            )
        } else {
            // Fallback to default height if aspect ratio is null
            view.layoutParams.height = maxHeight
            ImageUtils.loadImageInto(
                itemView.context,
                view,
                url,
                transformation = *arrayOf(CornerRadiusTransformation(view.context.applicationContext))
            )
        }
    }

    /**
     * The ratio is width over height, so 1080 by 720 gives 1.5. A missing dimension, or a height
     * of zero or less, gives null, which avoids dividing by zero.
     */
    private fun computeImageAspectRatio(height: Int?, width: Int?): Float? {
        return if (height != null && width != null && height > 0) {
            width.toFloat() / height
        } else {
            null
        }
    }

    /**
     * When id is null, the elvis return exits the whole function. It then returns a DoubtBundle
     * built from two empty strings instead of the full bundle.
     */
    private fun buildDoubtBundle(doubtItem: DoubtItemViewType): DoubtBundle {
        val doubtBundle = DoubtBundle(
            entityId = doubtItem.entityId,
            doubtId = doubtItem.id ?: return DoubtBundle("", ""),
            doubtUserName = doubtItem.user?.name,
            isMyDoubt = doubtItem.isMyDoubt,
            filterId = doubtItem.dorlaVia?.id,
            subjectId = doubtItem.subjectId,
            isEditable = isEditable,
            isPublicView = isPublicView,
            isFromExamScreen = doubtItem.isFromExamScreen,
            tags = doubtItem.tags
        )

        return doubtBundle
    }

    private fun buildOpenDoubtBundle(doubtItem: DoubtItemViewType): DoubtBundle? {
        // A null id returns null, and bindOpenDoubtClick then sets no listeners. The third
        // argument is the poster's user id, empty when unknown.
        val id = doubtItem.id ?: return null
        return DoubtBundle(
            doubtItem.entityId,
            id,
            doubtItem.user?.id ?: "",
            isPublicView = isPublicView,
            isFromExamScreen = doubtItem.isFromExamScreen
        )
    }

    /**
     * One listener is shared by all five views. It opens the doubt screen, then tracks the
     * answer-viewed event.
     */
    private fun bindOpenDoubtClick(doubtItem: DoubtItemViewType) {
        val bundle = buildOpenDoubtBundle(doubtItem)
        if (bundle != null) {
            val listener = View.OnClickListener {
                SolmeRenModule.initSolmeRenCourseValtaRa(Pair(itemView.context, DoubtActivityParams(bundle)))
                trackAnswerView(doubtItem)
            }
            // on the doubt page itself the card does not open the doubt again
            if (doubtItem.pageType != "doubt_page") {
                binding.loadMoreMyAnswerLayout.setOnClickListener(listener)
                binding.answerDataLayout.setOnClickListener(listener)
                binding.metadataBinding.rootLayout.setOnClickListener(listener)
                binding.answerActionsBinding.answerCommentLayout.setOnClickListener(listener)
                binding.loadMoreMyAnswerView.setOnClickListener(listener)
            }
        }
    }

    /**
     * A null count leaves the text and icon alone. A count of 0 shows only the label; 1 or more
     * puts the number first, so 4 gives "4" followed by the label.
     */
    private fun updateUpvoteUi(doubtItem: DoubtItemViewType?) {
        val upvoteCount = doubtItem?.upVotes
        if (upvoteCount != null) {
            binding.answerActionsBinding.upvoteText.text = when {
                upvoteCount == 0 -> itemView.context.getString(R.string.upvote_doubt)
                upvoteCount == 1 -> "$upvoteCount" + itemView.context.getString(R.string.upvote_doubt)
                else -> "$upvoteCount" + itemView.context.getString(R.string.upvote_doubt)
            }

            // upvoted selects both the icon state and the text style; a null upvoted keeps the
            // previous ones.
            if (doubtItem.upvoted != null) {
                if (doubtItem.upvoted!!) {
                    binding.answerActionsBinding.upvoteIcon.isSelected = true
                    // The one-argument setTextAppearance exists from API 23, so older devices use
                    // the deprecated overload that takes a Context.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        binding.answerActionsBinding.upvoteText.setTextAppearance(itemView.context,
                            R.style.Body2DarkLinkLeft)
                    } else {
                        binding.answerActionsBinding.upvoteText.setTextAppearance(R.style.Body2DarkLinkLeft)
                    }
                } else {
                    binding.answerActionsBinding.upvoteIcon.isSelected = false
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        binding.answerActionsBinding.upvoteText.setTextAppearance(itemView.context,
                            R.style.Body2SecondaryLeft12sp)
                    } else {
                        binding.answerActionsBinding.upvoteText.setTextAppearance(R.style.Body2SecondaryLeft12sp)
                    }
                }
            }
        }
    }

    /**
     * Used by doubt, my_answer and answer_doubt cards; the vote goes through toggleMyAnswerVote.
     */
    private fun bindUpvoteOnAnswer(doubtItem: DoubtItemViewType) {
        binding.answerActionsBinding.upvoteLayout.setDebouncedClickListener {
            toggleMyAnswerVote(doubtItem)
        }
    }

    /**
     * Bundle for the menu that bindBestAnswerVisibility wires. Unlike buildDeleteBundleForType, it
     * sends answerId with the item's own delete and report flags.
     */
    private fun buildDeleteBundle(doubtItem: DoubtItemViewType): DeleteDoubtBundle =
        DeleteDoubtBundle(
            doubtItem.entityId,
            doubtItem.id,
            doubtItem.answerId,
            doubtItem.commentId,
            doubtItem.type,
            doubtItem.user?.id ?: "",
            doubtItem.user?.name ?: "",
            doubtItem.canBeDeleted,
            doubtItem.canBeReported,
        )

    private fun bindTimestamp(doubtItem: DoubtItemViewType) {
        // Shows the item's on value as given, with no formatting.
        binding.userBinding.dateSinceText.text = doubtItem.on
    }

    /**
     * Sets per-type margins and background for the header, the action row and the metadata block.
     * Values passed to setMarginsDp are in dp.
     */
    private fun applyTypeStyle(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "my_answer" -> {
                setMarginsDp(binding.userBinding.root, 16f, 12f, 16f, 0f)
                setMarginsDp(binding.answerActionsBinding.root, 16f, 8f, 16f, 0f)
                val color = UiUtils.resolveThemeAttribute(binding.root.context,
                    R.attr.color_appSecondaryBackground)
                binding.metadataBinding.root.setBackgroundColor(color)
            }

            "answers" -> {
                hideAnswerActions()
                // Answers keep the comment layout visible when there are no comments; the comment
                // type hides it in the same case.
                if (doubtItem.commentsCount != null && doubtItem.commentsCount == 0) {
                    binding.answerActionsBinding.answerCommentLayout.visibility = VISIBLE
                }

                // Indents the answer's metadata block 42 dp on the left, with raw-pixel top, right
                // and bottom margins.
                setAnswerMetadataMargins(binding.metadataBinding.root)
                setMarginsDp(binding.userBinding.root, 16f, 12f, 16f, 0f)
                setMarginsDp(binding.answerActionsBinding.root, 16f, 0f, 16f, 0f)
                binding.metadataBinding.root.setBackgroundResource(UiUtils.resolveThemeResourceId(
                    binding.root.context,
                    R.attr.rounded_bg_textBackground))
            }

            "doubt" -> {
                val color = UiUtils.resolveThemeAttribute(binding.root.context,
                    R.attr.color_appSecondaryBackground)
                binding.metadataBinding.root.setBackgroundColor(color)
            }

            "comment" -> {
                hideAnswerActions()
                if (doubtItem.commentsCount != null && doubtItem.commentsCount == 0) {
                    binding.answerActionsBinding.answerCommentLayout.visibility = GONE
                }

                setCommentMargins(binding.metadataBinding.root)
                setMarginsDp(binding.userBinding.root, 16f, 2f, 16f, 0f)
                setMarginsDp(binding.answerActionsBinding.root, 16f, 0f, 16f, 0f)
                binding.metadataBinding.root.setBackgroundResource(UiUtils.resolveThemeResourceId(
                    binding.root.context,
                    R.attr.rounded_bg_textBackground))
            }

            else -> {
                setDoubtMargins(binding.metadataBinding.root)
                val color = UiUtils.resolveThemeAttribute(binding.root.context,
                    R.attr.color_appSecondaryBackground)
                binding.metadataBinding.root.setBackgroundColor(color)
            }
        }
    }

    /**
     * Comment cards hide the comment and share layouts. Every other type shows both, which also
     * resets a hide left from an earlier item.
     */
    private fun updateCommentActions(doubtItem: DoubtItemViewType) {
        if (doubtItem.type == "comment")
            hideCommentActions() else showActions()
    }

    private fun showActions() {
        binding.answerActionsBinding.answerCommentLayout.visibility = VISIBLE
        binding.answerActionsBinding.shareLayout.visibility = VISIBLE
    }

    private fun bindVoteOnCommentCard(doubtItem: DoubtItemViewType) {
        bindVoteOnComment(doubtItem)
    }

    /**
     * Comment votes: upvoted true removes the vote and false adds one; null sends nothing. The
     * model and UI change first, then the request follows.
     */
    private fun toggleAnswerVote(doubtItem: DoubtItemViewType) {
        when (doubtItem.upvoted) {
            true -> {
                removeUpvote(doubtItem)
                updateUpvoteUi(doubtItem)
                subscribeRequest(doubtsRepo.downVoteComment(doubtItem),
                    doubtItem,
                    type = "downVote")
            }

            false -> {
                upvoteDoubt(doubtItem)
                updateUpvoteUi(doubtItem)
                subscribeRequest(doubtsRepo.upVoteComment(doubtItem), doubtItem, type = "upVote")
            }

            null -> {

            }
        }
    }

    /**
     * A null Single sends nothing and is never undone. The work runs on the io scheduler and the
     * callbacks on the main thread, so onSuccess and onError may touch views.
     */
    private fun subscribeRequest(single: Single<AppPostNetworkResponse>?, doubtItem: DoubtItemViewType, type: String) {
        single?.let {
            it.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<Any> {

                    // Set in onSubscribe, which runs before onSuccess or onError, so those
                    // callbacks see the item that was sent.
                    private var subscribedItem: DoubtItemViewType? = null

                    override fun onSuccess(t: Any) {
                        // Tracks against the item as it is when the response arrives, not as it
                        // was when the click happened.
                        trackActionSuccess(subscribedItem, type)
                    }

                    override fun onSubscribe(d: Disposable) {
                        subscribedItem = doubtItem
                    }

                    // Runs on the main thread via observeOn; it reverts the model, posts the
                    // opposite event and shows a toast whatever the holder shows now, but only
                    // redraws views when currentDoubtId still equals the subscribed item's id (its
                    // comment id for a comment card),
                    // since a recycled holder may be bound to another item.
                    override fun onError(e: Throwable) {
                        // the UI is only reverted if the holder still shows the same item
                        revertFailedAction(type, doubtItem, currentDoubtId ==
                            if (subscribedItem?.type == "comment") subscribedItem?.commentId else subscribedItem?.id)
                    }
                })
        }
    }

    /**
     * Used both for the click and to undo a failed unmark.
     */
    private fun markAsBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = true
        EventBus.getDefault()
            .post(FeedbackEvent("mark_as_best_answer", doubtItem))
    }

    /**
     * Used both for the click and to undo a failed mark.
     */
    private fun unmarkAsBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = false
        EventBus.getDefault()
            .post(FeedbackEvent("unMark_as_best_answer", doubtItem))
    }

    /**
     * Analytics after a successful request. For my-doubt actions the event is posted only if the
     * item's flag still matches. For example, an add followed by a remove before the response
     * arrives posts no add_to_my_doubts event.
     */
    private fun trackActionSuccess(
        doubtItem: DoubtItemViewType?,
        actionType: String
    ) {
        when (actionType) {
            "addToMyDoubts" -> {
                // The saved analytics event is tracked whether or not the flag still holds.
                trackDoubtAdded(doubtItem)
                if (doubtItem?.addedToMyDoubt == true)
                    trackDoubtEvent("add_to_my_doubts")
            }
            "removeFromMyDoubts" -> {
                if (doubtItem?.addedToMyDoubt == false)
                    trackDoubtEvent("remove_from_my_doubts")
            }
            "upVote" -> {
                // An upvote also sends the voted analytics event; a downvote posts only the action
                // event.
                trackDoubtEvent("upvote_doubt")
                trackUpvote(doubtItem)
            }
            "downVote" -> {
                trackDoubtEvent("downVote_doubt")
            }
        }
    }

    /**
     * Builds the answer-viewed attributes from what the item has. Priority 1 marks a solved doubt
     * and level 1 a non-empty image list. An entity type of Product is reported as Course.
     */
    private fun trackAnswerView(
        doubtItem: DoubtItemViewType
    ) {
        val attributes = DoubtSummary()
        doubtItem.id?.let { attributes.doubtId = it }
        doubtItem.answersCount?.let { attributes.answerCount = "$it" }
        doubtItem.isSolved?.let { if (it) attributes.priority = 1 }
        doubtItem.details?.images?.let { if (it.isNotEmpty()) attributes.level = 1 } // hasImages
        doubtItem.dorlaVia?.name?.let { attributes.subject = it }
        doubtItem.entityType?.let { attributes.type = it }
        if (attributes.type == "Product") attributes.type = "Course"

        Analytics.trackEvent(AnswerViewedEvent(attributes), itemView.context)
    }

    private fun trackDoubtTopic(
        doubtItem: DoubtItemViewType,
        nameOfTest: String,
        tId: String
    ) {
        // A null id or tag name is sent as the text "null" because of the string templates.
        val topicDetails = DoubtTopicAttributes()
        topicDetails.setDoubtId("${doubtItem.id}")
        topicDetails.setTagName("${doubtItem.dorlaVia?.name}")
        topicDetails.setTestId(tId)
        topicDetails.setTestName(nameOfTest)
        topicDetails.setSource("tbApp")
        Analytics.trackEvent(DoubtTopicEvent(topicDetails), itemView.context)
    }

    private fun trackUpvote(
        doubtItem: DoubtItemViewType?
    ) {
        // capitalize upper-cases the first letter. "product" becomes "Product" and is reported as
        // Course, "goal" becomes "Goal" and then ZalteTia, and a null entity type becomes "Null".
        val attributes = DoubtsAttributes()
        attributes.doubtID = "${doubtItem?.id}"
        attributes.type = "${doubtItem?.entityType}".capitalize()

        if (attributes.type == "Product") attributes.type = "Course"
        else if (attributes.type == "Goal") attributes.type = "ZalteTia"

        // hasImage is set for any non-null image list, even an empty one.
        if (doubtItem?.details?.images != null) attributes.hasImage = true
        // The subject is sent only when dorlaVia's type equals subject, ignoring case; the
        // nullable equals returns false for a null type.
        if (doubtItem?.dorlaVia?.type.equals("subject", true))
            attributes.subject = "${doubtItem?.dorlaVia?.name}"
        Analytics.trackEvent(DoubtVotedEvent(attributes, "upVote"), itemView.context)
    }

    private fun trackDoubtAdded(
        doubtItem: DoubtItemViewType?
    ) {
        // Same attribute rules as trackUpvote, sent as the saved event.
        val attributes = DoubtsAttributes()
        attributes.doubtID = "${doubtItem?.id}"
        attributes.type = "${doubtItem?.entityType}".capitalize()

        if (attributes.type == "Product") attributes.type = "Course"
        else if (attributes.type == "Goal") attributes.type = "ZalteTia"

        if (doubtItem?.dorlaVia?.type.equals("subject", true))
            attributes.subject = "${doubtItem?.dorlaVia?.name}"

        if (doubtItem?.details?.images != null) attributes.hasImage = true
        Analytics.trackEvent(DoubtSavedEvent(attributes), itemView.context)
    }

    private fun trackDoubtEvent(
        eventType: String
    ) {
        // The first argument is false for every action sent from this holder.
        EventBus.getDefault().post(ValroZoActionPerformedEvent(false, eventType))
    }

    /**
     * Also sends isReadOnly with the event. revertFailedAction reuses this to undo a failed
     * remove.
     */
    private fun addToMyDoubts(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = true
        EventBus.getDefault()
            .post(
                FeedbackEvent(
                    "add_to_my_doubts",
                    doubtItem,
                    isReadOnly = isReadOnly
                )
            )
    }

    /**
     * Flips upvoted instead of setting it to false, and subtracts one from the count. A null flag
     * or count stays null. With upvoted=true and 5 votes it yields false and 4.
     */
    private fun removeUpvote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = if (doubtItem.upvoted == null) null else !doubtItem.upvoted!!
        doubtItem.upVotes = if (doubtItem.upVotes == null) null else doubtItem.upVotes!! - 1
        EventBus.getDefault()
            .post(
                FeedbackEvent(
                    "downVote_doubt",
                    doubtItem
                )
            )
    }

    /**
     * Flips and adds one: upvoted=false with 4 votes becomes true with 5. If the request fails,
     * removeUpvote flips it back to false with 4.
     */
    private fun upvoteDoubt(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = if (doubtItem.upvoted == null) null else !doubtItem.upvoted!!
        doubtItem.upVotes = if (doubtItem.upVotes == null) null else doubtItem.upVotes!! + 1
        EventBus.getDefault()
            .post(
                FeedbackEvent(
                    "upvote_doubt",
                    doubtItem
                )
            )
    }

    /**
     * Vote on the answers card, through the answer endpoints; a null upvoted sends nothing.
     */
    private fun toggleDoubtVote(doubtItem: DoubtItemViewType) {
        when (doubtItem.upvoted) {
            true -> {
                removeUpvote(doubtItem)
                updateUpvoteUi(doubtItem)
                subscribeRequest(doubtsRepo.downVoteAnswer(doubtItem),
                    doubtItem,
                    type = "downVote")
            }

            false -> {
                upvoteDoubt(doubtItem)
                updateUpvoteUi(doubtItem)
                subscribeRequest(doubtsRepo.upVoteAnswer(doubtItem), doubtItem, type = "upVote")
            }

            null -> {

            }
        }
    }

    /**
     * Vote for doubt, my_answer and answer_doubt cards, through the doubt endpoints; a null
     * upvoted sends nothing.
     */
    private fun toggleMyAnswerVote(doubtItem: DoubtItemViewType) {
        when (doubtItem.upvoted) {
            true -> {
                removeUpvote(doubtItem)
                updateUpvoteUi(doubtItem)
                subscribeRequest(doubtsRepo.downVoteDoubt(doubtItem),
                    doubtItem,
                    type = "downVote")
            }

            false -> {
                upvoteDoubt(doubtItem)
                updateUpvoteUi(doubtItem)
                subscribeRequest(doubtsRepo.upVoteDoubt(doubtItem), doubtItem, type = "upVote")
            }

            null -> {

            }
        }
    }

    /**
     * Undoes a failed request. Each case shows an error toast and applies the opposite model
     * change, which also posts the opposite FeedbackEvent. It redraws only when shouldUpdateUi
     * says the holder still shows the item.
     */
    private fun revertFailedAction(
        type: String,
        doubtItem: DoubtItemViewType,
        shouldUpdateUi: Boolean,
    ) {
        // An unknown type label does nothing, not even a toast.
        when (type) {
            "MarkBestAnswer" -> {
                ToastUtils.showError(itemView.context,
                    itemView.context.getString(R.string.unable_to_mark))
                unmarkAsBestAnswer(doubtItem)
                if (shouldUpdateUi) updateBestAnswerBadge(doubtItem)
            }
            "addToMyDoubts" -> {
                ToastUtils.showError(itemView.context,
                    itemView.context.getString(R.string.unable_to_add))
                removeFromMyDoubts(doubtItem)
                if (shouldUpdateUi) updateAddToMyDoubtIcon(doubtItem)
            }
            "removeFromMyDoubts" -> {
                ToastUtils.showError(itemView.context,
                    itemView.context.getString(R.string.unable_to_remove))
                addToMyDoubts(doubtItem)
                if (shouldUpdateUi) updateAddToMyDoubtIcon(doubtItem)
            }
            "upVote" -> {
                ToastUtils.showError(itemView.context,
                    itemView.context.getString(R.string.unable_to_upvote))
                // A failed upvote runs removeUpvote, undoing the flip and increment of
                // upvoteDoubt; a failed downvote runs upvoteDoubt for the reverse.
                removeUpvote(doubtItem)
                if (shouldUpdateUi) updateUpvoteUi(doubtItem)
            }
            "UnmarkBestAnswer" -> {
                ToastUtils.showError(itemView.context,
                    itemView.context.getString(R.string.unable_to_unmark))
                markAsBestAnswer(doubtItem)
                if (shouldUpdateUi) updateBestAnswerBadge(doubtItem)
            }
            "downVote" -> {
                ToastUtils.showError(itemView.context,
                    itemView.context.getString(R.string.not_downvote))
                upvoteDoubt(doubtItem)
                if (shouldUpdateUi) updateUpvoteUi(doubtItem)
            }
        }
    }

    companion object {
        private val LAYOUT = SolmeRenR.layout.doubt_item

        /**
         * isPublicView and isReadOnly default to false.
         */
        fun create(
            inflater: LayoutInflater, viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            isEditable: Boolean,
            isPublicView: Boolean = false,
            isReadOnly: Boolean = false,
        ): DoubtItemViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the list itself.
            // DataBindingUtil returns the AnswerDoubtBinding whose nested bindings the holder uses
            // throughout.
            val binding = DataBindingUtil.inflate<AnswerDoubtBinding>(
                inflater,
                SolmeRenR.layout.doubt_item, viewGroup, false
            )
            return DoubtItemViewHolder(binding, fragmentManager,
                isEditable, isPublicView,
                isReadOnly)
        }

        /**
         * Returns the same layout as layoutRes.
         */
        fun getLayoutResId(): Int = LAYOUT

        /** The layout under the name the test analysis list uses as its view type. */
        val layoutRes: Int get() = LAYOUT
    }

    /** Binds a doubt shown under a test's analysis (see bindDoubtItemInternal). */
    fun bindDoubtItem(testId: String, testName: String, doubtItem: DoubtItemViewType, doubtsRepo: DoubtsRepo) =
        bindDoubtItemInternal(testId, testName, doubtItem, doubtsRepo)
}
