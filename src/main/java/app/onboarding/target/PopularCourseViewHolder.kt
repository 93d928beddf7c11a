/*
 * Renders up to the first eight targets of a popular-course group as toggleable chips and keeps
 * each chip in step with the selection held by the shared onboarding view model. bind stores the
 * view model, clears old chips and builds one chip per target, styling it by whether the target's
 * id is already in viewModel.selectedExams. A tap reads the Target back from the chip's tag,
 * checks that same membership again, restyles the chip and flips the target's isSelected flag. It
 * then goes to selectTarget or deselectTarget, each of which logs an analytics event and then adds
 * the target to, or removes it from, the view model. bind must run before any chip is tapped,
 * because viewModel is lateinit.
 */
package app.onboarding.target

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.TargetDeselectEventBuilder
import analytics.attributes.TargetSkillEventBuilder
import app.image.UiUtils.dpToPx
import app.goalstate.AppPreferences
import app.image.ImageUtils
import app.image.UiUtils
import app.onboarding.ExamTagsBaseBinding
import app.onboarding.models.AddTargetEvent
import app.onboarding.models.AddTargetWithAnalyticsEvent
import app.onboarding.models.OnboardingTarget
import app.onboarding2.OnboardingSharedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamEnrolledEvent
import com.dornerio.tbapp.analytics.analytics_events.TargetSelectEvent
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.onboarding.models.Target
import com.dornerio.tbapp.onboarding.R

