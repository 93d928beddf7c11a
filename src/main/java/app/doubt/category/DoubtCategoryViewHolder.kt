/*
 * Draws one category row. An active category shows its name with a tick, a blue border and a link
 * text style. An inactive one shows no tick, a grey border and a secondary style. bind sets every
 * one of these on each call, so a recycled row does not keep the look of its last item. Taps are
 * reported with the holder's adapter position at the moment of the click, not a position captured
 * during bind.
 */
package app.doubt.category

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory
import com.dornerio.tbapp.resource_module.R as ResourceR

class DoubtCategoryViewHolder(private var context: Context, private var view: View) :
    RecyclerView.ViewHolder(view) {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DoubtCategoryViewHolder {
            return DoubtCategoryViewHolder(
                context,
                inflater.inflate(R.layout.item_doubt_category, viewGroup, false)
            )

        }
    }

    private fun showActive() {
        view.findViewById<ImageView>(R.id.tick_iv).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.doubt_category_container)
            .setBackgroundResource(ResourceR.drawable.bg_rounded_border_blue)

        // Below API 23 (M) only the setTextAppearance(Context, Int) form exists, so that form is
        // used there; from API 23 the single-argument form is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.findViewById<TextView>(R.id.category_name_tv).setTextAppearance(context,
                    ResourceR.style.Body1DarkLinkCenter)
        } else {
            view.findViewById<TextView>(R.id.category_name_tv)
                .setTextAppearance(ResourceR.style.Body1DarkLinkCenter)
        }
    }

    private fun showInactive() {
        view.findViewById<ImageView>(R.id.tick_iv).visibility = View.GONE
        view.findViewById<ConstraintLayout>(R.id.doubt_category_container)
            .setBackgroundResource(ResourceR.drawable.bg_rounded_border_grey)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.findViewById<TextView>(R.id.category_name_tv).setTextAppearance(context,
                    ResourceR.style.Body1SecondaryCenter)
        } else {
            view.findViewById<TextView>(R.id.category_name_tv)
                .setTextAppearance(ResourceR.style.Body1SecondaryCenter)
        }
    }

    fun bind(doubtCategory: DoubtCategory, listener: DoubtCategoryAdapter.OnCategoryClickListener) {
        view.findViewById<TextView>(R.id.category_name_tv).text = doubtCategory.categoryName

        if(doubtCategory.isActive) {
            showActive()
        } else {
            showInactive()
        }

        // adapterPosition is read when the tap happens, so it can be RecyclerView.NO_POSITION (-1)
        // if the row has been removed and the layout has not yet been updated.
        view.setOnClickListener {
            listener.onCategoryClicked(adapterPosition)
        }
    }
}
