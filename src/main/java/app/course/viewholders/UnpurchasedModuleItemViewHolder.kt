package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListViewHolder
import app.course.module.ModuleClickListener
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * The demo card of a module that is neither a lesson nor a class (test, quiz, notes, practice,
 * doubt class): its kind, title, question count, date and time, and the action that opens it.
 * Every view is set on each bind, as a recycled holder keeps what the previous item left.
 */
class UnpurchasedModuleItemViewHolder(
    private val context: Context,
    private val binding: ListViewHolder
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.liveClassTv.text = kindOf(item)
        binding.titleTv.text = item.moduleTitle
        bindQuestions(item)
        bindDateAndTime(item)
        binding.doneIv.visibility =
            if (item.isSeen || (item as? UnpurchasedQuizItemViewType)?.isAttempted == true) VISIBLE else GONE
        binding.languageCl.visibility = GONE

        if (item.isActive) {
            binding.comingSoonCl.visibility = GONE
            binding.demoBtnCl.visibility = VISIBLE
            binding.demoCtaTv.text =
                if (item.cta.isNullOrEmpty()) context.getString(R.string.start_now) else item.cta
            binding.root.setOnClickListener { clickListener.onModuleClick(item.selvoLiaModuleBundle) }
            binding.demoBtnCl.setOnClickListener { clickListener.onModuleClick(item.selvoLiaModuleBundle) }
        } else {
            binding.comingSoonCl.visibility = VISIBLE
            binding.comingSoonTv.text = context.getString(R.string.coming_soon)
            binding.demoBtnCl.visibility = GONE
            binding.root.setOnClickListener(null)
        }
    }

    /** The kind of module, as each item type names itself (its own title when it has one). */
    private fun kindOf(item: UnpurchasedModuleItemViewType): String = when (item) {
        is UnpurchasedTestItemViewType -> item.getTitle(context)
        is UnpurchasedQuizItemViewType -> item.getTitle(context)
        is UnpurchasedNotesItemViewType -> item.getTitle(context)
        is UnpurchasedPracticeModuleItemViewType -> item.getTitle(context)
        is UnpurchasedDoubtClassItemViewType -> item.getTitle(context)
        else -> item.type
    }

    private fun bindQuestions(item: UnpurchasedModuleItemViewType) {
        if (item.totalQuestions > 0) {
            binding.questionsCl.visibility = VISIBLE
            binding.questionsTv.text = "${item.totalQuestions} ${context.getString(R.string.questions)}"
        } else {
            binding.questionsCl.visibility = GONE
        }
    }

    /** The item's date reads "date | time", as on the lesson cards. */
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        val dateInfo = item.date
        if (dateInfo.isNotEmpty() && dateInfo.contains('|')) {
            binding.dateCl.visibility = VISIBLE
            binding.timeCl.visibility = VISIBLE
            binding.dateTv.text = dateInfo.substringBefore('|').trim()
            binding.timeTv.text = dateInfo.substringAfter('|').trim()
        } else {
            binding.dateCl.visibility = GONE
            binding.timeCl.visibility = GONE
        }
    }

    companion object Factory {
        /** The layout id, which the adapter uses as this row's view type. */
        val layoutId = com.dornerio.tbapp.select.R.layout.course_selling_demo_generic_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): UnpurchasedModuleItemViewHolder {
            val binding: ListViewHolder = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return UnpurchasedModuleItemViewHolder(context, binding)
        }
    }
}