class PopularCourseViewHolder(
    private val context: Context,
    val binding: ExamTagsBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on every bind, and read both while building chips and when a chip is tapped, so
     * taps use the view model from the latest bind.
     */
    lateinit var viewModel: OnboardingSharedViewModel

    /**
     * Inflates a fresh chip for each target, starts its icon load, sets the title text and stores
     * the Target in the tag. Any exception thrown while starting the icon load is caught, so the
     * chip is still returned with its title.
     */
    private fun createChip(popularCourse: Target, isExamPage: Boolean): Chip {
        val layoutInflater: LayoutInflater =
            itemView.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The null root means the chip gets its layout params only when bind adds it to examTags.
        val chip: Chip = layoutInflater.inflate(R.layout.popular_exams_rv_item, null) as Chip
        try {
            loadChipIcon(UiUtils.ensureHttpsUrl(
                popularCourse.logo
            ), object : ImageUtils.ImageLoadCallback {
                override fun onResourceReady(drawable: Drawable) {
                    // Runs later, when the icon has loaded, and replaces the chip's icon with the
                    // loaded drawable.
                    chip.chipIcon = drawable
                }

                override fun onLoadFailed() {
                    // Do nothing - keep default icon
                }
            })
        } catch (e: Exception) {
        }
        chip.text = popularCourse.title

        // The click handler reads the target back from this tag, so the tag must stay a Target.
        chip.tag = popularCourse
        chip.setOnClickListener {
            onChipClicked(chip, isExamPage, it)
        }
        return chip
    }

    /**
     * The view model's selectedExams, not the target's isSelected flag, decides the direction of
     * the toggle. Membership is tested with an OnboardingTarget built from the id alone.
     */
    private fun onChipClicked(chip: Chip, isExamPage: Boolean, it: View) {
        val popularCourse = it.tag as Target
        val id = popularCourse._id
        val title = popularCourse.title
        val logo = popularCourse.logo
        val superGroupInfo= popularCourse.superGroupInfo
        val isEnrolled = popularCourse.isEnrolled
        val selectedSuperGroup = popularCourse.selectedSuperGroup
        val isState = popularCourse.isState
        val from = popularCourse.from
        // Example: on the first tap, id "abc" is not in selectedExams, so the chip turns blue and
        // addExam runs. If addExam recorded it, the next tap finds "abc" and takes the remove
        // branch.
        if (!viewModel.selectedExams.contains(OnboardingTarget( id ))) {

            styleSelectedChip(chip)
            popularCourse.isSelected=true
            selectTarget(
                id,
                title,
                logo,
                superGroupInfo,
                selectedSuperGroup,
                from,
                popularCourse.isPrivate,
                isState,
                isEnrolled,
                isExamPage
            )
        } else {
            styleUnselectedChip(chip)
            popularCourse.isSelected=false
            deselectTarget(id, title, logo,superGroupInfo, isState, isEnrolled,isExamPage)
        }
    }

    /**
     * Logs a target-select event, then adds the target to the view model. selectedSuperGroup, from
     * and private are used only for the section name. Example: from "exam_categories_fragment"
     * with private false and selectedSuperGroup "Banking" gives "PopularTargets - Banking". Any
     * other value of from gives an empty section name.
     */
    private fun selectTarget(
        id: String, title: String,
        logo: String,
        superGroupInfo:  List<SuperGroupInfo>,
        selectedSuperGroup: String,
        from: String,
        private: Boolean,
        isState: Boolean,
        isEnrolled: Boolean,
        isExamPage: Boolean
    ) {
        val event: TargetSkillEventBuilder = TargetSkillEventBuilder()
        event.setTargetName(title)
        event.setCategory("Onboarding")
        // The page name depends only on isExamPage, and deselectTarget uses the same rule.
        event.setPageName(if (isExamPage) "ExamPage" else "OnboardingV3")
        val sectionName = when {
            (from == "all_exam_fragment") -> {
                if (private) "PopularSkills - PrivateJobs" else "PopularTargets - AllExamsPreparation"
            }
            (from == "exam_categories_fragment") -> {
                if (private) "PopularSkills - $selectedSuperGroup" else "PopularTargets - $selectedSuperGroup"
            }
            else -> ""
        }
        event.setSectionName(sectionName)
        // The event is tracked before the view model changes.
        Analytics.trackEvent(TargetSelectEvent(event), itemView.context)
        // Only id, title, logo, superGroupInfo, isState and isEnrolled reach the view model.
        viewModel.addExam(AddTargetEvent(id, title, logo, superGroupInfo, isState = isState, isEnrolled = isEnrolled))
    }

    /**
     * Logs a deselect event with no section name, wrapped in ExamEnrolledEvent, and then asks the
     * view model to remove the target.
     */
    private fun deselectTarget(
        id: String,
        title: String,
        logo: String,
        superGroupInfo: List<SuperGroupInfo>,
        isState: Boolean,
        isEnrolled: Boolean,
        isExamPage: Boolean
    ) {
        val event: TargetDeselectEventBuilder = TargetDeselectEventBuilder()
        event.setTargetName(title)
        event.setCategory("Onboarding")
        event.setPageName(if (isExamPage) "ExamPage" else "OnboardingV3")
        Analytics.trackEvent(ExamEnrolledEvent(event), itemView.context)
        viewModel.removeExam(
            AddTargetWithAnalyticsEvent(
                id = id,
                title = title,
                logo = logo,
                isState = isState,
                isEnrolled = isEnrolled,
                superGroupInfo = superGroupInfo
            )
        )
    }

    /**
     * Selected look: dodger-blue background, white text and a white 16dp close icon.
     */
    private fun styleSelectedChip(chip: Chip) {
        chip.chipBackgroundColor = ContextCompat.getColorStateList(itemView.context, R.color.dodger_blue)
        chip.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.white))
        chip.closeIconTint =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
        chip.closeIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_close_svg)
        chip.closeIconSize=dpToPx(16).toFloat()
    }

    /**
     * Starts a Glide request that preloads the image at 24x24dp with the default exam placeholder
     * and hands the result to the callback. Both listener methods return true, which tells Glide
     * the result has been handled. A null resource is not passed on, so the chip keeps its current
     * icon.
     */
    private fun loadChipIcon(iconUrl: String, callback: ImageUtils.ImageLoadCallback) {
        Glide.with(context).load(iconUrl)
            .apply(
            ImageUtils.placeholderOptions(
                context,
                placeholderRes = R.drawable.ic_default_exam
            )
        )
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val drawable = resource
                    drawable?.let { callback.onResourceReady(it) }
                    return true  // returning true to indicate the event was handled
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback.onLoadFailed()
                    return true  // returning true to indicate the event was handled
                }
            })
            .override(dpToPx(24), dpToPx(24))
            .preload()
    }

    /**
     * Unselected look: theme-dependent text and background colours, with a grey 12dp plus icon in
     * place of the close icon.
     */
    private fun styleUnselectedChip(chip: Chip) {
        var txtColorPrimary = ContextCompat.getColorStateList(itemView.context, R.color.text_color_light_page_dark_color_title)
        var colorSurface1 = ContextCompat.getColorStateList(itemView.context, R.color.white)
        // theme value 1 switches to the dark palette
        if(AppPreferences.getTheme() == 1) {
            txtColorPrimary = ContextCompat.getColorStateList(itemView.context, R.color.text_color_dark_page_light_color)
            colorSurface1 = ContextCompat.getColorStateList(itemView.context, R.color.dark_theme_app_background_secondary)
        }
        chip.setTextColor(txtColorPrimary)
        chip.closeIconTint =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.grey_868B96))
        chip.closeIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_plus_svg_grey_70)
        chip.closeIconSize=dpToPx(12).toFloat()
        chip.chipBackgroundColor = colorSurface1
    }

    /**
     * Clearing examTags first stops a recycled holder from showing chips left over from an earlier
     * item. The counter i limits output to eight chips: with 11 targets, the first 8 become chips
     * and the loop skips the remaining 3.
     */
    fun bind(targetCoursesData: PopularCourse, onboardingSharedViewModel: OnboardingSharedViewModel, isExamPage: Boolean) {
        viewModel = onboardingSharedViewModel
        binding.examTags.removeAllViews()
        targetCoursesData.target
        var i = 0
        for (target in targetCoursesData.target) {
            if (i < 8) {
                i++
                val chip = createChip(target, isExamPage)
                // Styling here uses the same membership test as the click handler, so a re-bound
                // chip matches the current selection.
                if (!viewModel.selectedExams.contains(OnboardingTarget(target._id))) {
                    styleUnselectedChip(chip)
                } else {
                    styleSelectedChip(chip)
                }
                binding.examTags.addView(chip)
            }
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PopularCourseViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's root view itself.
            val dataBinding = DataBindingUtil.inflate<ExamTagsBaseBinding>(
                inflater,
                R.layout.popular_course_tag,
                viewGroup,
                false
            )
            return PopularCourseViewHolder(context, dataBinding)
        }
    }
}
