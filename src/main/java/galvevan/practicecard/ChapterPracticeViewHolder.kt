/*
 * Renders one chapter-level practice card from a ChapterPracticeCard and routes its taps. bind
 * runs bindCard, bindStats, setClickListeners and bindProgress in that order. bindCard picks
 * between a not-started layout (progress 0: language labels or learner avatars) and a started
 * layout, whose emoji and reattempt/continue action come from getStageIcon. Taps build a
 * CytaNoBundle, send it with the view's context through StudyChannel, and post EventStudyPractice
 * events on the default EventBus. The menu's share item fills a deep link and hands a message to
 * the ShareHelper held in shareDialog.
 */
package galvevan.practicecard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ChapterCardBinding
import app.study.CountUtils
import app.study.StudyChannel
import app.galvevan.chapter.ChapterRepository
import app.toast.ImageLoader
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import referral.ui.ShareHelper
import addDoubt.model.ViewUtils
import androidx.core.text.HtmlCompat
import app.image.setThrottledClickListener as setDebouncedClick
import java.net.URLEncoder
import kotlin.math.roundToInt

/**
 * Wraps one inflated card; the binding's root becomes this holder's itemView, and fragmentManager
 * is a plain constructor parameter, not a stored property.
 */
class ChapterPracticeViewHolder constructor(
	private val binding: ChapterCardBinding,
	fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

	companion object {
		private val LAYOUT_RESOURCE_ID = com.dornerio.tbapp.base_study_module.R.layout.item_practice_chapter_level

		fun getLayoutRes() = LAYOUT_RESOURCE_ID

		fun create(
			inflater: LayoutInflater,
			viewGroup: ViewGroup,
			fragmentManager: FragmentManager
		): ChapterPracticeViewHolder {
			// attachToParent is false because RecyclerView adds the item view to the parent
			// itself.
			val binding: ChapterCardBinding = DataBindingUtil.inflate(
				inflater,
				getLayoutRes(),
				viewGroup,
				false
			)
			return ChapterPracticeViewHolder(binding, fragmentManager)
		}
	}

	/**
	 * Replaced with a fresh ShareHelper on every menu open; shareCard creates one itself if none
	 * exists yet.
	 */
	private var shareDialog: ShareHelper? = null

	fun getBinding() = binding

	fun bind(data: ChapterPracticeCard,isSuperTag :String?= "",goalId : String ?= null,goalTitle : String?= null,isSuper : Boolean = false) {
		bindCard(data)
		bindStats(data)
		setClickListeners(data,goalId,goalTitle,isSuper)
		bindProgress(data)
	}

	private fun bindCard(data: ChapterPracticeCard) {
		with(binding) {
			// The topic strip with the chapter title appears only for cards opened from the exam
			// screen.
			if (data.isFromExamScreen) {
				topicCard.visibility = View.VISIBLE
				chapterTitleTv.text = data.chapterTitle
			}else{
				topicCard.visibility = View.GONE
			}
			// Super cards hide the overflow icon, so the share menu cannot be reached for them.
			ViewUtils.setVisible(menuIcon, !data.isSuper)

			if (data.iconUrl != "") ImageLoader.load(mainImage, data.iconUrl)
			// A progress of 0 means the practice has not been started: the body is INVISIBLE
			// (keeps its space), the footer is GONE, and the language or avatar row fills the card
			// instead.
			if (data.progress == 0) {
				languageInfoTv.visibility = View.GONE
				tooltipLayout.visibility = View.GONE
				data.languages?.let { languageList ->
					var languages = ""
					if(languageList.size > 1) {
						languageList.forEach {
							// Collects every language followed by ", ", e.g. [A, B, C] gives "A,
							// B, C, ".
							languages = languages + "$it, "
						}
						var langStr = ""
						// The label keeps only the first two names joined by ", ".
						languageList.forEachIndexed { index, language ->
							if (index < 2)
								langStr = langStr + if (index == 0) {
									language
								} else {
									", $language"
								}
						}
						// With four languages, rem is 2 and the label reads "A, B +2 more"; with
						// exactly two, rem is 0 and no suffix is added.
						val rem = languageList.size - 2
						if (rem > 0) langStr += " +$rem more"
						languageInfoTv.text = langStr
						languageInfoTv.visibility = View.VISIBLE
						// This branch has at least two languages, so the accumulated string ends
						// in ", " and dropping its last two characters stays in range; the tooltip
						// shows the full list.
						languageInfoTv.setDebouncedClick {
							if (languageList.isNotEmpty()) {
								tooltipTv.text = "• In ${languages.subSequence(0, languages.length - 2)}"
								tooltipLayout.visibility = View.VISIBLE
								// Each tap posts its own hide after 5000 ms, so an earlier tap's
								// timer can hide a tooltip reopened later.
								tooltipLayout.postDelayed({
									tooltipLayout.visibility = View.GONE
								}, 5000)
							}
						}

					}else {
						// With zero or one language, the card shows up to three learner avatars
						// and how many students completed it.
						userImageView.visibility = View.VISIBLE
						data.studentProfileImage?.let {
							ImageLoader.load(userImage1, it[0])
						}
						data.studentProfileImage?.let {
							ImageLoader.load(userImage2, it[1])
						}
						data.studentProfileImage?.let {
							ImageLoader.load(userImage3, it[2])
						}
						// The {studentCount} placeholder in the completed_this template is
						// replaced by the formatted count.
						var replace = itemView.context.getString(R.string.completed_this).replace(
							"{studentCount}",
							"<b>${CountUtils.formatStudentCount(data.completedStudentCount)}</b>"
						)
						// The count is wrapped in <b> tags, so the string is parsed as HTML by
						// HtmlCompat.fromHtml rather than shown as plain text.
						numberClearedTv.text = HtmlCompat.fromHtml(replace, HtmlCompat.FROM_HTML_MODE_LEGACY)
						// With no completions the avatar row turns INVISIBLE, so the layout keeps
						// its height.
						if (data.completedStudentCount <= 0) userImageView.visibility = View.INVISIBLE
					}
				}
				bodyView.visibility = View.INVISIBLE
				footerLayout.visibility = View.GONE
			} else {
				languageInfoTv.visibility = View.GONE
				tooltipLayout.visibility = View.GONE
				userImageView.visibility = View.INVISIBLE
				bodyView.visibility = View.VISIBLE
				footerLayout.visibility = View.VISIBLE

				// The stage-based remark is set first; getStageIcon on the next line overwrites it
				// with the continue-practicing text when the practice is not finished.
				remarkTv.text = ChapterRepository(itemView.resources).getPracticeStatusMessage(data.accuracyStage, data.speedStage)
				emojiIcon.setImageDrawable(getStageIcon(data))
			}
		}
	}

	private fun bindStats(data: ChapterPracticeCard) {
		with(binding) {
			titleTv.text = data.title
			subtitleTv.text = data.subTitle
			accuracyTv.text = itemView.resources.getString(R.string.accuracy) + ":"
			// The percentage is truncated, not rounded: 87.9 shows as " 87%".
			accuracyScoreTv.text = " ${data.accuracy.toFloat().toInt()}%"
			speedTv.text = " | " + itemView.resources.getString(R.string.speed) + ": "
			speedScoreTv.text = formatSpeed(data.speed)
			// Stages 0 and 3 are green, 1 red, 2 orange; any other value leaves the text color
			// from the previous bind of this recycled view.
			when (data.accuracyStage) {
				0, 3 -> accuracyScoreTv.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.color.algae_green
					)
				)
				1 -> accuracyScoreTv.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.color.pale_red
					)
				)
				2 -> accuracyScoreTv.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
					)
				)
			}

			// Same stage-to-color mapping as accuracy.
			when (data.speedStage) {
				0, 3 -> speedScoreTv.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.color.algae_green
					)
				)
				1 -> speedScoreTv.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.color.pale_red
					)
				)
				2 -> speedScoreTv.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
					)
				)
			}
		}
	}

	/**
	 * Truncates to whole units, then shows minutes with two decimals above 60: 125.7 becomes 125,
	 * then 2.0833 and 208.33, rounded to 208, giving "2.08 Min/Q". 120 gives "2.0 Min/Q", and
	 * exactly 60 stays "60 Sec/Q".
	 */
	private fun formatSpeed(speed: Float): String {
		val speedInt = speed.toInt()
		if (speedInt > 60) {
			var min = speedInt / 60.0
			min = (min.toFloat() * 100).roundToInt() / 100.0
			return "$min Min/Q"
		}
		return "$speedInt Sec/Q"
	}

	private fun bindProgress(data: ChapterPracticeCard) {
		with(binding) {
			// max is set before progress because ProgressBar clamps progress to the current max.
			progressBar.max = data.totalProgress
			progressBar.progress = data.progress
		}
	}

	private fun setClickListeners(
		data: ChapterPracticeCard,
		goalId: String?,
		goalTtile: String?,
		isSuperTag: Boolean
	) {
		with(binding) {
			// The card tap carries the goal id, goal title and super flag into the bundle built by
			// onCardClick.
			rootCard.setOnClickListener { onCardClick(this@ChapterPracticeViewHolder, data,goalId,goalTtile,isSuperTag, it) }
			menuIcon.setOnClickListener { onMenuClick(this@ChapterPracticeViewHolder, data, it) }
		}
	}

	/**
	 * Besides returning the emoji, sets the reattempt button's text, visibility and click handler.
	 * A finished card offers Reattempt, and an unfinished one offers Continue.
	 */
	fun getStageIcon(data: ChapterPracticeCard): Drawable? {
		if (data.progress == data.totalProgress) {
			binding.reattemptLayout.setOnClickListener {
				onReattemptClick(data, this@ChapterPracticeViewHolder, it)
			}
			binding.reattemptTv.text = itemView.context.getString(R.string.reattempt)
			binding.reattemptLayout.visibility = View.VISIBLE
			// Accuracy 3 with speed 3 or 2 hides Reattempt and returns the second smiley. With
			// speed 1 it returns the plain smile and keeps Reattempt visible.
			if (data.accuracyStage == 3) {
				if (data.speedStage == 3) {
					binding.reattemptLayout.visibility = View.GONE
					return ContextCompat.getDrawable(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.drawable.ic_smiley_emoji_2
					)
				} else if (data.speedStage == 2) {
					binding.reattemptLayout.visibility = View.GONE
					return ContextCompat.getDrawable(
						itemView.context,
						com.dornerio.tbapp.resource_module.R.drawable.ic_smiley_emoji_2
					)
				} else if (data.speedStage == 1) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_smile_emoji
				)
			}
			// Accuracy 2 returns a smile for speed 3 or 2 and a straight face for speed 1.
			if (data.accuracyStage == 2) {
				if (data.speedStage == 3) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_smile_emoji
				) else if (data.speedStage == 2) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_smile_emoji
				) else if (data.speedStage == 1) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_straight_face_emoji_2
				)
			}
			// Accuracy 1 returns a straight face for every speed from 1 to 3.
			if (data.accuracyStage == 1) {
				if (data.speedStage == 3) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_straight_face_emoji_2
				) else if (data.speedStage == 2) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_straight_face_emoji_2
				) else if (data.speedStage == 1) return ContextCompat.getDrawable(
					itemView.context,
					com.dornerio.tbapp.resource_module.R.drawable.ic_straight_face_emoji_2
				)
			}
			// Any other pair, such as a stage of 0, falls through to the plain smile.
			return ContextCompat.getDrawable(
				itemView.context,
				com.dornerio.tbapp.resource_module.R.drawable.ic_smile_emoji
			)
		} else {
			// An unfinished card always offers Continue and replaces the remark with the
			// continue-practicing text.
			binding.reattemptLayout.setOnClickListener {
				onContinueClick(data, this, it)
			}
			binding.reattemptLayout.visibility = View.VISIBLE
			binding.reattemptTv.text = itemView.context.getString(R.string.continue_text)
			binding.remarkTv.text =
				itemView.context.getString(R.string.continue_practicing)
			return ContextCompat.getDrawable(
				itemView.context,
				com.dornerio.tbapp.resource_module.R.drawable.ic_smile_emoji
			)
		}
	}

	private fun onCardClick(
		holder: ChapterPracticeViewHolder,
		data: ChapterPracticeCard,
		goalId: String?,
		goalTitle: String?,
		superTag: Boolean,
		view: View
	) {
		// The adapter position is posted before the bundle is sent, and OnClickPracticeCard after
		// it.
		EventBus.getDefault()
			.post(EventStudyPractice.OnClickPracticeCardForItemIndex(holder.absoluteAdapterPosition))
		// A null chapter title is sent as an empty string.
		val bundle = CytaNoBundle("", data.id, chapterId = data.chapterId, courseName = data.title,isModuleAvailable = true, sectionId = data.sectionId, parentType = "galveVan", chapterName = data.chapterTitle ?: "", sectionName = data.sectionTitle, category = "Practice")
		// Goal fields are set only when non-null, so otherwise the bundle keeps its own defaults.
		goalId?.let {
			bundle.goalId = goalId
		}
		goalTitle?.let{
			bundle.goalTitle = goalTitle
		}
		bundle.isSuper = superTag
		bundle.courseName = data.title
		// The receiver gets the card's context paired with the bundle.
		StudyChannel.sendChannelData(Pair(holder.binding.root.context, bundle))
		EventBus.getDefault().post(EventStudyPractice.OnClickPracticeCard(data))
	}

	private fun onMenuClick(holder: ChapterPracticeViewHolder, data: ChapterPracticeCard, it: View) {
		holder.initShareDialog(holder.itemView.context, data)
		// The popup is anchored to the tapped menu icon.
		val menu = PopupMenu(holder.itemView.context, it)
		menu.inflate(com.dornerio.tbapp.resource_module.R.menu.horizontal_vertical_card_menu)
		menu.setOnMenuItemClickListener { item ->
			onMenuItemSelected(
				holder,
				data,
				item
			)
		}
		menu.show()
	}

	/**
	 * Continue sends reattemptMode false and, unlike the card tap, no chapterId or goal fields.
	 */
	private fun onContinueClick(data: ChapterPracticeCard,holder: ChapterPracticeViewHolder, it: View) {
		val bundle = CytaNoBundle("", data.id, sectionId = data.sectionId, isModuleAvailable = true, chapterName = data.chapterTitle
			?: "", parentType = "galveVan", sectionName = data.sectionTitle, category = "Practice")
		bundle.courseName = data.title
		bundle.reattemptMode = false
		StudyChannel.sendChannelData(Pair(holder.binding.root.context, bundle))
		EventBus.getDefault().post(EventStudyPractice.OnClickPracticeCard(data))
	}

	/**
	 * Reattempt sends reattemptMode true plus the exam name and exam-screen flag.
	 */
	private fun onReattemptClick(data: ChapterPracticeCard,holder: ChapterPracticeViewHolder, it: View) {
		val bundle = CytaNoBundle("", data.id, sectionId = data.sectionId, isModuleAvailable = true, chapterName = data.chapterTitle
			?: "", parentType = "galveVan", sectionName = data.sectionTitle, category = "Practice",
			examName = data.examName, isFromExamScreen = data.isFromExamScreen)
		bundle.courseName = data.title
		bundle.reattemptMode = true
		StudyChannel.sendChannelData(Pair(holder.binding.root.context, bundle))
		EventBus.getDefault().post(EventStudyPractice.OnClickPracticeCard(data))
	}

	private fun onMenuItemSelected(
		holder: ChapterPracticeViewHolder,
		data: ChapterPracticeCard,
		item: MenuItem?
	): Boolean {
		// Only the share item acts, but true is returned for every item, so each click counts as
		// handled.
		if (item?.itemId == R.id.shareMenuItem) holder.shareCard(holder.itemView.context, data)
		return true
	}

	private fun initShareDialog(context: Context, data: ChapterPracticeCard) {
		// Each call replaces any earlier helper with one built on the share_practice layout.
		shareDialog =ShareHelper(context, com.dornerio.tbapp.ui.R.layout.share_practice)

	}

	private fun shareCard(context: Context, data: ChapterPracticeCard) {
		// Covers a share that runs before any menu has been opened.
		if (shareDialog == null) {
			initShareDialog(context, data)
		}
		// Both the practice id and section id are needed to build the link; otherwise a toast is
		// shown.
		if (data.sectionId.isNotEmpty() && data.id.isNotEmpty()) {
			val url = "https://link.example/APP_LINK_ID?\$deeplink_path="
			// The titles are inserted raw, then the whole link is URL-encoded so its slashes and
			// spaces survive as the value after $deeplink_path=.
			var deeplink = "studyapp://app.example/galveVan/practice/{practiceTitle}/{sectionTitle}/{practiceId}/{parentId}"
			deeplink = deeplink.replace("{practiceId}", data.id)
			deeplink = deeplink.replace("{parentId}", data.sectionId)
			deeplink = deeplink.replace("{practiceTitle}", data.title)
			deeplink = deeplink.replace("{sectionTitle}", data.sectionTitle)
			// URLEncoder throws only for an unsupported charset name; if it does, the filled but
			// unencoded link is used.
			try{
				deeplink= URLEncoder.encode(deeplink, "utf-8")
			}catch (ex:Exception){
				// fall back to the unencoded link
			}
			// A new scope on Dispatchers.IO waits 1000 ms, then builds the message and calls
			// shareGeneric from that coroutine.
			CoroutineScope(Dispatchers.IO).launch {
				delay(1000)
				var shareMsg = itemView.context.getString(R.string.share_study_tab_practice_message)
				// {practiceName} becomes the chapter title, a space and the trimmed practice
				// title.
				shareMsg =  shareMsg.replace("{practiceName}", data.chapterTitle + " " +data.title.trim())
				// The message, a blank line, then the link prefix joined to the encoded deep link.
				shareDialog?.shareGeneric(shareMsg + "\n\n" + url + deeplink)
			}
		}else{
			Toast.makeText(context,"Oops! Something went wrong",Toast.LENGTH_SHORT).show()
		}
	}
}
