/*
 * Feeds a list of User items into a RecyclerView. Each row holder comes from
 * UserSuggestionViewHolder.create and is bound with the user at its position and the shared click
 * listener.
 */
package app.draneno

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.misc.User
import vy.UserSuggestionViewHolder

class UserSuggestionAdapter(
    private var items: ArrayList<User>,
    private var clickListener: UserSuggestionClickListener
) : RecyclerView.Adapter<UserSuggestionViewHolder>() {

    override fun onBindViewHolder(holder: UserSuggestionViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSuggestionViewHolder {
        return UserSuggestionViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount(): Int {
       // The row count follows the list size. The list is held by reference, so changes to it show
       // only after the adapter is notified.
       return items.size
    }
}
