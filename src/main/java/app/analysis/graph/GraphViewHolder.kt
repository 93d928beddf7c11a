/*
 * Binds one GraphSelectedStats to a row made of a bar and a label. The bar's height is the item's
 * stat scaled against a shared maximum within a 281 dp range, and the label shows the item's type.
 * GraphAdapter builds these holders through the companion's create and uses layoutRes as the view
 * type.
 */
package app.analysis.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TwoTextBindingBase
import app.image.UiUtils
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import com.dornerio.tbapp.test.R

class GraphViewHolder(context: Context, private val binding: TwoTextBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(graphSelectedStats: GraphSelectedStats, maxStat: Int) {
        val params = binding.firstTv.layoutParams as ConstraintLayout.LayoutParams
        // A zero maxStat gives zero height instead of dividing by zero. For example, stat 50 and
        // maxStat 200 give 281 * 50 / 200.0 = 70.25 dp.
        val graphHeight = if (maxStat != 0) 281 * graphSelectedStats.stat / maxStat.toDouble() else 0.0

        binding.firstTv.background = ContextCompat.getDrawable(itemView.context, graphSelectedStats.bg)
        binding.firstTv.text = ""
        if (graphHeight == 0.0) {
            // INVISIBLE, unlike GONE, keeps the bar's space in the row, and the bar's previous
            // height is left unchanged.
            binding.firstTv.visibility = View.INVISIBLE
        } else {
            binding.firstTv.visibility = View.VISIBLE
            // The dp height is converted to pixels, and the params are reassigned so that the view
            // picks up the new height.
            params.height = UiUtils.dpToPxByXdpi(itemView.context, graphHeight.toFloat())
            binding.firstTv.layoutParams = params
        }
        binding.secondTv.text = graphSelectedStats.type
    }

    companion object GraphViewHolderFactory {

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): GraphViewHolder {
            val binding = DataBindingUtil.inflate<TwoTextBindingBase>(inflater, layoutRes, parent, false)
            return GraphViewHolder(context, binding)
        }

        val layoutRes = R.layout.item_test_analysis_bar_graph
    }

}
