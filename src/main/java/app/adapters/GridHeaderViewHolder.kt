/*
 * Binds a GridHeaderModel into a grid header cell: an icon, title text, a badge count, a tinted
 * divider and the model's click listener on the whole cell. create inflates the cell through data
 * binding, and bind sets every view again for each position.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ViewTextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel

class GridHeaderViewHolder(private val binding: ViewTextBinding) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("ResourceType")
    fun bind(item: GridHeaderModel) {
        binding.apply {
            iconView.setImageResource(item.imgRes)
            subtitleView.text = item.title
            // A count of zero hides the badge with INVISIBLE, so it keeps its space and the cell
            // does not shift; a count of 3 shows "3".
            titleView.visibility = (if (item.badgeCount != 0) View.VISIBLE else View.INVISIBLE)
            titleView.text = "" + item.badgeCount
            // Context.getColor(int) exists from API 23 on, so older devices keep the layout's
            // default divider tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dividerView.backgroundTintList =
                    ColorStateList.valueOf(dividerView.context.getColor(item.backgroundColor))
            }
            root.setOnClickListener(item.listener)
        }
    }

    companion object {

        val layoutRes = R.layout.item_grid_header_exam_screen

        fun create(inflater: LayoutInflater, parent: ViewGroup): GridHeaderViewHolder {
            val binding = DataBindingUtil.inflate<ViewTextBinding>(inflater, R.layout.item_grid_header_exam_screen, parent, false)
            return GridHeaderViewHolder(binding)
        }

        fun getLayoutId() = layoutRes
    }
}
