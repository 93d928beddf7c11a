/*
 * Inflates a data-bound card for a list entry with nothing to show; create() builds the holder
 * from the layout named in layoutRes.
 */
package study.tab.nodata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SingleCardBinding
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.NoDataComponent

class NoDataViewHolder(binding: SingleCardBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(data: NoDataComponent){

    }

    companion object {
        val layoutRes = R.layout.item_no_data_component
        /**
         * attachToRoot is false because RecyclerView adds item views to the parent itself; the
         * parent is passed only for its layout params.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) = NoDataViewHolder(
            DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
        )
    }
}
