/*
 * Extends AllSeriesAdapter with one extra row kind for SyriLinScreenHeading items and leaves every
 * other item to the base adapter. The heading holder's layout resource id is used as its view
 * type. getItemViewType, onCreateViewHolder and onBindViewHolder each handle that type or that
 * holder class themselves and pass everything else to the superclass.
 */
package app.ixbevex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.allseries.AllSeriesAdapter
import app.network.api.CourseItemListener
import postpurchase.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

class LandingAdapter constructor(context: Context, listener: CourseItemListener, lifecycle: Lifecycle,compactMode:Boolean) :
    AllSeriesAdapter(context, listener,lifecycle,compactMode) {


    /**
     * Base view type ids must not equal SyriLinHeadingViewHolder.layoutRes, or base rows would be
     * routed to the heading holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SyriLinScreenHeading ->
                SyriLinHeadingViewHolder.layoutRes


            else ->
                super.getItemViewType(position)
        }
    }

    /**
     * Dispatch goes by holder class, so a heading holder is only ever bound at a position whose
     * item is a SyriLinScreenHeading; the cast relies on that pairing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read before the holder check, so heading rows and base rows both look up
        // their position here.
        val item = getItem(position)
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the heading branch uses this inflater; the base adapter creates its own holders.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            SyriLinHeadingViewHolder.layoutRes -> {
                SyriLinHeadingViewHolder.create(inflater, parent)
            }



        else -> return super.onCreateViewHolder(parent,viewType)
        }

    }


}
