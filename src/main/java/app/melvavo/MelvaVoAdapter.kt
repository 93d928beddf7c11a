/*
 * Feeds a RecyclerView from a list of Any, where only SectionalAnalysisItem entries get a view.
 * Such items report MelvaVoViewHolder's layout id as their view type. That id is matched in
 * onCreateViewHolder to inflate the holder. Binding then passes along the lifecycle owner, view
 * model and lifecycle the adapter was built with.
 */
package app.melvavo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import app.testanalysis.TestAnalysisViewModel

class MelvaVoAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TestAnalysisViewModel,
    private val lifecycle: Lifecycle
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(MelvaVoDiffCallback()) {
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The view type is the layout resource id itself, so onCreateViewHolder can match it
        // directly; any other item gets 0.
        return when (getItem(position)) {
            is SectionalAnalysisItem -> MelvaVoViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because a MelvaVoViewHolder is created only for the view type that
        // SectionalAnalysisItem produces.
        if (holder is MelvaVoViewHolder) holder.bind(item as SectionalAnalysisItem, lifecycleOwner, viewModel, lifecycle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // An unmatched viewType, such as 0, gives null, and the !! then throws a
        // NullPointerException.
        return when (viewType) {
            MelvaVoViewHolder.getLayoutRes() ->
                MelvaVoViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }
}
