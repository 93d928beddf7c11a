/*
 * Shows one Lesson as a live-class row: its name, plus the month and day of its availFrom date.
 */
package app.masterclass.adapter

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.RowLiveClassesBinding as LiveClassBinding
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class LiveClassViewHolder2(
        context: Context,
        private val binding: LiveClassBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(item: Lesson) {

        // The parsed date is formatted twice: "MMM" gives the short month name and "dd" a
        // two-digit day, so 5 March shows as Mar and 05 in an English locale.
        val date= AppUtils.parseDate(item.properties.availFrom)

        binding.titleText.text = item.properties.name
        binding.monthText.text = DateFormat.format("MMM", date)
        binding.dayText.text = DateFormat.format("dd", date)
        // Debug log of the raw availFrom string, its AppUtils.formatDate and parseDate results,
        // and the month text.
        Log.d("My", "bind: \n${item.properties.availFrom
        }\n${AppUtils.formatDate(item.properties.availFrom)}" +
                "\n${AppUtils.parseDate(item.properties.availFrom)
        }"  +
                "\n${ DateFormat.format("MMM", date)
                }")
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.row_live_classes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LiveClassViewHolder2 {
            val binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false) as LiveClassBinding
            return LiveClassViewHolder2(context, binding)
        }

    }

}
