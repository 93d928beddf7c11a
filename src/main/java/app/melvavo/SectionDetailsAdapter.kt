/*
 * Feeds the nested section list inside each sectional card. Only
 * SectionalAnalysisSectionDetailsItem entries map to SectionDetailsViewHolder's layout id, which
 * is the view type onCreateViewHolder matches. Any other entry gets type 0, which makes
 * onCreateViewHolder throw through its !!.
 */
package app.melvavo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem

class SectionDetailsAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SectionDetailsDiffCallback()) {
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is SectionalAnalysisSectionDetailsItem -> SectionDetailsViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because this holder type is created only for the view type of
        // SectionalAnalysisSectionDetailsItem.
        if (holder is SectionDetailsViewHolder) holder.bind(item as SectionalAnalysisSectionDetailsItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            SectionDetailsViewHolder.getLayoutId() ->
                SectionDetailsViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }
}
