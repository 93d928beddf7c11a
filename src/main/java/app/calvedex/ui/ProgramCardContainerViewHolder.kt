/*
 * Shows a program card container as two lists: a horizontal strip of categories and a vertical
 * list of programs. Each list is driven by its own SkillCategoryAdapter. On the first bind the two
 * recycler views get their layout managers, adapters and spacing, and every bind then submits the
 * container's lists to those adapters. A tap on the root layout opens a lead generation dialog
 * through the supplied fragment manager and posts a click event on the default EventBus. The
 * adapters and the dialog are created once per holder and reused across later binds.
 */
package app.calvedex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerListBaseBinding
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus
import leadgen.LeadGenerationFragment

class ProgramCardContainerViewHolder(
    private val binding: ShimmerListBaseBinding,
    val categoryItemListener: CategoryClickListener,
    val skillProgramViewMoreListener: ViewAllClickListener,
    val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both adapters are created lazily in bindContainer, and the isInitialized checks there keep
     * them to one per holder.
     */
    lateinit var horizontalAdapter: SkillCategoryAdapter
    lateinit var verticalAdapter: SkillCategoryAdapter

    /**
     * Cached so that repeated taps reuse one dialog instance instead of building a new one each
     * time.
     */
    private var leadGenerationFragment: LeadGenerationFragment? = null

    fun bind(any: ProgramCardContainer, onRetryTriggered: Boolean = false, screen: String = "") {
        bindContainer(any, screen)
    }

    /**
     * The screen value is captured only when the adapters are first created. A later bind with a
     * different screen keeps the first value.
     */
    private fun bindContainer(container: ProgramCardContainer, screen: String) {

        if (!::horizontalAdapter.isInitialized)
            setupHorizontalList(screen)

        if (!::verticalAdapter.isInitialized)
            setupVerticalList(screen)

        // A null list is skipped, which leaves the adapter's previous contents on screen rather
        // than clearing them.
        if (::horizontalAdapter.isInitialized)
            container.categories?.let { horizontalAdapter.submitList(it) }

        if (::verticalAdapter.isInitialized)
            container.programs?.let { verticalAdapter.submitList(it) }

        // Runs on every bind, but assigning a click listener replaces the previous one, so taps
        // never trigger duplicate handlers.
        setupLeadGenClick()
    }

    private fun setupLeadGenClick() {
        binding.contentBinding.rootLayout.setOnClickListener { onLeadGenClicked(it) }
    }

    private fun onLeadGenClicked(view: View) {
        if (leadGenerationFragment == null)
            leadGenerationFragment = LeadGenerationFragment.newInstance(true)

        leadGenerationFragment?.let {
            // Skips show while the dialog is already attached, so a second tap does not add the
            // same fragment again.
            if (!it.isAdded) {
                it.show(fragmentManager, "LeadGenerationFragment")
            }
        }

        // Posted on every tap, including taps made while the dialog is already showing.
        postBookNowEvent()
    }

    private fun setupHorizontalList(screen: String) {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = SkillCategoryAdapter(
                context,
                categoryItemListener,
                skillProgramViewMoreListener,
                screen,
                fragmentManager
            ).also { horizontalAdapter = it }
            // With no animator, the full refresh that category selection triggers redraws items in
            // place.
            itemAnimator = null
            // Offsets depend on each item's view type, so both lists can share one decoration
            // class.
            addItemDecoration(SpacingItemDecoration(context))
            // Tells RecyclerView that adapter changes do not alter its own size, so it does not
            // relayout itself when items change.
            setHasFixedSize(true)
        }
    }

    private fun setupVerticalList(screen: String) {
        with(binding.secondRecyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = SkillCategoryAdapter(
                context,
                categoryItemListener,
                skillProgramViewMoreListener,
                screen,
                fragmentManager
            ).also { verticalAdapter = it }
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(context))
            setHasFixedSize(true)
        }
    }

    private fun postBookNowEvent() {
        EventBus.getDefault()
            .post(
                SkillExploreActivityEventAttributes(
                    clickText = "BookNowClicked"
                )
            )
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            skillCategoryItemListener: CategoryClickListener,
            skillProgramViewMoreListener: ViewAllClickListener,
            fragmentManager: FragmentManager,
        ): ProgramCardContainerViewHolder {
            // Inflated unattached because RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<ShimmerListBaseBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return ProgramCardContainerViewHolder(
                binding,
                skillCategoryItemListener,
                skillProgramViewMoreListener,
                fragmentManager
            )
        }

        val layoutId: Int = R.layout.program_card_container_layout
    }
}
