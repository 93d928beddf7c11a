/*
 * Shows a HeaderTitle's text as one header row in a RecyclerView list.
 */
package app.testseries.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextOnlyBaseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testPassSeries.data.models.HeaderTitle

class HeaderTitleViewHolder(itemView: TextOnlyBaseBinding) :
    RecyclerView.ViewHolder(itemView.root) {

    companion object {
        /**
         * The position argument is passed to DataBindingUtil.inflate as the layout resource id, so
         * the caller must give a layout that yields a TextOnlyBaseBinding.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            position: Int
        ): HeaderTitleViewHolder {
            val binding: TextOnlyBaseBinding =
                DataBindingUtil.inflate(inflater, position, parent, false)
            return HeaderTitleViewHolder(binding)
        }
    }

    fun bind(title: HeaderTitle) {
        // Looks the view up by id on every bind, so the layout must contain a TextView with id
        // title_tv.
        itemView.findViewById<TextView>(R.id.title_tv).text = title.title
    }
}
