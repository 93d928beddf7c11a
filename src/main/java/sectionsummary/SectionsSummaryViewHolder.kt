package sectionsummary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.RecyclerTextBinding2
import asm.adapter.AsmItemAdapter
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.test.R

class SectionsSummaryViewHolder(private val binding: RecyclerTextBinding2) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var adapter: AsmItemAdapter

    fun bind(item : AttemptedSectionsSummaryData) {
        binding.typeTV.text = item.title
        // The inner adapter is set only on the first bind; each bind then submits its item's list,
        // so a recycled holder shows the list of the item it is bound to.
        if (!this::adapter.isInitialized){
            binding.list.layoutManager = LinearLayoutManager(
                itemView.context,
                RecyclerView.HORIZONTAL,
                false
            )
            // Both constructor arguments are null here, so this inner list is built without them.
            adapter = AsmItemAdapter(null, null)
            binding.list.adapter = adapter
        }
        // The cast assumes the item list is mutable at runtime; a read-only list fails here.
        adapter.submitList(item.list as MutableList<Any>)

    }

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_attempted_section_summary_rv


        fun create(inflater : LayoutInflater, viewGroup: ViewGroup): SectionsSummaryViewHolder{
            val binding = DataBindingUtil.inflate<RecyclerTextBinding2>(inflater, layoutRes, viewGroup, false)
            return SectionsSummaryViewHolder((binding))
        }
    }
}
