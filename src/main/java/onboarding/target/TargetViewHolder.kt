package onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder4
import app.onboarding.TargetItemBinding
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamEnrolledEvent
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.resource_module.R
import targets.AddTargetEvent
import targets.AddTargetWithAnalyticsEvent
import targets.OnboardingTarget
import app.image.UiUtils

/**
 * Holds its own binding and context so the bind helpers and the image loader can reach them after
 * construction.
 */
class TargetViewHolder(context: Context, binding: TargetItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val binding = binding
    private val context = context
    /**
     * Set on every bind call, so it always refers to the view model passed with the item currently
     * shown.
     */
    lateinit var viewModel : OnboardingSharedViewModel
    /**
     * Runs in a fixed order: the checkbox state is read from the view model before the click
     * listener is attached, and the listener is replaced on each rebind so a recycled holder never
     * acts on a previous target.
     */
    fun bind(target: OnboardingTarget, onboardingSharedViewModel: OnboardingSharedViewModel, fromExamPage : Boolean) {
        this.viewModel=onboardingSharedViewModel
        bindCheckbox(target)
        bindImage(target)
        bindTitle(target)
        bindClickListener(target, fromExamPage)
    }

    /**
    *    Function to bind checkbox state
    * */
    private fun bindCheckbox(target: OnboardingTarget){
        val id=target.id
        val imageUrl=target.imageUrl
        val title=target.title
        val superGroups=target.superGroups

        // Membership is tested with a new OnboardingTarget built from the id alone, so the match
        // depends on how OnboardingTarget compares instances, not on this exact object.
        binding.checkBox.isChecked = viewModel.selectedExams.contains(OnboardingTarget(id))
    }

    /**
     * Binds the click listener to the target item
     * @param target The target associated with the item
     */
    private fun bindClickListener(target: OnboardingTarget, fromExamPage: Boolean) {
        // Only the checkbox reacts to clicks; the rest of the item row has no listener here.
        binding.checkBox.setOnClickListener {
            onItemClick(target, fromExamPage, it)
        }
    }

    /**
     * The click listener for the target item
     * @param target The target associated with the item
     */
    private fun onItemClick(
        target: OnboardingTarget,
        fromExamPage: Boolean,
        view: View
    ) {
       toggleTarget(target, fromExamPage)
    }

    /**
     * Binds the image for the target item
     * @param target The target for which the image will be bound
     */
    private fun bindImage(target: OnboardingTarget) {
        val imageUrl=target.imageUrl
         UiUtils.loadImageEnsuringScheme(
            context,
            binding.iconView,
            imageUrl!!,
            R.drawable.ic_default_exam
        )
    }

    /**
     * Binds the title of the target item
     * @param target The target for which the title will be bound
     */
    private fun bindTitle(target: OnboardingTarget) {
        binding.titleView.text = target.title
    }

    /**
     * Toggle's the target in the view model's selected targets
     * @param target the target which is to be toggled
     */
    private fun toggleTarget(target: OnboardingTarget ,fromExamPage: Boolean){
        val id=target.id
        val title=target.title
        val imageUrl=target.imageUrl
        val superGroups=target.superGroups
        val optional=target.optional
        val attemptable=target.attemptable
        // A target already in selectedExams takes the branch that logs ExamEnrolledEvent and then
        // calls removeExam; any other target is passed to addExam without an event.
        if(viewModel.selectedExams.contains(OnboardingTarget(id))){
            addTargetWithAnalytics(id,title,imageUrl,superGroups,optional,attemptable, fromExamPage)
        }
        else{
            addTarget(id,title,imageUrl,superGroups,optional,attemptable)
        }
    }


    /**
     * Adds the target to the view model's selected targets
     */
    private fun addTarget(id:String,title:String,imageUrl:String?,superGroups:List<SuperGroupInfo>?,optional:Boolean,attemptable:Boolean){
        // The -2 is passed unchanged in both the add and the remove event.
        viewModel.addExam(AddTargetEvent(id,title,imageUrl,superGroups,-2,optional,attemptable))
    }

    /**
     * Logs the exam enrolled event and removes the target from the view model's selected targets
     */
    private fun addTargetWithAnalytics(id:String,title:String,imageUrl:String?,superGroups:List<SuperGroupInfo>?,optional:Boolean,attemptable:Boolean, fromExamPage: Boolean){
        Analytics.trackEvent(
            ExamEnrolledEvent(
                AnalyticsEventBuilder4().apply {
                    setExamName(title)
                    setScreen("Onboarding")
                    // The source is "ExamPage" when fromExamPage is true and "OnboardingV3"
                    // otherwise.
                    setSource("${if(fromExamPage) "ExamPage" else "OnboardingV3"}")
                }), itemView.context)
        viewModel.removeExam(AddTargetWithAnalyticsEvent(id,title,imageUrl,superGroups,-2,optional,attemptable))
    }


    companion object Factory {
        /**
         * Creates a new TargetViewHolder
         * @param context The Context for the ViewHolder
         * @param inflater The LayoutInflater used to inflate the item layout
         * @param viewGroup The parent's ViewGroup
         */
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): TargetViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: TargetItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.onboarding.R.layout.onboarding_target_bottomsheet_item,
                    viewGroup,
                    false
                )
            return TargetViewHolder(context, binding)
        }
    }
}
