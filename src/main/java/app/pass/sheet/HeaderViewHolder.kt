/*
 * Binds the header row of the pass bottom sheet using counts kept in AppPreferences.
 */
package app.pass.sheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.resource_module.R
import app.goalstate.AppPreferences

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    fun bind(item: TBPassBottomSheetHeader) {
        val mockCount = AppPreferences.getMockTestCount()
        val selfPacedCount = AppPreferences.getSelfPacedCount()
        // The {testCount} and {courseCount} placeholders in the title template are replaced by the
        // stored mock and self-paced counts, e.g. 12 and 3.
        itemView.rootView.context.getString(
            R.string.pass_pop_title)
            .replace(
                "{testCount}", mockCount.toString()
            )
            .replace(
                "{courseCount}", selfPacedCount.toString()
            )

    }


}
