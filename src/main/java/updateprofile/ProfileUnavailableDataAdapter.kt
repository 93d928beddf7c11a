package updateprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.profile.ProfileCardViewHolder
import app.dashboard.profile.ProfileFieldViewHolder

/**
 * The dashboard's profile cards, one per missing profile detail. The details typed in place
 * (mobile, pincode, date of birth, email) get a card with an input field; the others (profile
 * picture, category, degrees, mobile verification) a card with a button. The holders remove or
 * move their key in the shared list when the detail is handled.
 */
class ProfileUnavailableDataAdapter(
    private val lifecycle: Lifecycle,
    unavailableDataList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<String> = unavailableDataList.toMutableList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] in FIELD_ITEMS) ProfileFieldViewHolder.getLayoutRes() else ProfileCardViewHolder.layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ProfileFieldViewHolder.getLayoutRes()) {
            ProfileFieldViewHolder.create(inflater, parent)
        } else {
            ProfileCardViewHolder.create(inflater, parent, lifecycle)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileFieldViewHolder -> holder.bind(items[position], items)
            is ProfileCardViewHolder -> holder.bind(items[position], items)
        }
    }

    private companion object {
        val FIELD_ITEMS = setOf("mobile", "pincode", "dob", "email")
    }
}
